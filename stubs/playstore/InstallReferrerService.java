package playstore;

import android.os.Bundle;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

/**
 * Stand-in for Google Play's install referrer service, the device side that the real client binds
 * to. It answers as Play does for an organic install unless a test sets another referrer.
 */
public class InstallReferrerService extends IGetInstallReferrerService.Stub {

    public static String referrer = "utm_source=google-play&utm_medium=organic";

    @Override
    public Bundle c(Bundle request) {
        Bundle answer = new Bundle();
        answer.putString("install_referrer", referrer);
        return answer;
    }
}
