package preferences;

import android.content.Context;

import androidx.lifecycle.ViewModel;

/**
 * The view model of the preferences screen, bound under its class in the screens' component.
 * It keeps the application context the screen's preferences are read through.
 */
public final class PreferencesViewModel extends ViewModel {
    public final Context context;

    public PreferencesViewModel(Context context) {
        this.context = context;
    }
}
