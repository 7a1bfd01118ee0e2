package app.account.details;

import fr.Unit;
import hq.Disposable;
import sr.Function1;
import tr.Lambda;

/**
 * Receives a Disposable, which it ignores, and switches the loading state on.
 */
public final class EnableLambda extends Lambda implements Function1 {
    public final /* synthetic */ ProfileViewModel $tmp0;

    public EnableLambda(ProfileViewModel profileViewModel) {
        super(1);
        this.$tmp0 = profileViewModel;
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        Disposable disposable = (Disposable) obj;
        this.$tmp0.emit(new ProfileEffect.LoadingEffect(true));
        return Unit.INSTANCE;
    }
}
