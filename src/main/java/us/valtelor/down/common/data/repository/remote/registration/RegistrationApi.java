/*
 * Declares one POST of the user data to the register path as a JSON body. Response<Void> keeps the
 * status code, so statuses outside 2xx arrive as a Response and not as an error.
 */
package us.valtelor.down.common.data.repository.remote.registration;

import io.reactivex.Single;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

import us.valtelor.down.common.data.entitiy.UserData;

public interface RegistrationApi {

    @POST("register")
    Single<Response<Void>> register(@Body UserData userData);
}
