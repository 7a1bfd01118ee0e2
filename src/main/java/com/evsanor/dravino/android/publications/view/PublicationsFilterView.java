/*
 * An overlay panel that shows a titled vertical list of filter choices over a background. The
 * constructor inflates publications_filter_view and keeps the container and background views. It
 * also attaches click handlers to the close icon and the background, and gives the item list a
 * linear layout. updateFilter sets the title and swaps the list's item decoration. isWrapContent
 * reports whether the container matches neither the parent's width nor its height. This class only
 * stores the FilterViewListener.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.account.details.NavigationClickListener;
import app.account.details.ToolbarClickListener;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;
import com.evsanor.dravino.android.publications.model.Region;

public final class PublicationsFilterView extends FrameLayout {
    public FilterViewListener listener;
    public ViewGroup container;
    public View background;

    public PublicationsFilterView(Context context, AttributeSet attrs) {
        super(context, attrs);

        View inflate = LayoutInflater.from(context)
                .inflate(R.layout.publications_filter_view, this);
        // When inflate is given a root, it returns that root, so the lookups below search this
        // view's newly added children.
        if (inflate != null) {
            container = (ViewGroup) inflate.findViewById(R.id.publications_filter_view_container);
            background = (View) inflate.findViewById(R.id.publications_filter_view_background);
            // Because inflate is this view, this call replaces the view's own layout params with
            // MATCH_PARENT in both dimensions.
            inflate.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            // close_icon is used without a null check, so the layout must contain it. The
            // background is checked before use.
            inflate.findViewById(R.id.close_icon).setOnClickListener(
                new ToolbarClickListener(this, 7)
            );
            if (background != null) {
                background.setOnClickListener(
                    new NavigationClickListener(this, 5)
                );
            }
            RecyclerView recyclerView = (RecyclerView) inflate
                    .findViewById(R.id.publications_filter_items_view);

            // A LinearLayoutManager defaults to vertical, unlike the horizontal rows elsewhere in
            // this package.
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(linearLayoutManager);
        }
    }

    public final void updateFilter(
        String regionName,
        RecyclerView.ItemDecoration decoration
    ) {
        ((TextView) findViewById(R.id.title)).setText(regionName);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id
                .publications_filter_items_view);
        // Only index 0 is removed, so this expects at most one decoration. Removing it first keeps
        // repeated calls from stacking decorations.
        if (recyclerView.getItemDecorationCount() > 0) {
            recyclerView.removeItemDecorationAt(0);
        }
        // A null decoration or a tablet leaves the list with no decoration. On tablets the old
        // decoration is still removed, but no new one is added.
        if (decoration != null) {
            if (!DeviceUtils.isTablet()) {
                recyclerView.addItemDecoration(decoration);
            }
        }
    }

    /**
     * Returns false if the container's width or height is MATCH_PARENT (-1), otherwise true,
     * including when the container or its params are null. For example, width -1 gives false,
     * while width -2 with height 300 gives true.
     */
    public final boolean isWrapContent() {
        ViewGroup.LayoutParams layoutParams;
        boolean matchesWidth = container != null
                && (layoutParams = container.getLayoutParams()) != null
                && layoutParams.width == -1;
        if (!matchesWidth) {
            boolean matchesHeight = container != null
                    && (layoutParams = container.getLayoutParams()) != null
                    && layoutParams.height == -1;
            if (!matchesHeight) {
                return true;
            }
        }
        return false;
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final FilterViewListener getListener() {
        return listener;
    }

    public final void setContainer(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public final void setListener(FilterViewListener filterViewListener) {
        listener = filterViewListener;
    }

    public interface FilterViewListener {

        void onDismissed();
        void onSectionSelected(CountryCount countryCount, NewspaperFilter newspaperFilter);
        void onPublicationSelected(Category category, NewspaperFilter newspaperFilter);
        void onTagSelected(LanguageFilter languageFilter, NewspaperFilter newspaperFilter);
        void onRegionSelected(Region region);
        void onBookCategorySelected(BookCategory bookCategory, NewspaperFilter newspaperFilter);
    }
}
