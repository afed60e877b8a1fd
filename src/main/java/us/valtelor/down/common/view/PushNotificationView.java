/*
 * Shows a push as a big-picture system notification and turns the user's tap or dismissal into the
 * Single's result. On subscription it registers a receiver for two actions unique to this
 * instance. It then posts the notification with PendingIntents that broadcast those actions. After
 * the result arrives, the caller calls deleteNotification to cancel the notification and
 * unregister the receiver.
 */
package us.valtelor.down.common.view;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Single;

import us.valtelor.down.common.data.entitiy.NotificationData;
import us.valtelor.down.common.data.entitiy.PushData;

/**
 * A system notification whose click and dismissal come back as broadcasts of its own actions.
 */
public class PushNotificationView implements NotificationView {

    private static final String CHANNEL_ID = "push";
    /**
     * Shared by every instance, so each view in the process gets a distinct number that serves as
     * both its notification id and its PendingIntent request code.
     */
    private static final AtomicInteger LAST_ID = new AtomicInteger();

    /**
     * For example, the first view gets 1 and the second gets 2. Distinct ids keep one push's
     * notification and intents from replacing another's.
     */
    private final int id = LAST_ID.incrementAndGet();
    private Context context;
    /**
     * Set on each subscription, and deleteNotification unregisters whichever receiver was set
     * last, so each instance should be subscribed once.
     */
    private BroadcastReceiver receiver;

    public PushNotificationView(Context context) {
        this.context = context;
    }

    @Override
    public Single<NotificationEvent> startNotification(NotificationData notificationData, String packageName) {
        return Single.create(emitter -> {
            // Each action includes the package and the id, for example com.example.PUSH_CLICK_1
            // and com.example.PUSH_CLOSE_1, so only this view's receiver matches it.
            String click = packageName + ".PUSH_CLICK_" + id;
            String close = packageName + ".PUSH_CLOSE_" + id;
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // The filter admits only the two actions, so any action that is not the click
                    // action means close.
                    emitter.onSuccess(click.equals(intent.getAction()) ? NotificationEvent.CLICK : NotificationEvent.CLOSE);
                }
            };
            IntentFilter filter = new IntentFilter(click);
            filter.addAction(close);
            // The receiver is registered before the notification is posted, so no tap can arrive
            // without a listener. RECEIVER_NOT_EXPORTED stops broadcasts from other apps from
            // reaching it.
            context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            PushData pushData = notificationData.getPushData();
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Creating a channel that already exists with the same id does not duplicate it, so
            // this can run for every push.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Push", NotificationManager.IMPORTANCE_DEFAULT));
            // The same bitmap serves as the large icon and the expanded picture. A small icon is
            // required for every notification, so a framework drawable fills that slot.
            manager.notify(id, new Notification.Builder(context, CHANNEL_ID)
                    .setSmallIcon(android.R.drawable.ic_dialog_info)
                    .setContentTitle(pushData.getTitle())
                    .setContentText(pushData.getText())
                    .setLargeIcon(notificationData.getImage())
                    .setStyle(new Notification.BigPictureStyle().bigPicture(notificationData.getImage()))
                    .setContentIntent(broadcast(click, packageName))
                    .setDeleteIntent(broadcast(close, packageName))
                    .build());
        });
    }

    private PendingIntent broadcast(String action, String packageName) {
        // The request code id keeps different views' intents apart, and within one view the two
        // actions already differ. FLAG_IMMUTABLE stops the sender from changing the intent.
        return PendingIntent.getBroadcast(context, id, new Intent(action).setPackage(packageName), PendingIntent.FLAG_IMMUTABLE);
    }

    @Override
    public void deleteNotification() {
        // Cancels the notification by the same id and unregisters the receiver, so
        // startNotification must have been subscribed first.
        context.getSystemService(NotificationManager.class).cancel(id);
        context.unregisterReceiver(receiver);
    }
}
