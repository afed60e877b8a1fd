/*
 * Runs one push notification from receipt to user response as a single RxJava chain. The
 * RemoteMessage is mapped to a list of PushData; when that list is empty, pushes are fetched from
 * the server together with the stored counters and device details. One entry is chosen and its
 * image downloaded, and the view shows the notification. At that point the show counter, the
 * server show event and analytics are updated. The resulting click or close then updates its
 * counter, a click opens the link, and each response is logged.
 */
package us.valtelor.down.common.domain;

import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;

import us.valtelor.down.common.BuildConfig;
import us.valtelor.down.common.data.entitiy.NotificationData;
import us.valtelor.down.common.data.entitiy.PushData;
import us.valtelor.down.common.data.mapper.MessageToNotificationDataMapper;
import us.valtelor.down.common.data.repository.NotificationRepository;
import us.valtelor.down.common.exception.PushDataException;
import us.valtelor.down.common.view.NotificationEvent;
import us.valtelor.down.common.view.NotificationView;

public class Notification {

    private NotificationView notificationView;
    private NotificationRepository notificationRepository;

    public Notification(NotificationView notificationView,
                        NotificationRepository notificationRepository){
        this.notificationView = notificationView;
        this.notificationRepository = notificationRepository;
    }

    /**
     * Subscribes before returning; the Disposable lets the caller cancel the chain.
     */
    public Disposable startNotification(RemoteMessage remoteMessage){
        // Carries the chosen push to later steps, which otherwise receive only the bitmap or the
        // event.
        AtomicReference<PushData> pushData = new AtomicReference<>();
        return Single.just(remoteMessage)
                .map(new MessageToNotificationDataMapper())
                .flatMap(pushDataList -> {
                    // An empty list means the message carried no push, so the server is asked; the
                    // device field is sent as manufacturer and model joined by a comma, as in
                    // "maker,model".
                    if(pushDataList.isEmpty()){
                        Log.i("PUSH_TAG", "RemoteMessage is not available");
                        return notificationRepository.getPushRepositoryInstance().getPushes(BuildConfig.PID,
                                notificationRepository.getPreferenceRepositoryInstance().getFirstLunchTime(),
                                notificationRepository.getPreferenceRepositoryInstance().getDeviceId(),
                                notificationRepository.getPreferenceRepositoryInstance().getPushShowCount(),
                                notificationRepository.getPreferenceRepositoryInstance().getPushClickCount(),
                                notificationRepository.getPreferenceRepositoryInstance().getPushCloseCount(),
                                notificationRepository.getUserRepositoryInstance().getDeviceInfo().getManufacturer() + "," +
                                notificationRepository.getUserRepositoryInstance().getDeviceInfo().getModel());
                    } else {
                        Log.i("PUSH_TAG", "RemoteMessage is available");
                        return Single.just(pushDataList);
                    }
                })
                .flatMap( pushDataList -> {
                    // Covers both a null and an empty server reply; this PushDataException is what
                    // the error handler reports as an empty response.
                    if(pushDataList == null || pushDataList.size() <= 0){
                        return Single.error(new PushDataException("Push data is not available"));
                    } else {
                        Log.i("PUSH_TAG", "Push data is available");
                        // With several entries one is picked at random, so a size of 3 gives index
                        // 0, 1 or 2; a single entry is taken directly.
                        return Single.just(pushDataList.size() > 1 ? pushDataList.get(new Random().nextInt(pushDataList.size())) : pushDataList.get(0));
                    }
                })
                .flatMap(pushData1 -> {
                    // Stored before the image download so the display and event steps know which
                    // push is shown.
                    pushData.set(pushData1);
                    return notificationRepository.getPushRepositoryInstance().downloadImage(pushData1.getImage());
                })
                .flatMap(bitmap -> {
                    Log.i("PUSH_TAG", "Notification data is available");
                    // The view's Single is returned rather than awaited, so the show bookkeeping
                    // below runs when the notification starts, before any user response.
                    Single<NotificationEvent> single = notificationView.startNotification(new NotificationData(pushData.get(), bitmap),
                            notificationRepository.getUserRepositoryInstance().getAppInfo().getPackageName());
                    notificationRepository.getPushRepositoryInstance().setPushShowEvent(pushData.get().getIcon());
                    Log.i("PUSH_TAG", "Push Notification Show");
                    // Read, increment and write back; these stored counts go out with the next
                    // server fetch.
                    notificationRepository.getPreferenceRepositoryInstance().setPushShowCount(notificationRepository.getPreferenceRepositoryInstance().getPushShowCount() + 1);
                    notificationRepository.getAnalyticsRepositoryInstance().logShowEvent(notificationRepository.getPreferenceRepositoryInstance().getDeviceId());
                    return single;
                })
                .subscribe(notificationEvent -> {
                    // The notification is removed for every event, including ones matched by
                    // neither case.
                    notificationView.deleteNotification();
                            switch (notificationEvent){
                                case CLICK:
                                    notificationRepository.getPreferenceRepositoryInstance().setPushClickCount(notificationRepository.getPreferenceRepositoryInstance().getPushClickCount() + 1);
                                    // Only a click opens the push's link in the browser.
                                    notificationRepository.getBrowserRepositoryInstance().openPage(pushData.get().getLink());
                                    notificationRepository.getAnalyticsRepositoryInstance().logClickEvent(notificationRepository.getPreferenceRepositoryInstance().getDeviceId());
                                    break;
                                case CLOSE:
                                    notificationRepository.getPreferenceRepositoryInstance().setPushCloseCount(notificationRepository.getPreferenceRepositoryInstance().getPushCloseCount() + 1);
                                    notificationRepository.getAnalyticsRepositoryInstance().logCloseEvent(notificationRepository.getPreferenceRepositoryInstance().getDeviceId());
                                    break;
                                default:
                                    break;
                            }
                }, throwable -> {
                    // Only the no-data error is sent to analytics; every other error is only
                    // written to the log.
                    if(throwable instanceof PushDataException) {
                        notificationRepository.getAnalyticsRepositoryInstance().logResponseEmptyEvent(notificationRepository.getPreferenceRepositoryInstance().getDeviceId());
                    }
                    Log.e("PUSH_TAG", throwable != null ? String.valueOf(throwable.getMessage()) : "Null");
                });
    }
}
