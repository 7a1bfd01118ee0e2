package remoteapi;

import com.squareup.moshi.Moshi;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import remoteservice.ApiService;

/**
 * Client of the profile API: the Retrofit service, the Moshi instance its converter uses and the
 * build's API key. Listeners are kept in the order they are added; adding the same listener twice
 * keeps it twice.
 */
public final class ApiClient {
    public final ApiService service;
    public final Moshi moshi;
    public final String apiKey;
    public final List<Listener> listeners = new CopyOnWriteArrayList<>();

    public ApiClient(ApiService service, Moshi moshi, String apiKey) {
        this.service = service;
        this.moshi = moshi;
        this.apiKey = apiKey;
    }

    public final void addListener(Listener listener) {
        listeners.add(listener);
    }

    public final void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** A party interested in this client (profile sync, login). */
    public interface Listener {
    }
}
