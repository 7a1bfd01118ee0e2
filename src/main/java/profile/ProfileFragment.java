package profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.account.details.AccountDetailsFragment;
import app.di.AppContainer;
import app.fragments.BaseFragment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * The profile screen as a presentable screen (ScreenProvider.createProfileScreen): hosts the
 * account details screen (AccountDetailsFragment) for the active service, with the avatar shown
 * and the toolbar kept, as the navigation menu opens it.
 */
public final class ProfileFragment extends BaseFragment {
    private static final String CONTENT_TAG = "profile_content";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout content = new FrameLayout(inflater.getContext());
        content.setId(R.id.profile_content);
        return content;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A recreated screen keeps the child the fragment manager restored.
        if (getChildFragmentManager().findFragmentByTag(CONTENT_TAG) == null) {
            Service service = AppContainer.getInstance().getServiceManager().getActiveService();
            AccountDetailsFragment content = AccountDetailsFragment.factory.newInstance(service != null ? Long.valueOf(service.id) : null, true, false);
            getChildFragmentManager().beginTransaction().replace(view.getId(), content, CONTENT_TAG).commit();
        }
    }
}
