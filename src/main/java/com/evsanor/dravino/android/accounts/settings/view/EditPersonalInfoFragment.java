package com.evsanor.dravino.android.accounts.settings.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.view.model.UserInfo;
import com.evsanor.eldoradonewstimes.android.R;

import app.di.AppContainer;
import fragments.BaseDialogFragment;

/**
 * The editor of the signed-in user's name and e-mail that the account details screen opens
 * (DialogClickListener, through ScreenProvider.createEditPersonalInfoFragment). Arguments:
 * preferred_service (the service id), user_info (the user shown) and requestForResult. Its save
 * button submits the form; a save the server took reports requestForResult with RESULT_OK to the
 * result target, and the editor closes (a dialog on tablets, a screen of the dialog router on
 * phones).
 */
public final class EditPersonalInfoFragment extends BaseDialogFragment {
    public EditPersonalInfoView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        this.view = new EditPersonalInfoView(requireContext(), (UserInfo) args.getParcelable("user_info"));
        this.view.setService(args.getLong("preferred_service"));
        this.view.onDismiss = this::onSaved;
        this.view.bind(AppContainer.getExistingInstance().userProfileRepositoryProvider.get());
        this.view.findViewById(R.id.account_edit_save).setOnClickListener(v -> this.view.submit());
        return this.view;
    }

    public void onSaved() {
        Fragment target = this.resultTarget != null ? this.resultTarget.get() : null;
        int requestCode = requireArguments().getInt("requestForResult", -1);
        close();
        if (target != null && requestCode != -1) {
            target.onActivityResult(requestCode, Activity.RESULT_OK, null);
        }
    }

    public void close() {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
