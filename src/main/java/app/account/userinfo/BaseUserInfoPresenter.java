package app.account.userinfo;

import android.widget.Toast;

import app.presenter.BasePresenter;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import userview.UserViewHost;

/**
 * Holds the view and its user info; userInfo may be null until the load handler sets it.
 */
public class BaseUserInfoPresenter extends BasePresenter {
    public final Service service;
    public UserViewHost view;
    public UserInfo userInfo;

    public BaseUserInfoPresenter(Service service, UserViewHost view, UserInfo userInfo) {
        // Only view is null-checked; service may be null.
        Intrinsics.checkNotNullParameter(view, "view");
        super(7);
        this.service = service;
        this.view = view;
        this.userInfo = userInfo;
    }

    /**
     * Shows the raw message as a long toast; subclasses may replace this.
     */
    public void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Toast.makeText(this.view.getContext(), throwable.getMessage(), 1).show();
    }
}
