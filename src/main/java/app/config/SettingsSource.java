package app.config;

import android.content.SharedPreferences;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

/**
 * The stream of changes to a preferences file: updates emits the key of each preference written
 * (on the thread SharedPreferences calls its listeners on, the main thread). The listener is held
 * here because SharedPreferences keeps its listeners only weakly.
 */
public final class SettingsSource implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final PublishSubject<String> subject = PublishSubject.create();
    public final Observable<String> updates = subject.hide();

    public SettingsSource(SharedPreferences preferences) {
        preferences.registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        // A clear() gives a null key on newer platforms; a stream value must not be null.
        if (key != null) {
            subject.onNext(key);
        }
    }
}
