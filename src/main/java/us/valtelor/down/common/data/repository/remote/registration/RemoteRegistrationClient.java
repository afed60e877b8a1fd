/*
 * Keeps one lazily created RegistrationApi client built through RemoteClient; because getInstance
 * is synchronized, concurrent first calls share one instance.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import us.valtelor.down.common.data.repository.remote.RemoteClient;

public class RemoteRegistrationClient extends RemoteClient<RegistrationApi> {

    private static RemoteRegistrationClient instance;

    private RemoteRegistrationClient() {
        super(RegistrationApi.class);
    }

    public static synchronized RemoteRegistrationClient getInstance() {
        if(instance == null)
            instance = new RemoteRegistrationClient();
        return instance;
    }
}
