/*
 * Wraps a Kotlin function or a CatalogUpdater so it can be passed where RxJava or BaseRenderView
 * expects a callback. The interface method that gets called decides how delegate is cast:
 * Function6 for the six-argument apply, Function2 for accept, Function1 for test, and
 * CatalogUpdater for the two-argument apply. Any other pairing throws ClassCastException.
 */
package app.handlers2;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function6;
import helpers.Lambdas;
import kotlin.jvm.internal.Intrinsics;
import app.premium.PaymentData;
import io.reactivex.functions.BiConsumer;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Predicate;

public final class DelegateFunction implements BaseRenderView.EventPredicate, BiFunction, io.reactivex.functions.Function6, Predicate, BiConsumer {
    public final Object delegate;

    @Override
    public final Object apply(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth) {
        Function6 tmp0 = (Function6) delegate;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(first, "p0");
        Intrinsics.checkNotNullParameter(second, "p1");
        Intrinsics.checkNotNullParameter(third, "p2");
        Intrinsics.checkNotNullParameter(fourth, "p3");
        Intrinsics.checkNotNullParameter(fifth, "p4");
        Intrinsics.checkNotNullParameter(sixth, "p5");
        // The result must be PaymentData, and a null in any of the six arguments is rejected
        // before the delegate is called.
        return (PaymentData) tmp0.invoke(first, second, third, fourth, fifth, sixth);
    }

    @Override
    public final void accept(Object first, Object second) {
        Function2 tmp0 = (Function2) delegate;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        tmp0.invoke(first, second);
    }

    @Override
    public final boolean test(Object value) {
        return (Boolean) Lambdas.invokeChecked((Function1) delegate, "$tmp0", value, "p0", value);
    }

    public DelegateFunction(Object delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object apply(Object first, Object second) {
        CatalogUpdater tmp0 = (CatalogUpdater) delegate;
        List p1 = (List) first;
        tmp0.saveItems((List) second);
        return p1;
    }
}
