/*
 * Error handler for BaseUserInfoPresenter.saveUserInfo. It stops the progress indicator and then
 * calls showError. Because that call is virtual, an ErrorDialogPresenter shows its dialog while
 * the base presenter shows a toast.
 */
package app.account.userinfo;

import com.evsanor.dravino.android.accounts.registration.view.BaseUserInfoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SaveUserInfoErrorFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public SaveUserInfoErrorFunction(Object receiver) {
        super(1, receiver, BaseUserInfoPresenter.class, "handleErrorSaveUserInfo", "handleErrorSaveUserInfo(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable error = (Throwable) o;
        Intrinsics.checkNotNullParameter(error, "p0");
        BaseUserInfoPresenter presenter = (BaseUserInfoPresenter) this.receiver;
        ((BaseUserInfoView) presenter.view).hideProgress();
        // Progress is hidden first, so it does not stay on screen behind the error.
        presenter.showError(error);
        return Unit.INSTANCE;
    }
}
