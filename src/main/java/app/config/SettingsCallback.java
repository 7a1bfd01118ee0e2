/*
 * Refreshes one cached AppSettings field per call, chosen by the preference key it is handed, and
 * writes straight into that field so readers never touch SharedPreferences. Some cases derive the
 * value instead of copying it: full screen and debug overlays are gated by other switches, and the
 * directory key sets three fields at once.
 */
package app.config;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Keeps the values AppSettings reads once (in its constructor) in step with its main preferences
 * file: given the key of a changed preference, it reads that one value again with the same
 * default the constructor uses. Keys AppSettings does not keep in a field are ignored.
 */
public final class SettingsCallback implements Function1<Object, Unit> {
    public final AppSettings settings;

    public SettingsCallback(AppSettings settings) {
        this.settings = settings;
    }

    @Override
    public final Unit invoke(Object value) {
        // String.valueOf turns a null key into the text "null", which matches no case, so nothing
        // changes.
        String key = String.valueOf(value);
        AppSettings s = this.settings;
        SharedPreferences prefs = s.mainPrefs;
        switch (key) {
            case "show_highlight_full_screen":
                s.showHighlightFullScreen = prefs.getBoolean(key, true);
                break;
            case "push_id":
                s.pushId = prefs.getString(key, "");
                break;
            case "postpone_sleep":
                s.postponeSleep = prefs.getLong(key, 300000L);
                break;
            case "single_tap_zoom":
                // A missing key falls back to the build's reading default, so the fallback can
                // differ between builds.
                s.singleTapZoom = prefs.getBoolean(key, s.config.readingSettings.singleTapZoomDefault);
                break;
            case "selected_dir": {
                String dirPath = prefs.getString(key, "");
                // An empty or missing path gives null rather than a File for a relative empty
                // path, and the same value goes to all three directory fields so they agree after
                // this change.
                File dir = TextUtils.isEmpty(dirPath) ? null : new File(dirPath);
                s.selectedDir = dir;
                s.storageDir = dir;
                s.issuesDirectory = dir;
                break;
            }
            case "show_accordion_auto":
                s.showAccordionAuto = prefs.getBoolean(key, AppSettings.accordionDefault);
                break;
            case "theme":
                s.theme = prefs.getInt(key, s.config.oemBuildParams.defaultTheme);
                break;
            case "full_screen":
                // The saved switch counts only when the build enables fullscreen: with
                // isFullscreenEnabled false the field stays false whatever was stored.
                s.fullScreen = s.config.settingsOption.isFullscreenEnabled && prefs.getBoolean(key, false);
                break;
            case "show_page_thumbnails":
                s.showPageThumbnails = prefs.getBoolean(key, true);
                break;
            case "transparent_status_bar":
                s.transparentStatusBar = prefs.getBoolean(key, false);
                break;
            case "navigation_hidden":
                s.navigationHidden = prefs.getBoolean(key, false);
                break;
            case "debug_overlays":
                // getDebugMode() is checked first, and when it is false the preference is not read
                // and the field is false even if the stored value is true.
                s.debugOverlays = s.getDebugMode() && prefs.getBoolean(key, false);
                break;
            case "tap_action":
                s.tapAction = prefs.getInt(key, 0);
                break;
            default:
                break;
        }
        // Returning Unit lets this object serve as a Kotlin (Object) -> Unit function, for example
        // inside a SettingsListener.
        return Unit.INSTANCE;
    }
}
