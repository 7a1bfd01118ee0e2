package app.onboarding2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ScrollToPositionFunction extends Lambda implements Function1 {

    public final RecyclerView recyclerView;

    public ScrollToPositionFunction(RecyclerView recyclerView) {
        super(1);
        this.recyclerView = recyclerView;
    }

    @Override
    public Object invoke(Object obj) {
        // The argument must be a Number. Its int value goes to findViewHolderForAdapterPosition, and its result is returned as
        // is.
        return this.recyclerView.findViewHolderForAdapterPosition(((Number) obj).intValue());
    }
}
