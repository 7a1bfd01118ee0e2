package translations;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import i18n.Translation;

/**
 * Holds the translation in use (one for the whole process) and tells registered listeners when it
 * is replaced.
 */
public final class TranslationManager {
    /** The translation in use, or null before the first one arrives. */
    public static volatile Translation current;

    public final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public void addListener(Runnable listener) {
        listeners.add(listener);
    }

    public void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    /** Runs every listener, in the order they were added. */
    public void notifyListeners() {
        for (Runnable listener : listeners) {
            listener.run();
        }
    }
}
