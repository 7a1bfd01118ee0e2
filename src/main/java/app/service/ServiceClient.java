/*
 * Builds the HTTP client and holds the device, locale and server settings that service requests
 * need. The constructor configures one OkHttp client with 30-second timeouts and full body
 * logging. It then checks that a TLS context can be created, falling back to installing the
 * security provider. request wraps a ServiceRequestTask in an RxJava Single that runs on the io
 * scheduler, which keeps the blocking call off the calling thread.
 */
package app.service;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import android.content.Context;

import app.config.DeviceIdentifier;
import app.config.ServiceUrlLoader;
import app.network.ConnectionChecker;
import app.calvoria.DqActivationRequest;


import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import com.google.android.gms.security.ProviderInstaller;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class ServiceClient {

    public final OkHttpClient httpClient;

    public final String pushId;
    public final Locale locale;
    public final ServiceUrlLoader syncLock;
    public final ConnectionChecker network;
    public final HttpLoggingInterceptor.Logger loggerFactory;
    public final DeviceIdentifier generalInfo;
    public final ServerConfig serverSelector;
    public final String packageName;
    
    public ServiceClient(
            Context context,
            ServiceUrlLoader syncLock,
            ConnectionChecker network,
            ServerConfig serverSelector,
            DeviceIdentifier generalInfo,
            String pushId,
            Locale locale,
            String packageName,
            HttpLoggingInterceptor.Logger loggerFactory) {
        this.syncLock = syncLock;
        this.network = network;
        this.serverSelector = serverSelector;
        this.generalInfo = generalInfo;
        this.pushId = pushId;
        this.locale = locale;
        this.packageName = packageName;
        this.loggerFactory = loggerFactory;

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // 30000 ms, or 30 seconds, applies separately to connect, read and write.
        builder.connectTimeout(30000L, unit);
        builder.readTimeout(30000L, unit);
        builder.writeTimeout(30000L, unit);
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(this.loggerFactory);
        // BODY level logs the headers and bodies of each request and response through the given
        // logger.
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        builder.addInterceptor(interceptor);
        this.httpClient = builder.build();
        // Without TLS support the security provider gets installed
        try {
            SSLContext.getInstance("TLS");
        }
        catch (NoSuchAlgorithmException e) {
            Timber.Forest.d(e);
            try {
                ProviderInstaller.installIfNeeded(context);
            }
            catch (Exception e2) {
                // A Timber tag applies only to the next log call, which is the one on the
                // following line.
                Timber.Forest.tag("ProvideInstaller");
                Timber.Forest.d(e2);
            }
        }
    }

    public static Single request(ServiceClient client, DqActivationRequest request) {
        Objects.requireNonNull(client);
        // A null url makes the task resolve the address itself, from the activation or from the
        // server config.
        ServiceRequestTask task = new ServiceRequestTask(client, request, null);
        // fromCallable defers the work until subscription, and each subscription runs a new call.
        return Single.fromCallable(task).subscribeOn(Schedulers.io());
    }
}
