/*
 * Shows one notification, reports how the user ended it, and removes it through
 * deleteNotification.
 */
package us.valtelor.down.common.view;

import io.reactivex.Single;

import us.valtelor.down.common.data.entitiy.NotificationData;

public interface NotificationView {

    Single<NotificationEvent> startNotification(NotificationData notificationData, String packageName);

    void deleteNotification();
}
