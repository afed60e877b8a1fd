/*
 * Extends BaseRepository with one lazily created RemoteRegistrationRepository. It is built on the
 * first call from the API that the RemoteRegistrationClient singleton gives for a fixed base URL,
 * and reused afterwards. Registration uses it beside the preference, user and analytics getters
 * inherited from BaseRepository.
 */
package us.valtelor.down.common.data.repository;

import android.content.Context;

import us.valtelor.down.common.data.repository.remote.registration.RemoteRegistrationClient;
import us.valtelor.down.common.data.repository.remote.registration.RemoteRegistrationRepository;

public class RegistrationRepository extends BaseRepository {

    private RemoteRegistrationRepository remoteRegistrationRepository;

    public RegistrationRepository(Context context) {
        super(context);
    }

    public RemoteRegistrationRepository getRemoteRegistrationRepositoryInstance() {
        if(remoteRegistrationRepository == null)
            remoteRegistrationRepository = new RemoteRegistrationRepository(RemoteRegistrationClient.getInstance().getApi("https://www.push-service.example/"));
        return remoteRegistrationRepository;
    }
}
