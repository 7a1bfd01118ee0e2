/*
 * Kind 0 dismisses an authorization dialog on the first click only. Any other kind reads a typed
 * debug command from an EditText and runs it against the settings fragment's repository, then
 * dismisses the dialog.
 */
package app.auth;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;

import java.util.Objects;

import app.access.Ref;
import preferences.SettingsRepository;
import navigation.PageController;
import settings.ResetActivationAction;
import settings.SettingsFragment;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class DebugCommandClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (kind) {
            case 0: {
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                Ref ref = (Ref) this.argument;
                // Only the first click dismisses; the flag stays true afterwards.
                if (!((Boolean) ref.value).booleanValue()) {
                    ref.value = Boolean.TRUE;
                    dialogInterface.dismiss();
                }
                break;
            }
            default: {
                EditText editText = (EditText) this.target;
                SettingsFragment settingsFragment = (SettingsFragment) this.argument;
                Editable editable = editText.getText();
                // Surrounding whitespace is trimmed, and the command must then match a case below
                // exactly, except that "set" is followed by its key and value.
                String command = StringsKt.trim(editable).toString();
                SettingsRepository settingsRepository = settingsFragment.settingsRepository;
                ResetActivationAction resetActivationAction = new ResetActivationAction(settingsFragment);
                // Every command beginning with "set " is sent to the set case; all others must
                // match a label exactly.
                switch (command.startsWith("set ") ? "set" : command) {
                    case "debug_rate":
                        settingsRepository.debugSettings.triggerRateDialog();
                        break;
                    case "do crash":
                        // The exception leaves onClick, so the dialog is not dismissed on this
                        // path.
                        throw new RuntimeException();
                    case "open device_management":
                        settingsRepository.pageController.navigateTo(PageController.Companion.deviceManagement(settingsRepository.context), null, true);
                        break;
                    case "set": {
                        // Splits on runs of whitespace. "set subscription_country X" gives three
                        // parts and calls setSubscriptionCountry("X"). "set k" has two parts and
                        // is ignored, and in "set k v w" the extra "w" is dropped.
                        String[] parts = new Regex("\\s+").split(command, 0).toArray(new String[0]);
                        if (parts.length < 3) {
                            break;
                        }
                        if (Objects.equals(parts[1], "subscription_country")) {
                            settingsRepository.debugSettings.setSubscriptionCountry(parts[2]);
                            break;
                        }
                        settingsRepository.debugSettings.setDebugValue(parts[1], parts[2]);
                        break;
                    }
                    case "do screenlock":
                        settingsRepository.debugSettings.triggerScreenlock();
                        break;
                    case "do reset_activation":
                        resetActivationAction.invoke();
                        break;
                    default:
                        break;
                }
                // Unrecognized commands and short set commands also end up dismissing the dialog.
                dialogInterface.dismiss();
            }
        }
    }

    public DebugCommandClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
