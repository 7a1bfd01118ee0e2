/*
 * Coroutine body that writes one captured boolean to the view model's hotspot setting; invoke
 * returns Unit straight away, so the coroutine finishes without suspending.
 */
package settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores the hotspot switch of the settings screen (run on the IO dispatcher). */
public final class LayoutRect implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsViewModel viewModel;
    /**
     * The switch state captured at creation; each run writes this same value.
     */
    public final boolean enabled;

    public LayoutRect(SettingsViewModel viewModel, boolean enabled, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        viewModel.hotspot.setEnabled(enabled);
        return Unit.INSTANCE;
    }
}
