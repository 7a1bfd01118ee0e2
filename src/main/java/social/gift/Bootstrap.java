package social.gift;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.EventConsumer;

import app.catalog6.ImageUrlRepository;
import app.catalog6.ServiceConfigMapper;
import app.session.AppSession;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The smart flow config of the current service, built from its client config by
 * {@link ServiceConfigMapper}: the image server base address, the radio address, the analytics
 * page view debounce and the service name. The latest one is held in {@link #updates}; the static
 * getters (get, getInstance, subject, current, observable, load) all name that subject, as the call
 * sites spell it. {@link #run()} (also {@link #init()}) loads it once at a time; the loaded value is
 * published by EventConsumer.BOOTSTRAP_RECEIVER, which clears {@link #isLoading}.
 */
public final class Bootstrap {

    /** The latest config; empty until the first one is loaded. */
    public static final BehaviorSubject<Bootstrap> updates = BehaviorSubject.create();

    /** Set while a load runs, so that a second call does not start another one. */
    public static volatile boolean isLoading;

    /** The base address that image, cover and logo ids are appended to. */
    public String baseUrl;
    public String imageServerUrl;
    public String radioUrl;
    public String serviceName;
    /** The service name shown with articles. */
    public String name;
    public String language;
    public String giftUrl;
    public Integer readingTimeThreshold;
    public int pageViewDebounceTimeout;

    public static BehaviorSubject<Bootstrap> get() {
        return updates;
    }

    public static BehaviorSubject<Bootstrap> getInstance() {
        return updates;
    }

    public static BehaviorSubject<Bootstrap> subject() {
        return updates;
    }

    public static BehaviorSubject<Bootstrap> current() {
        return updates;
    }

    public static BehaviorSubject<Bootstrap> observable() {
        return updates;
    }

    public static BehaviorSubject<Bootstrap> load() {
        return updates;
    }

    /** Same as {@link #run()}. */
    public static void init() {
        run();
    }

    /**
     * Loads the current service's client config and publishes the config built from it. Does
     * nothing while a load runs or when no service is known; a failed load is logged and the flag
     * cleared, so a later call tries again.
     */
    public static synchronized void run() {
        if (isLoading) {
            return;
        }
        Service service = AppSession.getService();
        if (service == null) {
            return;
        }
        isLoading = true;
        ImageUrlRepository.clientConfig()
                .map(new ServiceConfigMapper(service, 1))
                .map(config -> withDefaults((Bootstrap) config))
                .subscribeOn(Schedulers.io())
                .subscribe(EventConsumer.BOOTSTRAP_RECEIVER, error -> {
                    isLoading = false;
                    EventConsumer.ERROR_LOGGER.accept(error);
                });
    }

    /** The image server address is the base address, and the service name the name, when unset. */
    private static Bootstrap withDefaults(Bootstrap config) {
        if (config.baseUrl == null) {
            config.baseUrl = config.imageServerUrl;
        }
        if (config.name == null) {
            config.name = config.serviceName;
        }
        return config;
    }
}
