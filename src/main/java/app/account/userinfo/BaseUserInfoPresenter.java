package app.account.userinfo;

import android.widget.Toast;

import app.catalog6.AccountApi;
import app.presenter.BasePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;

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
        super(7);
        // Only view is null-checked; service may be null.
        Intrinsics.checkNotNullParameter(view, "view");
        this.service = service;
        this.view = view;
        this.userInfo = userInfo;
    }

    /**
     * Shows the raw message as a long toast; subclasses may replace this.
     */
    /** Loads the user info of the service; the view gets a copy of it (or an error toast). */
    public void loadUserInfo() {
        UserInfoSuccessFunction onSuccess = new UserInfoSuccessFunction(this);
        UserInfoErrorFunction onError = new UserInfoErrorFunction(this);
        this.disposables.add(AccountApi.fetchUserInfo(this.service).observeOn(AndroidSchedulers.mainThread()).subscribe(onSuccess::invoke, onError::invoke));
    }

    /** Saves the edited name (the profile), then the e-mail; the view closes on success and shows the error otherwise. */
    public void saveUserInfo(UserInfo edited) {
        SaveUserInfoErrorFunction onError = new SaveUserInfoErrorFunction(this);
        this.disposables.add(AccountApi.updateProfile(this.service, edited).andThen(AccountApi.updateEmail(this.service, edited)).observeOn(AndroidSchedulers.mainThread()).subscribe(new NewspaperSelectionRunnable(this, 0), onError::invoke));
    }

    public void showError(Throwable throwable) {
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        Toast.makeText(this.view.getContext(), throwable.getMessage(), 1).show();
    }
}
