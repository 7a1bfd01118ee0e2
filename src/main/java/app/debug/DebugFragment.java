package app.debug;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import app.fragments.BaseController;

/**
 * The debug screen. Its arguments (set by AppNavigator.showDebugScreen) are "open_section", the
 * section shown first (1 when none was asked for), and "debug_enabled", whether debug mode is on.
 */
public final class DebugFragment extends BaseController {

    /** Kotlin default-argument form, as AppNavigator calls it: bit 0 of mask drops the bundle. */
    public DebugFragment(Bundle bundle, int mask, Object marker) {
        super((mask & 1) != 0 ? null : bundle);
    }

    public DebugFragment() {
        super(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArgs();
        int section = args.getInt("open_section", 1);
        boolean debugEnabled = args.getBoolean("debug_enabled", false);

        TextView text = new TextView(inflater.getContext());
        int padding = (int) (16 * inflater.getContext().getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        text.setTextIsSelectable(true);
        text.setText("Section: " + section
                + "\nDebug mode: " + (debugEnabled ? "on" : "off")
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")");

        ScrollView root = new ScrollView(inflater.getContext());
        root.setClickable(true);
        root.addView(text);
        return root;
    }
}
