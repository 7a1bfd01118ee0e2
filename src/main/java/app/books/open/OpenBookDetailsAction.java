/*
 * Defers a call of onOpen with fixed OpenBookDetails so it can be passed where a no-argument
 * Function0 is expected. invoke passes the details on and returns Unit.
 */
package app.books.open;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenBookDetailsAction extends Lambda implements Function0 {
    public final Function1<OpenBookHelper.OpenBookDetails, Unit> onOpen;
    public final OpenBookHelper.OpenBookDetails openBookDetails;

    public OpenBookDetailsAction(Function1<? super OpenBookHelper.OpenBookDetails, Unit> function1, OpenBookHelper.OpenBookDetails openBookDetails) {
        super(0);
        this.onOpen = (Function1<OpenBookHelper.OpenBookDetails, Unit>) function1;
        this.openBookDetails = openBookDetails;
    }

    @Override
    public final Object invoke() {
        Function1<OpenBookHelper.OpenBookDetails, Unit> onOpen = this.onOpen;
        OpenBookHelper.OpenBookDetails openBookDetails = this.openBookDetails;
        // A null openBookDetails throws here, before onOpen runs.
        Intrinsics.checkNotNull(openBookDetails, "$openBookDetails");
        onOpen.invoke(openBookDetails);
        return Unit.INSTANCE;
    }
}
