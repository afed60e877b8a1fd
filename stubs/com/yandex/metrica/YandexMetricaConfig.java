package com.yandex.metrica;

/**
 * Stand-in for AppMetrica's configuration, which is its own builder here.
 */
public class YandexMetricaConfig {

    public static YandexMetricaConfig newConfigBuilder(String apiKey) {
        return new YandexMetricaConfig();
    }

    public YandexMetricaConfig build() {
        return this;
    }
}
