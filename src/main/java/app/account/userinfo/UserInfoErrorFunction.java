/*
 * Error handler for BaseUserInfoPresenter.loadUserInfo. It logs the error at debug level through
 * Timber, hides progress, and shows the generic network-error text as a long toast whatever the
 * cause. The presenter's userInfo is left as it was.
 */
package app.account.userinfo;

import app.di.AppContainer;

import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.registration.view.BaseUserInfoView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoErrorFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public UserInfoErrorFunction(Object receiver) {
        super(1, receiver, BaseUserInfoPresenter.class, "handleErrorUserInfoSubscriber", "handleErrorUserInfoSubscriber(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable error = (Throwable) o;
        // Unlike the other handlers, this one does no null check on the error before using it.
        BaseUserInfoPresenter presenter = (BaseUserInfoPresenter) this.receiver;
        timber.log.Timber.Forest.d(error);
        ((BaseUserInfoView) presenter.view).hideProgress();
        Toast.makeText(presenter.view.getContext(), AppContainer.getExistingInstance().appContext.getString(R.string.error_network_error), 1).show();
        return Unit.INSTANCE;
    }
}
