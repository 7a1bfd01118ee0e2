package app.account.userinfo;

import app.authorization.collect.Page;
import app.catalog6.AccountApi;
import app.loading.ProgressDialogPresenter;
import app.presenter.BasePresenter;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.jvm.internal.Intrinsics;

import userview.ViewHost;

public final class UserInfoPresenter extends BasePresenter {
    public boolean saveDone;
    public final ViewHost view;
    public final Service service;
    public final UserInfo userInfo;

    public UserInfoPresenter(ViewHost view, Service service, UserInfo userInfo) {
        super(7);
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(service, "service");
        this.view = view;
        this.service = service;
        this.userInfo = userInfo;
    }

    /**
     * Without a repeated e-mail only the password is changed; with one, the e-mail update runs
     * first and the password change is chained after it.
     */
    public final void saveUserInfo(String newPassword, String repeatNewPassword, String repeatNewEmail) {
        io.reactivex.Completable completable;
        // Null and empty both mean no e-mail change.
        if (repeatNewEmail == null || repeatNewEmail.length() == 0) {
            UserInfo currentUserInfo = this.userInfo;
            if (currentUserInfo != null) {
                CharSequence password = currentUserInfo.password;
                if (password == null || password.length() == 0) {
                    completable = AccountApi.changePassword(this.service, newPassword, repeatNewPassword);
                } else {
                    completable = AccountApi.changePassword(this.service, newPassword, repeatNewPassword);
                }
            } else {
                completable = AccountApi.changePassword(this.service, newPassword, repeatNewPassword);
            }
        } else {
            // The e-mail is updated first, then the password is changed.
            Service currentService = this.service;
            // A fresh UserInfo carries only the new e-mail; the stored userInfo is left untouched.
            UserInfo emailUpdate = new UserInfo();
            emailUpdate.email = repeatNewEmail;
            completable = AccountApi.updateEmail(currentService, emailUpdate).andThen(AccountApi.changePassword(currentService, newPassword, repeatNewPassword));
        }
        // The subscription is added to the presenter's disposables, so it is disposed along with
        // them.
        io.reactivex.disposables.CompositeDisposable compositeDisposable = this.disposables;
        // A ProgressDialogPresenter built from the view context wraps the call; success runs
        // CompletionRunnable kind 0, and failure goes to SaveErrorFunction.
        compositeDisposable.add(completable.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).compose(new ProgressDialogPresenter<>(this.view.getContext())).subscribe(new CompletionRunnable(this, 0), new Page(new SaveErrorFunction(this), 2)));
    }

    /**
     * The change-password form's submit, in the order the form reads its fields: the current
     * password (its newPasswordLayout), the new one (confirmPasswordLayout, already checked against
     * its repetition) and the e-mail (oldPasswordLayout, empty unless the form asks for it). These
     * are saveUserInfo's arguments: the server gets the current and the new password, after the
     * e-mail when one is given.
     */
    public final void changePassword(String currentPassword, String newPassword, String email) {
        saveUserInfo(currentPassword, newPassword, email);
    }
}
