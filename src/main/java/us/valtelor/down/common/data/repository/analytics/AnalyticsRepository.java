/*
 * Sends every event to two analytics backends. Each public log method posts a Firebase event with
 * a one-entry Bundle and a Yandex Metrica event with a one-entry map, both holding the same key
 * and value. Yandex Metrica is activated in the constructor, while the Firebase instance is
 * fetched only on the first log call. The stored context must be the Application object, because
 * it is cast to Application.
 */
package us.valtelor.down.common.data.repository.analytics;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.my.tracker.MyTracker;
import com.my.tracker.MyTrackerParams;
import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import java.util.HashMap;
import java.util.Map;

import us.valtelor.down.common.BuildConfig;

public class AnalyticsRepository {

    /**
     * Parameter key for every event except registration_failed, which uses ERROR_MESSAGE instead.
     */
    private static final String DEVICE_ID = "device_id";
    private static final String SHOW = "show";
    private static final String CLICK = "click";
    private static final String CLOSE = "close";
    private static final String RESPONSE_EMPTY = "response_empty";
    private static final String REGISTRATION_SUCCESS = "registration_success";
    private static final String REGISTRATION_FAILED = "registration_failed";
    private static final String ERROR_MESSAGE = "error_message";

    private FirebaseAnalytics firebaseAnalytics;
    private YandexMetricaConfig yandexMetricaConfig;
    private Context context;

    /**
     * Throws ClassCastException when context is not an Application, because initYandexMetrica
     * casts it.
     */
    public AnalyticsRepository(Context context){
        this.context = context;
        initYandexMetrica();
    }

    private void initYandexMetrica() {
        // The activation key comes from BuildConfig.YANDEX_KEY; automatic activity tracking is
        // switched on only after activation.
        yandexMetricaConfig = YandexMetricaConfig.newConfigBuilder(BuildConfig.YANDEX_KEY).build();
        YandexMetrica.activate(context, yandexMetricaConfig);
        YandexMetrica.enableActivityAutoTracking(((Application) context));
    }

    /**
     * Creates a tracker for the given id on the Application and adjusts its parameters, when
     * available, before initTracker runs.
     */
    private void initMyTrackerMetrica(String myTrackerId) {
        MyTracker.createTracker(myTrackerId, ((Application) context));
        final MyTrackerParams myTrackerParams = MyTracker.getTrackerParams();
        if(myTrackerParams != null) {
            myTrackerParams.setBufferingPeriod(1);
        }
        MyTracker.initTracker();
    }

    /**
     * Created on first use and then reused for all later events.
     */
    private FirebaseAnalytics getFirebaseAnalyticsInstance(){
        if(firebaseAnalytics == null)
            firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        return firebaseAnalytics;
    }

    public void logShowEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(SHOW, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(SHOW, DEVICE_ID, deviceId);
    }

    public void logClickEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(CLICK, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(CLICK, DEVICE_ID, deviceId);
    }

    public void logCloseEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(CLOSE, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(CLOSE, DEVICE_ID, deviceId);
    }

    public void logResponseEmptyEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(RESPONSE_EMPTY, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(RESPONSE_EMPTY, DEVICE_ID, deviceId);
    }

    public void logRegistrationSuccessEvent(String deviceId){
        getFirebaseAnalyticsInstance().logEvent(REGISTRATION_SUCCESS, getUserBundle(DEVICE_ID, deviceId));
        reportEventYandexMetrica(REGISTRATION_SUCCESS, DEVICE_ID, deviceId);
    }

    /**
     * The only log method that reports an error message instead of a device id, under the
     * error_message key.
     */
    public void logRegistrationFailedEvent(String errorMessage){
        getFirebaseAnalyticsInstance().logEvent(REGISTRATION_FAILED, getUserBundle(ERROR_MESSAGE, errorMessage));
        reportEventYandexMetrica(REGISTRATION_FAILED, ERROR_MESSAGE, errorMessage);
    }

    /**
     * Wraps the single key and value in a map for Yandex Metrica; the null check ties reporting to
     * the config set by initYandexMetrica.
     */
    private void reportEventYandexMetrica(String event, String key, String value){
        if(yandexMetricaConfig != null) {
            Map<String, Object> eventParams = new HashMap<>();
            eventParams.put(key, value);
            YandexMetrica.reportEvent(event, eventParams);
        }
    }

    /**
     * Builds the Firebase parameter Bundle holding one string entry.
     */
    private Bundle getUserBundle(String key, String value){
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
