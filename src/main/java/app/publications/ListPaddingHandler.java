/*
 * Called with a view that must be non-null but is otherwise unused. It sets the recycler's top
 * padding while keeping its left, right and bottom padding. It then adds a GridItemDecoration with
 * the given spacing that excludes PublicationsHeaderView items.
 */
package app.publications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.view.PublicationsHeaderView;

import java.util.ArrayList;

import decoration.GridItemDecoration;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ListPaddingHandler extends Lambda implements Function1 {
    public final int spacing;
    public final int topPadding;
    public final RecyclerView recyclerView;

    /**
     * i becomes the top padding, in pixels as setPadding takes it, and i2 becomes the decoration
     * spacing.
     */
    public ListPaddingHandler(RecyclerView recyclerView2, int i, int i2) {
        super(1);
        this.recyclerView = recyclerView2;
        this.topPadding = i;
        this.spacing = i2;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((View) obj, "it");
        RecyclerView recyclerView2 = this.recyclerView;
        recyclerView2.setPadding(recyclerView2.getPaddingLeft(), this.topPadding, this.recyclerView.getPaddingRight(), this.recyclerView.getPaddingBottom());
        GridItemDecoration decoration = new GridItemDecoration(this.spacing);
        ArrayList<Class<?>> excluded = new ArrayList<>();
        excluded.add(PublicationsHeaderView.class);
        decoration.setExcludedClasses(excluded);
        // Each call adds one more decoration, so invoking this twice on the same recycler applies
        // two spacing decorations.
        this.recyclerView.addItemDecoration(decoration);
        return Unit.INSTANCE;
    }
}
