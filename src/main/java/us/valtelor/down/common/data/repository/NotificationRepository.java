/*
 * Extends BaseRepository with lazily created push and browser repositories. Each getter builds its
 * object on the first call and returns the same instance afterwards. The push repository wraps the
 * API that the PushClient singleton gives for a fixed base URL, and the browser repository uses
 * the inherited context.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import us.valtelor.down.common.data.repository.browser.BrowserRepository;
import us.valtelor.down.common.data.repository.remote.push.PushClient;
import us.valtelor.down.common.data.repository.remote.push.PushRepository;

public class NotificationRepository extends BaseRepository {

    private PushRepository pushRepository;
    private BrowserRepository browserRepository;

    public NotificationRepository(Context context) {
        super(context);
    }

    public PushRepository getPushRepositoryInstance() {
        if(pushRepository == null)
            pushRepository = new PushRepository(PushClient.getInstance().getApi("https://push-service.example/"));
        return pushRepository;
    }

    public BrowserRepository getBrowserRepositoryInstance() {
        if(browserRepository == null)
            browserRepository = new BrowserRepository(context);
        return browserRepository;
    }
}
