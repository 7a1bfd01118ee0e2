/*
 * Builds, inside its constructor, the OkHttp client and the Retrofit instance for the online
 * services API. It fills both fields inherited from RetrofitServiceHolder, so createService works
 * as soon as construction ends.
 */
package app.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.concurrent.TimeUnit;

import app.config.DeviceIdentifier;

import headers.HeadersInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class OnlineServicesRetrofit extends RetrofitServiceHolder {
    public OnlineServicesRetrofit(DeviceIdentifier deviceIdentifier, Context context, Gson gson) {

        OkHttpClient.Builder client = new OkHttpClient.Builder();

        // Read, connect and write each time out after 30 seconds.
        client.readTimeout(30L, TimeUnit.SECONDS);
        client.connectTimeout(30L, TimeUnit.SECONDS);
        client.writeTimeout(30L, TimeUnit.SECONDS);

       HeadersInterceptor interceptor = new HeadersInterceptor(deviceIdentifier);

       // Every request goes through HeadersInterceptor, which is built from the device identifier.
       client.addInterceptor(interceptor);

        // The client must be built before Retrofit, because retrofit.client below uses it.
        this.client = client.build();

        Retrofit.Builder retrofit = new Retrofit.Builder();

        // The base URL comes from the online_services string resource, and Retrofit rejects a base
        // URL that does not end in a slash.
        retrofit.baseUrl(context.getString(R.string.online_services));
        if (this.client != null) {
            retrofit.client(this.client);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        // Request and response bodies are converted with the Gson instance passed in.
        retrofit.addConverterFactory(GsonConverterFactory.create(gson));

        this.retrofit = retrofit.build();
    }
}
