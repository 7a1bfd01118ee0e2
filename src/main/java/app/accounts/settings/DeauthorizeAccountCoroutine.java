/*
 * Coroutine body that deauthorizes the view model's selected service off the main thread. It wraps
 * the work in Loading(true) and Loading(false) effects. It asks for a default service when the
 * account manager has none, and ends by calling updateAccountState to either reset the screen or
 * mark it ready.
 */
package app.accounts.settings;

import com.evsanor.dravino.android.core.Service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * The empty label list means the body has no suspension points, so one invokeSuspend call runs it
 * to the end.
 */
@DebugMetadata(c = "com.evsanor.dravino.android.accounts.settings.fragment.list.AccountsViewModel$deauthorizeAccountConfirm$1", f = "AccountsViewModel.kt", l = {}, m = "invokeSuspend")
public final class DeauthorizeAccountCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AccountsViewModel viewModel;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any effect is posted.
        ResultKt.throwOnFailure(obj);
        try {
            try {
                this.viewModel.postEffect(new ProfileEffect.Loading(true));
                AccountsViewModel viewModel = this.viewModel;
                // With no selection, the body does nothing but post the two loading effects.
                Service service = viewModel.selectedService;
                if (service != null) {
                    // The second argument is true for an inactive service and false for an active
                    // one.
                    viewModel.deviceAuthorization.deauthorize(service, !service.active);
                    if (viewModel.getAccount().getDefault() == null) {
                        viewModel.deviceAuthorization.getDefaultService();
                    }
                    viewModel.updateAccountState();
                }
            } catch (Exception e) {
                timber.log.Timber.Forest.d(e);
            }
        } catch (Throwable th) {
            this.viewModel.postEffect(new ProfileEffect.Loading(false));
            throw th;
        }
        this.viewModel.postEffect(new ProfileEffect.Loading(false));
        return Unit.INSTANCE;
    }

    public DeauthorizeAccountCoroutine(AccountsViewModel accountsViewModel, Continuation<? super DeauthorizeAccountCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = accountsViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeauthorizeAccountCoroutine(this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // Each invocation builds a fresh instance through create and runs it with Unit as the
        // result.
        return ((DeauthorizeAccountCoroutine) (Object) create(obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
