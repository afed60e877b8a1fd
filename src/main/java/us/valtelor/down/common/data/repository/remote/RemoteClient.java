/*
 * Builds a Retrofit implementation of the API interface that a subclass names, using Gson for
 * bodies and RxJava 2 types for results.
 */
package us.valtelor.down.common.data.repository.remote;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RemoteClient<T> {

    private final Class<T> api;

    protected RemoteClient(Class<T> api) {
        this.api = api;
    }

    /**
     * Each call builds a fresh Retrofit instance, so callers should keep the result. Retrofit
     * rejects a baseUrl whose path does not end in "/".
     */
    public T getApi(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(api);
    }
}
