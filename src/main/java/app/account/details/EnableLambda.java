/*
 * Runs when a profile operation is subscribed: it casts the incoming Disposable, emits a
 * LoadingEffect with true on the view model and returns Unit, which satisfies the Function1
 * contract.
 */
package app.account.details;

import kotlin.Unit;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EnableLambda extends Lambda implements Function1 {
    public final /* synthetic */ ProfileViewModel $tmp0;

    public EnableLambda(ProfileViewModel profileViewModel) {
        super(1);
        this.$tmp0 = profileViewModel;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.$tmp0.emit(new ProfileEffect.LoadingEffect(true));
        return Unit.INSTANCE;
    }
}
