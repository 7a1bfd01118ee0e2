/*
 * Error handler bound to a UserInfoPresenter. UserInfoPresenter.saveUserInfo wraps it in a Page as
 * the consumer for a failed password or e-mail save, and it reports the failure as a long toast on
 * the presenter's view.
 */
package app.account.userinfo;

import app.di.AppContainer;

import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.net.exception.JsonException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SaveErrorFunction extends kotlin.jvm.internal.FunctionReferenceImpl implements Function1 {
    public SaveErrorFunction(Object receiver) {
        super(1, receiver, UserInfoPresenter.class, "handleError", "handleError(Ljava/lang/Throwable;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable error = (Throwable) o;
        Intrinsics.checkNotNullParameter(error, "p0");
        UserInfoPresenter presenter = (UserInfoPresenter) this.receiver;
        // Every error that is not a JsonException shows the generic network-error text.
        String text = AppContainer.getExistingInstance().appContext.getString(R.string.error_network_error);
        Intrinsics.checkNotNullExpressionValue(text, "getString(...)");
        // Server-side errors carry their own message.
        if (error instanceof JsonException) {
            String message = error.getMessage();
            // A server error with a null message produces an empty toast rather than the generic
            // text.
            text = message == null ? "" : message;
        }
        Toast.makeText(presenter.view.getContext(), text, 1).show();
        return Unit.INSTANCE;
    }
}
