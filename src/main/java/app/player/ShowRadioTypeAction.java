/*
 * Zero-argument Kotlin callback that dispatches the show-radio-type command to the fragment and
 * returns Unit. super(0) declares the lambda's arity as zero.
 */
package app.player;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ShowRadioTypeAction extends Lambda implements Function0 {
    public final RadioFragment viewModel;

    @Override
    public final Object invoke() {
        this.viewModel.dispatchRadioAction(PlayerCommand.ShowRadioTypeCommand.instance);
        return Unit.INSTANCE;
    }

    public ShowRadioTypeAction(RadioFragment viewModel) {
        super(0);
        this.viewModel = viewModel;
    }
}
