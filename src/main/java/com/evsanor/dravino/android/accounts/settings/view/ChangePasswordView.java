/*
 * A FrameLayout that acts as the ViewHost for a password-change screen. It holds public references
 * to the toolbar, content area, old, new, confirm and strength input layouts, submit button,
 * listener and UserInfoPresenter. None of the constructors assign these, so they must be set
 * before dismiss, onDetachedFromWindow or getContentHeight read them.
 */
package com.evsanor.dravino.android.accounts.settings.view;

import app.di.AppContainer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.textfield.TextInputLayout;

import app.account.userinfo.UserInfoPresenter;

import userview.ViewHost;

public class ChangePasswordView extends FrameLayout implements ViewHost {

    public interface ChangePasswordListener {
        void onPasswordChanged();
        void close();
    }

    public Toolbar toolbar;
    public ViewGroup contentView;
    public TextInputLayout oldPasswordLayout;
    public TextInputLayout newPasswordLayout;
    public TextInputLayout confirmPasswordLayout;
    public TextInputLayout strengthLayout;
    public Button submitButton;
    public ChangePasswordListener listener;

    public UserInfoPresenter presenter;

    public boolean loading;

    public ChangePasswordView(Context context) {
        super(context);
    }

    public ChangePasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChangePasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Dismissal is always reported as a completed change through onPasswordChanged, never close,
     * so setListener must have run first.
     */
    @Override
    public final void dismiss() {
        listener.onPasswordChanged();
    }

    /**
     * The presenter is detached when the view leaves the window, so presenter has to be assigned
     * by then.
     */
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detach();
    }

    /**
     * Strings come from the application context held by AppContainer rather than this view's
     * context, so the container must already exist.
     */
    public final String getStringRes(int id) {
        return AppContainer.getExistingInstance().appContext.getString(id);
    }

    /**
     * Sums both heights, e.g. 400 + 56 = 456 px; both read 0 before the first layout pass.
     */
    public int getContentHeight() {
        return contentView.getHeight() + toolbar.getHeight();
    }

    public void setListener(ChangePasswordListener listener) {
        this.listener = listener;
    }
}
