package app.books.open;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Delays calling onOpen with the captured details until invoked, and always returns Unit.
 */
public final class OpenBookDetailsAction extends Lambda implements Function0 {
    public final Function1<LibraryController.OpenBookDetails, Unit> onOpen;
    public final LibraryController.OpenBookDetails openBookDetails;

    public OpenBookDetailsAction(Function1<? super LibraryController.OpenBookDetails, Unit> function1, LibraryController.OpenBookDetails openBookDetails) {
        this.onOpen = (Function1<LibraryController.OpenBookDetails, Unit>) function1;
        this.openBookDetails = openBookDetails;
        super(0);
    }

    @Override
    public final Object invoke() {
        Function1<LibraryController.OpenBookDetails, Unit> onOpen = this.onOpen;
        LibraryController.OpenBookDetails openBookDetails = this.openBookDetails;
        Intrinsics.checkNotNull(openBookDetails, "$openBookDetails");
        onOpen.invoke(openBookDetails);
        return Unit.a;
    }
}
