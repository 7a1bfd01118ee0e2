package registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.evsanor.eldoradonewstimes.android.R;

import navigation.ViewScreen;

/**
 * The registration screen as a presentable view screen (ScreenProvider.createPresenter): hosts
 * the in-app registration form (RegistrationFormFragment) with this screen's arguments.
 */
public final class RegistrationFragment extends ViewScreen {
    private static final String CONTENT_TAG = "registration_form";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.registration_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated screen keeps the child the fragment manager restored.
        if (getChildFragmentManager().findFragmentByTag(CONTENT_TAG) == null) {
            RegistrationFormFragment content = new RegistrationFormFragment();
            content.setArguments(getArguments());
            getChildFragmentManager().beginTransaction().replace(view.getId(), content, CONTENT_TAG).commit();
        }
    }
}
