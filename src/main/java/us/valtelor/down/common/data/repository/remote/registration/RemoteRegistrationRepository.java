/*
 * Forwards registration to RegistrationApi unchanged. The returned Single sends the POST only when
 * subscribed, and each new subscription posts again.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import io.reactivex.Single;
import retrofit2.Response;

import us.valtelor.down.common.data.entitiy.UserData;

public class RemoteRegistrationRepository {

    private RegistrationApi api;

    public RemoteRegistrationRepository(RegistrationApi api) {
        this.api = api;
    }

    public Single<Response<Void>> register(UserData userData) {
        return api.register(userData);
    }
}
