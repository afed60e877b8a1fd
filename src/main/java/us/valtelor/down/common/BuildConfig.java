package us.valtelor.down.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "us.valtelor.down.common";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 7;
  public static final String VERSION_NAME = "1.0.6";
  public static final int PID = 169244;
  public static final String YANDEX_KEY = "YOUR_YANDEX_METRICA_API_KEY";
  public static final String DOMAIN = "push-service.example";
  public static final String MY_TRACKER_ID = "";
  public static final String INSTANCE_PACKAGE_NAME = "com.in.w3d";
  public static final long SENDER_ID = 0L;
}
