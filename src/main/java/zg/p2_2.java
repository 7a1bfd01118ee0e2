package zg;

import io.reactivex.functions.Function;

import kotlin.collections.CollectionsKt;

/**
 * R8 lambda: the fallback of a failed list load, an empty list (used by
 * PublicationViewModel.loadHubItems, so a failed supplements query shows no items).
 */
public final class p2_2 implements Function {
    public static final p2_2 d = new p2_2();

    private p2_2() {
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(Object error) {
        return CollectionsKt.emptyList();
    }
}
