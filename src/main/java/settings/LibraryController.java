/*
 * Coroutine body that writes one captured boolean to the settings' debug mode flag and returns
 * Unit at once, without suspending or reading the flag back.
 */
package settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Stores the debug mode switch of the settings screen (run on the IO dispatcher). */
public final class LibraryController implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsViewModel viewModel;
    public final boolean enabled;

    public LibraryController(SettingsViewModel viewModel, boolean enabled, Continuation<? super Unit> continuation) {
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Stores the value fixed at construction, even if the switch has changed since.
        viewModel.settings.setDebugModeEnabled(enabled);
        return Unit.INSTANCE;
    }
}
