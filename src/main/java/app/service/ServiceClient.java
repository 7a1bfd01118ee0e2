package app.service;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;
import android.content.Context;

import app.config.GeneralInfo;
import app.config.ServiceUrlLoader;
import app.network.ConnectionChecker;
import app.calvoria.DqActivationRequest;


import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;

import sq.o_2;

import yu.w_2;

/**
 * Holds one HTTP client and the client details that ServiceRequestTask writes into every request
 * it sends.
 */
public final class ServiceClient {

    public final w_2 httpClient;

    public final String pushId;
    public final Locale locale;
    public final ServiceUrlLoader syncLock;
    public final ConnectionChecker network;
    public final kv.a_2.b_2 loggerFactory;
    public final GeneralInfo generalInfo;
    public final ServerConfig serverSelector;
    public final String packageName;
    
    public ServiceClient(
            Context context,
            ServiceUrlLoader syncLock,
            ConnectionChecker network,
            ServerConfig serverSelector,
            GeneralInfo generalInfo,
            String pushId,
            Locale locale,
            String packageName,
            kv.a_2.b_2 loggerFactory) {
        this.syncLock = syncLock;
        this.network = network;
        this.serverSelector = serverSelector;
        this.generalInfo = generalInfo;
        this.pushId = pushId;
        this.locale = locale;
        this.packageName = packageName;
        this.loggerFactory = loggerFactory;

        w_2.a_2 builder = new w_2.a_2();
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // All three timeouts are 30 000 ms.
        builder.a(30000L, unit);
        builder.b(30000L, unit);
        builder.c(30000L, unit);
        kv.a_2 interceptor = new kv.a_2(this.loggerFactory);
        interceptor.d(kv.a_2.a_3.BODY);
        builder.c.add(interceptor);
        this.httpClient = new w_2(builder);
        // Without TLS support the security provider gets installed
        try {
            // Only probes whether a TLS context can be created; the instance is discarded.
            SSLContext.getInstance("TLS");
        }
        catch (NoSuchAlgorithmException e) {
            Timber.Forest.d(e);
            // A failure of this fallback is logged, and construction still completes.
            try {
                e9.a_2.a(context);
            }
            catch (Exception e2) {
                Timber.Forest.o("ProvideInstaller");
                Timber.Forest.d(e2);
            }
        }
    }

    /**
     * Passes a null url so the task resolves it from the activation or the loader.
     */
    public static Single request(ServiceClient client, DqActivationRequest request) {
        Objects.requireNonNull(client);
        ServiceRequestTask task = new ServiceRequestTask(client, request, null);
        return new o_2<>(task).D(Schedulers.io());
    }
}
