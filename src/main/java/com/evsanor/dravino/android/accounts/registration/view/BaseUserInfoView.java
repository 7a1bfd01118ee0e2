package com.evsanor.dravino.android.accounts.registration.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;
import com.evsanor.eldoradonewstimes.android.R;
import com.google.android.material.textfield.TextInputLayout;

import app.account.UserProfileRepository;
import app.account.userinfo.BaseUserInfoPresenter;
import userview.UserViewHost;

/**
 * A form that shows and edits the signed-in user's details (e-mail and nickname). bind inflates
 * getLayoutId(), loads the user info through the presenter (progress shows until it arrives) and
 * fills the fields; submit saves the edited values and closes the form when the save succeeds.
 */
public abstract class BaseUserInfoView extends FrameLayout implements UserViewHost {
    public TextView emailInput;
    public TextView nicknameInput;
    public View progress;
    public BaseUserInfoPresenter presenter;
    public UserProfileRepository userProfileRepository;
    /** Run by dismiss(); the host that shows the form sets it. */
    public Runnable onDismiss;

    public BaseUserInfoView(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    /** The service whose user is edited; null by default. */
    public Service getService() {
        return null;
    }

    public BaseUserInfoPresenter createPresenter() {
        return new BaseUserInfoPresenter(getService(), this, null);
    }

    public void bind(UserProfileRepository userProfileRepository) {
        this.userProfileRepository = userProfileRepository;
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        this.emailInput = ((TextInputLayout) findViewById(R.id.til_email)).getEditText();
        this.nicknameInput = ((TextInputLayout) findViewById(R.id.til_nickname)).getEditText();
        this.progress = findViewById(R.id.progress);
        this.presenter = createPresenter();
        showProgress();
        this.presenter.loadUserInfo();
    }

    @Override
    public void bindUser(UserInfo info) {
        this.emailInput.setText(info.email);
        this.nicknameInput.setText(info.nickname);
    }

    /** Saves the edited e-mail and nickname over the loaded user info. */
    public void submit() {
        UserInfo loaded = this.presenter.userInfo;
        UserInfo edited = loaded != null ? new UserInfo(loaded) : new UserInfo();
        edited.email = this.emailInput.getText().toString();
        edited.nickname = this.nicknameInput.getText().toString();
        showProgress();
        this.presenter.saveUserInfo(edited);
    }

    public void showProgress() {
        if (this.progress != null) {
            this.progress.setVisibility(View.VISIBLE);
        }
    }

    public void hideProgress() {
        if (this.progress != null) {
            this.progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss() {
        if (this.presenter != null) {
            this.presenter.disposables.clear();
        }
        if (this.onDismiss != null) {
            this.onDismiss.run();
        }
    }
}
