/*
 * Edits a user's email and nickname in a dialog built from the edit_personal_info layout on top of
 * BaseUserInfoView. setService picks the service, bind attaches error-clearing watchers and puts
 * the service's display name in the dialog title, and submit checks both fields before handing
 * over to the base class. The presenter is a BaseUserInfoPresenter built from the current service,
 * this view and the UserInfo given at construction. setService has to run before bind, which
 * dereferences the service.
 */
package com.evsanor.dravino.android.accounts.settings.view;

import app.session.AppSession;

import app.di.AppContainer;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;

import app.account.UserProfileRepository;

import app.account.userinfo.BaseUserInfoPresenter;

public class EditPersonalInfoView extends BaseUserInfoView {

    /**
     * Clears a TextInputLayout's error once its text has changed, so a message set by submit
     * disappears as soon as the user edits that field; the other two callbacks do nothing.
     */
    public final class ErrorClearingTextWatcher implements TextWatcher {

        public TextInputLayout layout;

        public ErrorClearingTextWatcher(TextInputLayout layout) {
            this.layout = layout;
        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void afterTextChanged(Editable s) {
            this.layout.setError(null);
        }
    }

    public UserInfo userInfo;
    public Service service;

    public EditPersonalInfoView(Context context, UserInfo userInfo) {
        super(context);
        this.userInfo = userInfo;
    }

    @Override
    public int getLayoutId() {
        return R.layout.edit_personal_info;
    }

    /**
     * Stays null until setService has been called.
     */
    @Override
    public Service getService() {
        return service;

    }

    /**
     * The service is read through getService, so a presenter created before setService receives
     * null.
     */
    @Override
    public final BaseUserInfoPresenter createPresenter() {
        return new BaseUserInfoPresenter(getService(), this, userInfo);
    }

    @Override
    public final void bind(UserProfileRepository userProfileRepository) {
        super.bind(userProfileRepository);

        // Each input gets its own watcher tied to its own layout, so typing in one field clears
        // only that field's error.
        TextInputLayout emailLayout = this.findViewById(R.id.til_email);
        emailInput.addTextChangedListener(new ErrorClearingTextWatcher(emailLayout));

        TextInputLayout nicknameLayout = this.findViewById(R.id.til_nickname);
        nicknameInput.addTextChangedListener(new ErrorClearingTextWatcher(nicknameLayout));

       ((TextView)this.findViewById(R.id.dialog_title)).setText(this.service.getDisplayName());
    }

    /**
     * An id the service manager does not know falls back to AppSession.getCurrentService() (the preferred available service).
     */
    public void setService(long serviceId) {
        this.service = AppContainer.getExistingInstance().getServiceManager().findById(serviceId);
        if (this.service == null) {
            this.service = AppSession.getCurrentService();
        }
    }

    /**
     * Validation stops at the first empty field: with email "a@b" and an empty nickname, only
     * til_nickname shows error_empty_field and super.submit is not called. TextUtils.isEmpty
     * treats null and zero length as empty, so whitespace-only text passes.
     */
    @Override
    public final void submit() {

        if (TextUtils.isEmpty(emailInput.getText())) {
            TextInputLayout layout = this.findViewById(R.id.til_email);
            layout.setError(this.getContext().getString(R.string.error_empty_field));
            return;
        }

        if (TextUtils.isEmpty(nicknameInput.getText())) {
            TextInputLayout layout = this.findViewById(R.id.til_nickname);
            layout.setError(this.getContext().getString(R.string.error_empty_field));
            return;
        }

        super.submit();
    }
}
