/*
 * Declares the push server's two requests: a relative GET of pushes carrying device and counter
 * query parameters, and a GET of any absolute URL that returns the raw body.
 */
package us.valtelor.down.common.data.repository.remote.push;

import java.util.List;

import io.reactivex.Single;
import okhttp3.ResponseBody;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import us.valtelor.down.common.data.entitiy.PushData;

public interface PushApi {

    /**
     * The relative path resolves against the base URL, and each parameter becomes one query pair
     * in declared order. The test expects, for example,
     * pid=169244&first_lunch_time=…&device=robolectric,robolectric.
     */
    @GET("pushes")
    Single<List<PushData>> getPushes(@Query("pid") int pid,
                                     @Query("first_lunch_time") long firstLunchTime,
                                     @Query("device_id") String deviceId,
                                     @Query("show_count") int showCount,
                                     @Query("click_count") int clickCount,
                                     @Query("close_count") int closeCount,
                                     @Query("device") String device);

    @GET
    Single<ResponseBody> get(@Url String url);
}
