package app.network;

import android.content.Context;

import com.google.gson.Gson;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import com.google.android.gms.security.ProviderInstaller;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ApiClient {
    
    public final OkHttpClient httpClient;
    public final Gson gson;
    public static volatile ApiClient instance;
    
    public String authToken;
    public String baseUrl;
    /**
     * The user's reference number sent with each Spoor event (the default service's internal
     * reference number); SpoorTracker sets it together with authToken, the Spoor id.
     */
    public String eventContext;
    
    public static final Companion companion = new Companion();
    
    public ApiClient(Context context) {
        // Initialize HTTP client with interceptors
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three builder timeouts are set to 30 seconds.
        builder.connectTimeout(30, TimeUnit.SECONDS);
        builder.readTimeout(30, TimeUnit.SECONDS);
        builder.writeTimeout(30, TimeUnit.SECONDS);
        
        // Add logging interceptor
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // The BASIC-level logging interceptor is added to the builder before the client is built
        // from it.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder.addInterceptor(loggingInterceptor);
        
        this.httpClient = builder.build();
        this.gson = new Gson();
        
        // Fall back to the security provider installer when TLS is unavailable
        try {
            // The result is discarded; the call only probes whether TLS is available. Both
            // failures are logged, so the constructor never throws from here.
            SSLContext.getInstance("TLS");
        } catch (NoSuchAlgorithmException e) {
            timber.log.Timber.Forest.d(e);
            try {
                ProviderInstaller.installIfNeeded(context);
            } catch (Exception e2) {
                timber.log.Timber.Forest log = timber.log.Timber.Forest;
                log.tag("ProvideInstaller");
                log.d(e2);
            }
        }
    }
    
    public static final class Companion {
    }
}
