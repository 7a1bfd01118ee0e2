package jobs.catalog;

import io.reactivex.subjects.BehaviorSubject;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import social.gift.Bootstrap;

/** The client config (Bootstrap: image and file base URL) a test sets, and putting the earlier one back. */
final class Configs {

    private Configs() {
    }

    /** Publishes a config whose base URL is the given one; returns the subject's earlier state for {@link #restoreBootstrap}. */
    static Object bootstrap(String baseUrl) {
        try {
            Object saved = value().get();
            Bootstrap config = new Bootstrap();
            config.baseUrl = baseUrl;
            Bootstrap.updates.onNext(config);
            return saved;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Puts the subject's earlier state back (none, if it had no config). */
    @SuppressWarnings("unchecked")
    static void restoreBootstrap(Object saved) throws ReflectiveOperationException {
        ((AtomicReference<Object>) value()).set(saved);
    }

    private static AtomicReference<?> value() throws ReflectiveOperationException {
        Field field = BehaviorSubject.class.getDeclaredField("value");
        field.setAccessible(true);
        return (AtomicReference<?>) field.get(Bootstrap.updates);
    }
}
