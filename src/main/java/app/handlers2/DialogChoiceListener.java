/*
 * Handles a choice in a list dialog for two settings. Case 0 stores a postpone-sleep duration for
 * an idle-timeout activity, and any other index stores a theme for the settings fragment and then
 * applies the matching app-wide night mode. In both cases which, the chosen row's position, is
 * used directly as an index into the option list.
 */
package app.handlers2;

import android.content.DialogInterface;

import app.config.AppSettings;
import app.di.AppContainer;
import settings.SettingsFragment;
import databinding.FragmentSettinsAllBinding;

import java.util.Objects;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    public final Object target;
    /**
     * Selects the branch in onClick: 0 for the postpone-sleep choice, anything else for the theme
     * choice.
     */
    public final int caseIndex;

    public DialogChoiceListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (caseIndex) {
            case 0:
                IdleTimeoutActivity idleTimeoutActivity = (IdleTimeoutActivity) target;
                Objects.requireNonNull(idleTimeoutActivity);
                dialog.dismiss();
                AppSettings userSettings = AppContainer.getExistingInstance().getUserSettings();
                // which indexes postponeSleepValues directly, so the dialog's rows must line up
                // with that array, and an index past its end throws. The value is kept on the
                // settings object and written under the "postpone_sleep" key with apply, which
                // saves in the background.
                long j = userSettings.postponeSleep = AppSettings.postponeSleepValues[which];
                userSettings.mainPrefs.edit().putLong("postpone_sleep", j).apply();
                // The interaction is marked and keep-screen-on is cleared, then set again only
                // when idleTimeoutMillis() is above zero; a timeout of 0 leaves it off.
                idleTimeoutActivity.markInteraction();
                idleTimeoutActivity.setKeepScreenOn(false);
                idleTimeoutActivity.setKeepScreenOn(
                        idleTimeoutActivity.idleTimeoutMillis() > 0);
                break;
            default:
                SettingsFragment fragment = (SettingsFragment) target;
                SettingsFragment.Factory factory = SettingsFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The index is saved first, so getThemeName and getThemeIndex below read the new
                // choice.
                fragment.getViewModel().userSettings.setThemeIndex(which);
                ((FragmentSettinsAllBinding) fragment.getBinding()).sectionGeneral.itemTheme.setDescription(fragment.getViewModel().userSettings.getThemeName());
                dialog.dismiss();
                // Night mode: 1 for the light theme, 2 for the dark theme, -1 otherwise.
                int themeIndex = fragment.getViewModel().userSettings.getThemeIndex();
                int nightMode = 1;
                // Themes are compared by ordinal, so reordering the ThemeMode enum changes which index
                // counts as light or dark.
                if (themeIndex != AppSettings.ThemeMode.LIGHT.ordinal()) {
                    if (themeIndex == AppSettings.ThemeMode.DARK.ordinal()) {
                        nightMode = 2;
                    } else {
                        nightMode = -1;
                    }
                }
                // setDefaultNightMode applies to the whole app; -1 is AppCompatDelegate's
                // follow-system mode.
                androidx.appcompat.app.AppCompatDelegate.setDefaultNightMode(nightMode);
                break;
        }
    }
}
