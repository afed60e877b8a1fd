/*
 * Wraps PushApi for three jobs: fetching pushes, downloading and decoding a push image into a
 * Bitmap, and firing a show event by requesting a URL and discarding its body.
 */
package us.valtelor.down.common.data.repository.remote.push;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.util.List;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;

import us.valtelor.down.common.data.entitiy.PushData;

public class PushRepository {

    private PushApi api;

    public PushRepository(PushApi api) {
        this.api = api;
    }

    public Single<List<PushData>> getPushes(int pid, long firstLunchTime, String deviceId,
                                            int showCount, int clickCount, int closeCount, String device) {
        return api.getPushes(pid, firstLunchTime, deviceId, showCount, clickCount, closeCount, device);
    }

    /**
     * A body that does not decode as an image fails the Single with IOException. This is needed
     * because RxJava's map may not emit null.
     */
    public Single<Bitmap> downloadImage(String url) {
        return api.get(url).map(body -> {
            // A try-with-resources block on an existing final variable (Java 9 or later) closes
            // the body whether decoding returns or throws.
            try (body) {
                Bitmap bitmap = BitmapFactory.decodeStream(body.byteStream());
                if(bitmap == null)
                    throw new IOException("Image is not decoded: " + url);
                return bitmap;
            }
        });
    }

    /**
     * The request is fired and left to run: success only closes the body and failure only logs the
     * message. The caller can cancel it through the returned Disposable.
     */
    public Disposable setPushShowEvent(String url) {
        return api.get(url).subscribe(ResponseBody::close, throwable -> Log.e("PUSH_TAG", String.valueOf(throwable.getMessage())));
    }
}
