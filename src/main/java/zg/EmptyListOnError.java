package zg;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

/**
 * R8 lambda: the fallback of a failed list load, an empty list (used by
 * PublicationViewModel.loadHubItems, so a failed supplements query shows no items).
 */
public final class EmptyListOnError implements Function {
    public static final EmptyListOnError INSTANCE = new EmptyListOnError();

    private EmptyListOnError() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object error) {
        return CollectionsKt.emptyList();
    }
}
