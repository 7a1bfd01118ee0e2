package app.network;

import android.content.Context;

import com.google.gson.Gson;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import yu.w_2;

public final class ApiClient {
    
    public final w_2 httpClient;
    public final Gson gson;
    public static volatile ApiClient instance;
    
    public String authToken;
    public String baseUrl;
    
    public static final Companion companion = new Companion();
    
    public ApiClient(Context context) {
        // Initialize HTTP client with interceptors
        w_2.a_2 builder = new w_2.a_2();
        // All three builder timeouts are set to 30 seconds.
        builder.a(30, TimeUnit.SECONDS);
        builder.b(30, TimeUnit.SECONDS);
        builder.c(30, TimeUnit.SECONDS);
        
        // Add logging interceptor
        kv.a_2 loggingInterceptor = new kv.a_2(null, 1, null);
        // The BASIC-level logging interceptor is added to the builder before the client is built
        // from it.
        loggingInterceptor.d(kv.a_2.a_3.BASIC);
        builder.c.add(loggingInterceptor);
        
        this.httpClient = new w_2(builder);
        this.gson = new Gson();
        
        // Fall back to the security provider installer when TLS is unavailable
        try {
            // The result is discarded; the call only probes whether TLS is available. Both
            // failures are logged, so the constructor never throws from here.
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            qw.a_2.a.d(e);
            try {
                e9.a_2.a(context);
            } catch (Exception e2) {
                qw.a_2.a_3 log = qw.a_2.a;
                log.o("ProvideInstaller");
                log.d(e2);
            }
        }
    }
    
    public static final class Companion {
    }
}
