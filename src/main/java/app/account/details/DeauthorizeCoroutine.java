/*
 * This coroutine body signs the device out of the view model's current service and sends effects
 * to the view model around that work. It first sends a loading effect. If a current service is
 * set, it marks the device as not authorized for that service and removes the credentials stored
 * under the service's URL and name. Last, it sends the deauthorized effect. The body never returns
 * COROUTINE_SUSPENDED, so one invoke call runs it to the end.
 */
package app.account.details;

import com.evsanor.dravino.android.core.Service;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c="com.evsanor.dravino.android.accounts.settings.fragment.details.AccountDetailsViewModel$deauthorize$1", f = "AccountDetailsViewModel.kt", l={}, m="invokeSuspend")
public final class DeauthorizeCoroutine
extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ProfileViewModel viewModel;

    public DeauthorizeCoroutine(ProfileViewModel profileViewModel, Continuation<? super DeauthorizeCoroutine> completion) {
        super(2, (Continuation) completion);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object object, Continuation<?> completion) {
        // Each launch gets a fresh instance bound to the same view model. The scope argument is
        // not stored.
        return (Continuation) new DeauthorizeCoroutine(this.viewModel, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        DeauthorizeCoroutine deauthorizeCoroutine = (DeauthorizeCoroutine) (Object) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        deauthorizeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown here, before any effect is sent.
        ResultKt.throwOnFailure(result);
        this.viewModel.sendEffect(new ProfileEffect.LoadingEffect(true));
        ProfileViewModel profileViewModel = this.viewModel;
        Service service = profileViewModel.currentService;
        if (service != null) {
            profileViewModel.deviceAuthorizationManager.setDeviceAuthorized(service, false);
            profileViewModel.deviceAuthorizationManager.removeCredentials(service.url, service.getName());
        }
        // This effect is sent even when currentService is null, so observers receive it whether or
        // not any credentials were removed.
        this.viewModel.sendEffect(ProfileEffect.DeauthorizedEffect.INSTANCE);
        return Unit.INSTANCE;
    }
}
