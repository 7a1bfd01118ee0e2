package app.publications3;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The coroutine the hub launches in its view model's scope once content cards are wired: it runs
 * initBrazeCards, which keeps collecting the Braze cards into the view model until the scope is
 * cancelled.
 */
public final class InitBrazeCardsCoroutine extends SuspendLambda
        implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final PublicationsHubViewModel viewModel;
    public int label;

    public InitBrazeCardsCoroutine(PublicationsHubViewModel viewModel, Continuation<?> completion) {
        super(2, (Continuation) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new InitBrazeCardsCoroutine(viewModel, completion);
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
        InitBrazeCardsCoroutine task = (InitBrazeCardsCoroutine) (Object) create(scope, completion);
        return task.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                label = 1;
                Object collected = InitBrazeCardsCoroutineKt.initBrazeCards(viewModel, this);
                if (collected == suspended) {
                    return suspended;
                }
                // initBrazeCards only ends by throwing (its collect never completes).
                throw new IllegalStateException("initBrazeCards returned");
            case 1:
                ResultKt.throwOnFailure(result);
                throw new IllegalStateException("initBrazeCards returned");
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
    }
}
