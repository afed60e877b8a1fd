/*
 * Opens a link in whichever app handles viewing it.
 */
package us.valtelor.down.common.data.repository.browser;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class BrowserRepository {

    private Context context;

    public BrowserRepository(Context context) {
        this.context = context;
    }

    public void openPage(String link) {
        // A context that is not an activity, such as the application context, can only start an
        // activity when FLAG_ACTIVITY_NEW_TASK is set.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
