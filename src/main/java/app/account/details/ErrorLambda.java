/*
 * Error handler for a profile operation: it logs the Throwable at debug level through Timber, then
 * emits an ErrorEffect carrying its message, which is null when the throwable has no message.
 */
package app.account.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorLambda extends Lambda implements Function1 {
    public final /* synthetic */ ProfileViewModel $tmp0;

    public ErrorLambda(ProfileViewModel profileViewModel) {
        super(1);
        this.$tmp0 = profileViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        timber.log.Timber.Forest.d(th);
        this.$tmp0.emit(new ProfileEffect.ErrorEffect(th.getMessage()));
        return Unit.INSTANCE;
    }
}
