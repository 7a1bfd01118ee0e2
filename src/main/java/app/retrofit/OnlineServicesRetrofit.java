package app.retrofit;

import android.content.Context;

import com.google.gson.Gson;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.concurrent.TimeUnit;

import app.config.DeviceIdentifier;

import headers.HeadersInterceptor;

import kotlin.jvm.internal.Intrinsics;

import mw.a0_2;

import yu.w_2;

public final class OnlineServicesRetrofit extends RetrofitServiceHolder {
    public OnlineServicesRetrofit(DeviceIdentifier deviceIdentifier, Context context, Gson gson) {

        w_2.a_2 client = new w_2.a_2();

        // Sets three separate 30-second timeouts on the client builder.
        client.b(30L, TimeUnit.SECONDS);
        client.a(30L, TimeUnit.SECONDS);
        client.c(30L, TimeUnit.SECONDS);

       HeadersInterceptor interceptor = new HeadersInterceptor(deviceIdentifier);

       // Every request made with this client passes through HeadersInterceptor, which carries the
       // device identifier.
       client.c.add(interceptor);

        // The client must exist before the Retrofit builder below reads it.
        this.client = new w_2(client);

        a0_2.b_2 retrofit = new a0_2.b_2();

        // Takes the online_services string resource.
        retrofit.a(context.getString(R.string.online_services));
        if (this.client != null) {
            retrofit.b = this.client;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("client");
            throw null;
        }
        // Passes the injected Gson instance in.
        retrofit.d.add(new nw.a_2(gson));

        this.retrofit = retrofit.b();
    }
}
