package app.retrofit;

import kotlin.jvm.internal.Intrinsics;

import mw.a0_2;

import yu.w_2;

public abstract class RetrofitServiceHolder {
    public a0_2 retrofit;
    public w_2 client;


    /**
     * Throws until a subclass assigns retrofit, as OnlineServicesRetrofit does in its constructor.
     */
    public final <T> T createService(Class<T> api) {

        if (this.retrofit != null) {
            return this.retrofit.b(api);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("retrofit");
            throw null;
        }
    }
}
