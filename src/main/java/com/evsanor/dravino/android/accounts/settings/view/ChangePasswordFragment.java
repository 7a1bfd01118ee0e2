package com.evsanor.dravino.android.accounts.settings.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;
import com.evsanor.eldoradonewstimes.android.R;

import app.account.userinfo.UserInfoPresenter;
import app.di.AppContainer;
import app.session.AppSession;
import fragments.BaseDialogFragment;
import ui.listeners.ConfirmFocusListener;
import ui.listeners.MultiActionClickListener;
import ui.listeners.PasswordFocusListener;
import ui.listeners.SubmitOrShareClickListener;

/**
 * The change-password form that the account details screen's password row opens. Arguments:
 * preferred_service (the service id) and user_info. Its views take the roles the form's listeners
 * give them: newPasswordLayout the current password (required), confirmPasswordLayout the new one
 * (6 characters or more), strengthLayout its repetition and oldPasswordLayout the e-mail, asked only
 * while loading is set (kept unset here: the signed-in account has its e-mail). Submit sends them
 * through UserInfoPresenter; a change the server took or the toolbar's arrow closes the form.
 */
public final class ChangePasswordFragment extends BaseDialogFragment implements ChangePasswordView.ChangePasswordListener {
    public ChangePasswordView view;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        ChangePasswordView form = (ChangePasswordView) inflater.inflate(R.layout.change_password_view, container, false);
        form.contentView = form.findViewById(R.id.account_edit_password_content);
        form.toolbar = form.findViewById(R.id.toolbar);
        form.oldPasswordLayout = form.findViewById(R.id.til_account_email);
        form.newPasswordLayout = form.findViewById(R.id.til_current_password);
        form.confirmPasswordLayout = form.findViewById(R.id.til_new_password);
        form.strengthLayout = form.findViewById(R.id.til_repeat_password);
        form.submitButton = form.findViewById(R.id.account_edit_password_save);
        form.toolbar.setTitle(R.string.account_edit_change_password);
        form.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        form.toolbar.setNavigationOnClickListener(new MultiActionClickListener(form, 0));
        form.confirmPasswordLayout.getEditText().setOnFocusChangeListener(new PasswordFocusListener(form));
        form.strengthLayout.getEditText().setOnFocusChangeListener(new ConfirmFocusListener(form));
        form.submitButton.setOnClickListener(new SubmitOrShareClickListener(form, 0));
        Service service = AppContainer.getExistingInstance().getServiceManager().findById(args.getLong("preferred_service"));
        if (service == null) {
            service = AppSession.getCurrentService();
        }
        form.presenter = new UserInfoPresenter(form, service, (UserInfo) args.getParcelable("user_info"));
        form.setListener(this);
        this.view = form;
        return form;
    }

    @Override
    public void onPasswordChanged() {
        close();
    }

    @Override
    public void close() {
        if (getShowsDialog()) {
            dismissAllowingStateLoss();
        } else {
            getParentFragmentManager().popBackStack();
        }
    }
}
