/*
 * A base class holding the Retrofit and OkHttpClient that subclasses set; createService builds API
 * implementations from that Retrofit.
 */
package app.retrofit;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public abstract class RetrofitServiceHolder {
    public Retrofit retrofit;
    public OkHttpClient client;


    public final <T> T createService(Class<T> api) {

        // Calling createService before a subclass has set retrofit throws
        // UninitializedPropertyAccessException.
        if (this.retrofit != null) {
            return this.retrofit.create(api);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
            throw null;
        }
    }
}
