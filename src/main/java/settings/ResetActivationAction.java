package settings;

import android.content.Context;
import android.widget.Toast;

import app.di.AppContainer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Debug command "do reset_activation": forgets the stored device activation, so the next
 * authorization activates the device afresh.
 */
public final class ResetActivationAction implements Function0<Unit> {
    public final SettingsFragment fragment;

    public ResetActivationAction(SettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        AppContainer.getExistingInstance().getUserSettings().mainPrefs.edit().remove("activationDeviceId").apply();
        Context context = fragment.getContext();
        if (context != null) {
            Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show();
        }
        return Unit.INSTANCE;
    }
}
