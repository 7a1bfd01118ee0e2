/*
 * This callback takes a string result and passes it to the profile view model inside an open-auth
 * effect.
 */
package app.account.details;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StringResultHandler
extends Lambda
implements Function1 {
    public final ProfileViewModel viewModel;

    public StringResultHandler(ProfileViewModel profileViewModel) {
        super(1);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Object invoke(Object object) {
        String string2 = (String) object;
        this.viewModel.sendEffect(new ProfileEffect.OpenAuthEffect(string2));
        return Unit.INSTANCE;
    }
}
