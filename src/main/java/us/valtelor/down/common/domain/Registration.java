/*
 * Registers the device with a remote server once a messaging instance token is known. The
 * first-launch time is stored first. User data built from the sender id and the token then
 * supplies a device id, which is saved before the data is sent. The HTTP status of the reply
 * decides whether a success or a failure event is logged, and a thrown error counts as a failure.
 */
package us.valtelor.down.common.domain;

import android.util.Log;

import io.reactivex.disposables.Disposable;

import us.valtelor.down.common.BuildConfig;
import us.valtelor.down.common.data.repository.RegistrationRepository;

public class Registration {

    private RegistrationRepository registrationRepository;

    public Registration(RegistrationRepository registrationRepository) {
        this.registrationRepository = registrationRepository;
    }

    public Disposable registrationUser(String instanceToken) {
        // Stored before any network work, so it is kept even when registration fails; Notification
        // sends it with push fetches.
        registrationRepository.getPreferenceRepositoryInstance().setFirstLunchTime(registrationRepository.getUserRepositoryInstance().getDeviceInfo().getCurrentTime());
        return registrationRepository.getUserRepositoryInstance().createUserData(BuildConfig.SENDER_ID, instanceToken)
                .flatMap(userData -> {
                    Log.i("PUSH_TAG", "User data are available");
                    Log.i("PUSH_TAG", "Install Source: " + userData.getInstallReferrerData().getSource());
                    Log.i("PUSH_TAG", "Install Content: " + userData.getInstallReferrerData().getContent());
                    // Saved before register is called, so the success handler and later push
                    // requests read this id.
                    registrationRepository.getPreferenceRepositoryInstance().setDeviceId(userData.getDeviceId());
                    return registrationRepository.getRemoteRegistrationRepositoryInstance().register(userData);
                })
                .subscribe(response -> {
                    // Only status 200 counts as success; a 500, for example, is reported as "Error
                    // Code: 500".
                    if(response.code() == 200) {
                        registrationRepository.getAnalyticsRepositoryInstance().logRegistrationSuccessEvent(registrationRepository.getPreferenceRepositoryInstance().getDeviceId());
                        Log.i("PUSH_TAG", "Registration success");
                    } else {
                        registrationRepository.getAnalyticsRepositoryInstance().logRegistrationFailedEvent("Error Code: " + response.code());
                        Log.i("PUSH_TAG", "Registration failed. Request code: " + response.code());
                    }
                }, throwable -> {
                    // The message may be null; analytics gets it unchanged, while the log wraps it
                    // with String.valueOf.
                    registrationRepository.getAnalyticsRepositoryInstance().logRegistrationFailedEvent(throwable.getMessage());
                    Log.e("PUSH_TAG", String.valueOf(throwable.getMessage()));
                });
    }
}
