/*
 * Runs when a save completes, choosing its work from kind. Kind 0 is the completion action that
 * UserInfoPresenter.saveUserInfo subscribes with: it marks that presenter's save as done and
 * closes its view. Any other kind treats target as a Kotlin callback and calls it with true.
 */
package app.account.userinfo;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// kind 0 finishes a successful save, any other kind reports completion to a callback.
public final class CompletionRunnable implements io.reactivex.functions.Action {
    /**
     * kind decides how run casts target. A target of the wrong type for its kind fails with a
     * ClassCastException inside run.
     */
    public final int kind;
    public final Object target;

    public CompletionRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                UserInfoPresenter userInfoPresenter = (UserInfoPresenter) target;
                // saveDone is set before dismiss, so it is already true when the view goes away.
                userInfoPresenter.saveDone = true;
                userInfoPresenter.view.dismiss();
                return;
            default:
                Function1 completion = (Function1) target;
                Intrinsics.checkNotNullParameter(completion, "$completion");
                completion.invoke(Boolean.TRUE);
                return;
        }
    }
}
