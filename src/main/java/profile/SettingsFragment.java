package profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsanor.eldoradonewstimes.android.R;

import app.fragments.BaseFragment;

/**
 * The settings screen as a presentable screen (ScreenProvider.createSettingsScreen): hosts the
 * settings list (settings.SettingsFragment) with this screen's arguments, so "settings_mode"
 * picks the sections shown.
 */
public final class SettingsFragment extends BaseFragment {
    private static final String CONTENT_TAG = "settings_content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.settings_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated screen keeps the child the fragment manager restored.
        if (getChildFragmentManager().findFragmentByTag(CONTENT_TAG) == null) {
            settings.SettingsFragment content = new settings.SettingsFragment();
            content.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(view.getId(), content, CONTENT_TAG).commit();
        }
    }
}
