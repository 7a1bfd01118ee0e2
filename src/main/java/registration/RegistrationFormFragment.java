package registration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.authorization.collect.AuthorizationFragment;
import app.fragments.BaseFragment;

/**
 * The in-app registration screen (last fallback of ScreenProvider.createSearchPresenter, when no
 * outside sign-in provider is configured): hosts the sign-in screen (AuthorizationFragment) with
 * this screen's arguments and "is_user_signing_up" set, so it opens on the sign-up form.
 */
public final class RegistrationFormFragment extends BaseFragment {
    private static final String CONTENT_TAG = "registration_content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(View.generateViewId());
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated screen keeps the child the fragment manager restored.
        if (getChildFragmentManager().findFragmentByTag(CONTENT_TAG) == null) {
            Bundle args = getArguments() != null ? new Bundle(getArguments()) : new Bundle();
            args.putBoolean("is_user_signing_up", true);
            AuthorizationFragment content = new AuthorizationFragment();
            content.setArguments(args);
            getChildFragmentManager().beginTransaction().replace(view.getId(), content, CONTENT_TAG).commit();
        }
    }
}
