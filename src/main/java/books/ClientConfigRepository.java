package books;

import android.content.Context;
import android.content.Intent;

import app.externalauth.AuthProvider;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.google.gson.JsonElement;

import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The sign-in providers registered at start (social, plain, anonymous, ...) and the client
 * configuration that the server sends for them.
 */
public final class ClientConfigRepository {
    public final Context context;
    public final ServiceManager serviceManager;

    /**
     * Registered providers by id, in the order they were registered.
     */
    public final LinkedHashMap<String, AuthProvider> providers = new LinkedHashMap<>();

    /**
     * The latest client configuration; it has no value until one is loaded.
     */
    public final BehaviorSubject<JsonElement> configSubject = BehaviorSubject.create();

    /**
     * The client configuration source read by the analytics configuration; the same subject.
     */
    public final BehaviorSubject<JsonElement> source = configSubject;

    /**
     * Set once a client configuration has been received.
     */
    public boolean isLoaded;

    public ClientConfigRepository(Context context, ServiceManager serviceManager) {
        this.context = context;
        this.serviceManager = serviceManager;
    }

    /**
     * Adds the provider under its id; a provider registered again with the same id replaces the
     * earlier one.
     */
    public final void register(AuthProvider provider) {
        this.providers.put(provider.getId(), provider);
    }

    /** The provider with that id, or null when none is registered under it. */
    public final AuthProvider getProvider(String id) {
        return this.providers.get(id);
    }

    /** Every registered provider by id. */
    public final Map<String, AuthProvider> getProviders() {
        return Collections.unmodifiableMap(this.providers);
    }

    /**
     * The providers offered in app mode: only the enabled ones, by order.
     */
    public final Map<String, AuthProvider> getProvidersOverride() {
        return getSocialProviders();
    }

    /**
     * The enabled providers, sorted by their order, that the sign-in screen offers.
     */
    public final Map<String, AuthProvider> getSocialProviders() {
        List<AuthProvider> enabled = new ArrayList<>();
        for (AuthProvider provider : this.providers.values()) {
            if (provider.isEnabled()) {
                enabled.add(provider);
            }
        }
        Collections.sort(enabled, (a, b) -> Integer.compare(a.getOrder(), b.getOrder()));
        LinkedHashMap<String, AuthProvider> result = new LinkedHashMap<>();
        for (AuthProvider provider : enabled) {
            result.put(provider.getId(), provider);
        }
        return result;
    }

    /**
     * Whether sign-in goes straight to the one enabled provider (ServiceCheckFragment starts the first
     * provider's flow at once); with several, the sign-in screen offers them beside its form.
     */
    public final boolean isAvailable() {
        return getSocialProviders().size() == 1;
    }

    /**
     * Hands an activity result to every provider; each ignores request codes it did not start.
     */
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (AuthProvider provider : new ArrayList<>(this.providers.values())) {
            provider.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Hands a result that did not come through onActivityResult (an OAuth return opened as a new
     * intent) to the providers, as if the activity had received it.
     */
    public final void dispatchResult(int requestCode, int resultCode, Intent data) {
        onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A sign-in failure of the service: the providers drop their sessions so that the next
     * sign-in starts afresh.
     */
    public final void handleError(Service service, int code, String message) {
        timber.log.Timber.Forest.tag("ClientConfigRepository");
        timber.log.Timber.Forest.w("Sign-in failed for %s: %d %s", service != null ? service.getName() : null, code, message);
        for (AuthProvider provider : new ArrayList<>(this.providers.values())) {
            provider.reset();
        }
    }

    /**
     * How an external sign-in is used; the name is sent to the server as is.
     */
    public enum AuthType {
        signin,
        signup,
        sharing
    }
}
