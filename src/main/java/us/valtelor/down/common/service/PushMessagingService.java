/*
 * Receives Firebase Cloud Messaging callbacks. A new token starts user registration, and each
 * incoming message starts the notification flow. Both paths build their collaborators fresh from
 * the application context.
 */
package us.valtelor.down.common.service;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.data.repository.RegistrationRepository;
import us.valtelor.down.common.domain.Notification;
import us.valtelor.down.common.domain.Registration;
import us.valtelor.down.common.view.PushNotificationView;

/**
 * Firebase Cloud Messaging starts the push module here. The Disposables stay alive.
 */
public class PushMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        // The application context outlives the service, so work started here does not hold on to
        // the service itself.
        new Registration(new RegistrationRepository(getApplicationContext())).registrationUser(token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        // A new view for each message gets its own notification id and receiver, so several pushes
        // can be shown and tracked at the same time.
        new Notification(new PushNotificationView(getApplicationContext()),
                new NotificationRepository(getApplicationContext())).startNotification(message);
    }
}
