/*
 * Reads device facts from Build and the package name from the Context. It builds the registration
 * payload by asking Google Play's install referrer service for the referrer. createUserData turns
 * the referrer client's callbacks into a Single: it connects, reads the referrer if setup
 * succeeds, combines it with the Android ID, sender id and token, and then disconnects.
 */
package us.valtelor.down.common.data.repository.user;

import android.content.Context;
import android.os.Build;
import android.os.RemoteException;
import android.provider.Settings;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import us.valtelor.down.common.data.entitiy.AppInfo;
import us.valtelor.down.common.data.entitiy.DeviceInfo;
import us.valtelor.down.common.data.entitiy.InstallReferrerData;
import us.valtelor.down.common.data.entitiy.UserData;

public class UserRepository {

    private Context context;

    public UserRepository(Context context) {
        this.context = context;
    }

    public DeviceInfo getDeviceInfo() {
        return new DeviceInfo(Build.MANUFACTURER, Build.MODEL);
    }

    public AppInfo getAppInfo() {
        return new AppInfo(context.getPackageName());
    }

    /**
     * The referrer is null when Play can't answer. Play answers on the main thread, so the user
     * data comes on an io thread, where a request may run.
     */
    public Single<UserData> createUserData(long senderId, String instanceToken) {
        // Nothing connects until subscription, and each subscription builds and connects its own
        // referrer client.
        return Single.<UserData>create(emitter -> {
            InstallReferrerClient client = InstallReferrerClient.newBuilder(context).build();
            client.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    try {
                        // The referrer is read only for the OK code. Any other setup result gives
                        // null here, so InstallReferrerData holds a null source and content and
                        // registration still goes ahead.
                        String referrer = responseCode == InstallReferrerClient.InstallReferrerResponse.OK
                                ? client.getInstallReferrer().getInstallReferrer() : null;
                        // The ANDROID_ID from secure settings becomes the payload's device id.
                        emitter.onSuccess(new UserData(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID),
                                senderId, instanceToken, new InstallReferrerData(referrer)));
                    } catch (RemoteException e) {
                        // If getInstallReferrer throws RemoteException, the Single fails with it.
                        emitter.onError(e);
                    } finally {
                        // Runs after both success and failure, so each setup callback releases its
                        // binding to Play.
                        client.endConnection();
                    }
                }

                // A disconnect emits nothing; the Single settles only through the setup callback
                // above.
                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }).observeOn(Schedulers.io());
    }
}
