/*
 * Runs PushMessagingService end to end under Robolectric against PushServer and a Play referrer
 * service bound in the test. It covers registration, pushes fetched from the server or carried in
 * a message, counters, analytics lines and the browser launch. setUp installs a Play package whose
 * referrer service binds to InstallReferrerService, so the real referrer client connects. Results
 * are read from the preferences, the notification shadow and log lines under the PUSH_TAG and
 * AppMetrica tags.
 */
package us.valtelor.down.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.provider.Settings;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPackageManager;

import java.util.HashMap;
import java.util.Map;

import playstore.InstallReferrerService;
import pushserver.PushServer;
import us.valtelor.down.common.data.repository.preference.PreferenceRepository;

@RunWith(RobolectricTestRunner.class)
public class PushMessagingServiceTest {

    /**
     * A mutable copy of a message's data that has an image and a link but no text; tests remove or
     * replace entries to reach other branches.
     */
    private final Map<String, String> push = new HashMap<>(Map.of("title", "Message push",
            "image", "https://push-service.example/image.png", "icon", "https://push-service.example/icon.png",
            "link", "https://example.org/message"));
    private Application app;
    private PushMessagingService service;
    private PreferenceRepository preferences;
    private ShadowNotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // Echoes log lines to standard output; the checks below read the recorded ShadowLog
        // entries either way.
        ShadowLog.stream = System.out;
        // Starts PushServer before each test; its requests list is what serverGot searches.
        PushServer.start();
        app = RuntimeEnvironment.getApplication();
        PackageInfo play = new PackageInfo();
        play.packageName = "com.android.vending";
        play.versionCode = 80837300;
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        packages.installPackage(play);
        // Registers Play's referrer service component and the intent filter the client binds with.
        // It then routes that binding to InstallReferrerService, so the client receives that
        // service's static referrer.
        ComponentName referrer = new ComponentName(play.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        packages.addServiceIfNotPresent(referrer);
        packages.addIntentFilterForService(referrer, new IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"));
        shadowOf(app).setComponentNameAndServiceForBindService(referrer, new InstallReferrerService());
        // setupService runs the service lifecycle so its application context is available to the
        // callbacks.
        service = Robolectric.setupService(PushMessagingService.class);
        preferences = new PreferenceRepository(app);
        notifications = shadowOf(app.getSystemService(NotificationManager.class));
    }

    @Test
    public void startRegistersThenShowsAServerPushAndOpensItsLink() throws Exception {
        // Set before registration so the referrer client reads it; the PUSH_TAG lines then show
        // "partner" and "banner" parsed out of it.
        InstallReferrerService.referrer = "utm_source=partner&utm_medium=cpc&utm_content=banner";
        // This ANDROID_ID value is expected as both the registered and the stored device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a");
        service.onNewToken("token-a");
        // Registration finishes asynchronously, so the test polls for its AppMetrica event.
        assertEquals("registration_success {device_id=device-a}", awaitRegistration());
        assertTrue(logged("Install Source: partner") && logged("Install Content: banner"));
        assertEquals("device-a", preferences.getDeviceId());
        assertTrue(preferences.getFirstLunchTime() > 0);

        // Counters seeded to 2, 1 and 3 are expected back as show_count, click_count and
        // close_count in the pushes query.
        preferences.setPushShowCount(2);
        preferences.setPushClickCount(1);
        preferences.setPushCloseCount(3);
        // The empty data carries no image or link, and the test expects a pushes request followed
        // by a notification from the server's push.
        service.onMessageReceived(new RemoteMessage(Map.of()));
        // The device value is the manufacturer and model joined by a comma, and both are
        // robolectric here.
        assertTrue(serverGot("/pushes?pid=169244&first_lunch_time=" + preferences.getFirstLunchTime()
                + "&device_id=device-a&show_count=2&click_count=1&close_count=3&device=robolectric,robolectric"));
        Notification shown = notifications.getAllNotifications().get(0);
        assertTrue(title(shown).startsWith("Server push"));
        // Showing the push raised the seeded show count from 2 to 3.
        assertEquals(3, preferences.getPushShowCount());

        // Firing the content intent acts as a tap, and it then opens the link, raises the click
        // count from 1 to 2 and removes the notification.
        send(shown.contentIntent);
        Intent browser = shadowOf(app).getNextStartedActivity();
        System.out.println("opened " + browser.getDataString());
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().startsWith("https://example.org/"));
        assertEquals(2, preferences.getPushClickCount());
        assertTrue(reported("click {device_id=device-a}"));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aFailedRegistrationIsReportedAndItsDeviceGetsNoPush() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-b");
        // An empty token is expected to draw a 400 from the server, reported as
        // registration_failed with that code.
        service.onNewToken("");
        assertEquals("registration_failed {error_message=Error Code: 400}", awaitRegistration());

        // Without a link the message gives no push, and the test expects a pushes request for
        // device-b, no notification and a response_empty event.
        push.remove("link");
        service.onMessageReceived(new RemoteMessage(push));
        assertTrue(serverGot("device_id=device-b"));
        assertEquals(0, notifications.size());
        assertTrue(reported("response_empty {device_id=device-b}"));
    }

    @Test
    public void aMessagePushIsShownCountedAndClosed() throws Exception {
        // The data has both an image and a link, so this push is shown with the message's own
        // title, and its icon URL is also requested.
        service.onMessageReceived(new RemoteMessage(push));
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("Message push", title(shown));
        assertTrue(serverGot("GET push-service.example/icon.png"));
        assertEquals(1, preferences.getPushShowCount());
        assertTrue(reported("show "));

        // Firing the delete intent acts as a dismissal: the close count becomes 1 and the
        // notification is removed.
        send(shown.deleteIntent);
        assertEquals(1, preferences.getPushCloseCount());
        assertTrue(reported("close "));
        assertEquals(0, notifications.size());
    }

    @Test
    public void aPushWhoseImageIsMissingIsNotShown() {
        // The server is expected to fail this image, so nothing is shown or counted and no
        // response_empty event is reported.
        push.put("image", "https://push-service.example/missing.png");
        service.onMessageReceived(new RemoteMessage(push));
        assertEquals(0, notifications.size());
        assertEquals(0, preferences.getPushShowCount());
        assertFalse(reported("response_empty"));
    }

    private static String title(Notification notification) {
        return notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    /**
     * Idling the main looper delivers the broadcast the PendingIntent sent, before any assertion
     * runs.
     */
    private static void send(android.app.PendingIntent intent) throws Exception {
        intent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean logged(String message) {
        return ShadowLog.getLogsForTag("PUSH_TAG").stream().anyMatch(log -> log.msg.equals(message));
    }

    /**
     * Matches by prefix, since each line is the event name, a space, and then the attribute map.
     */
    private static boolean reported(String start) {
        return ShadowLog.getLogsForTag("AppMetrica").stream().anyMatch(log -> log.msg.startsWith(start));
    }

    /**
     * Searches each recorded request line by substring, so either a query fragment or a host and
     * path can match.
     */
    private static boolean serverGot(String part) {
        return PushServer.requests.stream().anyMatch(line -> line.contains(part));
    }

    /** Play answers on the main thread, the push server on an io one. */
    private static String awaitRegistration() throws InterruptedException {
        // Tries up to 200 rounds 50 ms apart, about 10 seconds, idling the main looper each round.
        // It returns the first event starting with registration_, or null if none appears.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("AppMetrica"))
                if(log.msg.startsWith("registration_"))
                    return log.msg;
            Thread.sleep(50);
        }
        return null;
    }
}
