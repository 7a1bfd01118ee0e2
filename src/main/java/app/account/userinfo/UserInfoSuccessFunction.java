/*
 * Success handler for BaseUserInfoPresenter.loadUserInfo. It stores the loaded user info on the
 * presenter, hides the progress indicator and hands the view a new UserInfo built from it.
 */
package app.account.userinfo;

import com.evsanor.dravino.android.accounts.registration.view.BaseUserInfoView;
import com.evsanor.dravino.android.view.model.UserInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class UserInfoSuccessFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public UserInfoSuccessFunction(Object receiver) {
        super(1, receiver, BaseUserInfoPresenter.class, "processUserInfoSubscriber", "processUserInfoSubscriber(Lcom/evsanor/dravino/android/view/model/UserInfo;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        UserInfo userInfo = (UserInfo) o;
        BaseUserInfoPresenter presenter = (BaseUserInfoPresenter) this.receiver;
        // The loaded object replaces any earlier one on the presenter before the view is touched,
        // so later code reading presenter.userInfo sees this result.
        presenter.userInfo = userInfo;
        ((BaseUserInfoView) presenter.view).hideProgress();
        // The view gets its own copy of the loaded user info.
        presenter.view.bindUser(new UserInfo(userInfo));
        return Unit.INSTANCE;
    }
}
