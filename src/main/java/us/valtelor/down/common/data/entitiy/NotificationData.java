/*
 * Pairs one push's text fields with an already decoded bitmap, so a view can show both from one
 * object.
 */
package us.valtelor.down.common.data.entitiy;

import android.graphics.Bitmap;

public class NotificationData {

    private PushData pushData;
    private Bitmap image;

    public NotificationData(PushData pushData, Bitmap image) {
        this.pushData = pushData;
        this.image = image;
    }

    public PushData getPushData() {
        return pushData;
    }

    public Bitmap getImage() {
        return image;
    }
}
