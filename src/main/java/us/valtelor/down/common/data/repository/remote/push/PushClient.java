/*
 * Keeps one lazily created PushApi client; because getInstance is synchronized, concurrent first
 * calls share one instance.
 */
package us.valtelor.down.common.data.repository.remote.push;

import us.valtelor.down.common.data.repository.remote.RemoteClient;

public class PushClient extends RemoteClient<PushApi> {

    private static PushClient instance;

    private PushClient() {
        super(PushApi.class);
    }

    public static synchronized PushClient getInstance() {
        if(instance == null)
            instance = new PushClient();
        return instance;
    }
}
