/*
 * A horizontal RecyclerView of publication categories. Its constructor sets a horizontal linear
 * layout, edge padding, top padding and uniform cell spacing from dimension resources. The view
 * stores a CategoryListener that callers set; it receives a selected Category paired with a
 * NewspaperFilter.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog4.Category;
import app.ui.handlers2.SpacingItemDecoration;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

public final class CategoriesView extends RecyclerView {

    public CategoryListener listener;

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        // 0 is LinearLayoutManager.HORIZONTAL.
        layoutManager.setOrientation(0);
        setLayoutManager(layoutManager);

        int padding = getResources().getDimensionPixelOffset(R.dimen.publications_edge_padding);
        int cellSpacing = getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing);
        int verticalPadding = getResources().getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing);
        // Only the top gets the vertical spacing and the bottom padding is 0, unlike the symmetric
        // padding in BannersView. Turning off clipToPadding lets items scroll through the padding.
        setPadding(padding, verticalPadding, padding, 0);
        setClipToPadding(false);
        addItemDecoration(new SpacingItemDecoration(cellSpacing));
    }

    public final CategoryListener getListener() {
        return listener;
    }

    public final void setListener(final CategoryListener listener) {
        this.listener = listener;
    }

    public interface CategoryListener {
        void onPublicationSelected(Category category, NewspaperFilter filter);
    }

}
