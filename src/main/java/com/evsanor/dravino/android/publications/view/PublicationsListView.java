/*
 * Shows publication items in a RecyclerView that can switch between a horizontal carousel, a
 * vertical list and a grid. The constructor inflates the layout, starts in grid mode and attaches
 * a scroll listener. setItems and setNewspapers then supply items: they either build a
 * HubItemAdapter once the view has been measured or refresh the HubAdapter already installed.
 * setMode changes the layout manager, the spacing decoration and the adapter together, and
 * checkScrollPosition tells an OnNearEndListener when few items remain. The CompositeDisposable is
 * handed to every adapter built here and is cleared on detach.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di.BooksComponent;
import app.di.ComponentScope;

import decoration.GridItemDecoration;
import app.ui.handlers2.SpacingItemDecoration;

import ui.ext.RecyclerViewExtensionsKt;
import ui.ext.ViewExtensionsKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.adapter.FilteredAdapterWrapper;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;
import com.evsanor.dravino.android.publications.model.HubItemView;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import app.publications.search.PublicationsListScrollListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import filterbuttons.LayoutMode;

import app.books.open.OpenBookHelper;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import app.publications.ui.HubItemAdapter;

import java.util.List;

public final class PublicationsListView extends FrameLayout {

    public static final int DEFAULT_INDEX = 0;
    /**
     * Passed into each HubItemAdapter built by this view, so clearing it on detach disposes
     * whatever those adapters added to it.
     */
    public final CompositeDisposable subscription = new CompositeDisposable();
    /**
     * Read once during construction, and used for three things: the gap between cells, the grid
     * cell width calculation and the reduction of the grid's right padding.
     */
    public final int cellSpacing = getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing);
    public final int verticalCellSpacing = getResources().getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing);
    /**
     * Copied into a HubItemAdapter only when that adapter is built, so changing it later does not
     * reach an adapter that is already installed.
     */
    public boolean haveIssues;

    public OpenBookHelper openBookHelper;

    public RecyclerView itemsRecycler;
    public OnNearEndListener listener;

    public PublicationsListView(@NotNull Context context) {
        this(context, null);
    }

    public PublicationsListView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // The cast throws ClassCastException if the held component is not a BooksComponent.
        openBookHelper = ((BooksComponent) ComponentScope.Holder.instance.getComponent()).createSession();

        View view = LayoutInflater.from(context).inflate(R.layout.publications_list_view, this);
        if (view != null) {
            View itemsRecycler = view.findViewById(R.id.publications_detailed_items_view);
            // The recycler must be stored before setMode runs, because setMode and every other
            // method reach it through getItemsRecycler, which throws while it is unset.
            setItemsRecycler((RecyclerView) itemsRecycler);

            // No adapter exists yet, so this call only installs the grid layout manager,
            // decoration and padding.
            setMode(LayoutMode.Grid);
            getItemsRecycler().addOnScrollListener(new PublicationsListScrollListener(PublicationsListView.this));
        }
    }

    // Notifies the listener once the list is scrolled close to its end
    public static final void checkScrollPosition(PublicationsListView view, RecyclerView recyclerView) {
        int remaining = RecyclerViewExtensionsKt.remainingItemCount(recyclerView);
        // Fires when 0 to 4 items remain and ignores negative counts. It has no memory, so every
        // call in that range notifies again and the listener can hear this several times near the
        // end.
        if (remaining >= 0 && remaining < 5) {
            OnNearEndListener listener = view.listener;
            if (listener != null) {
                listener.onNearEnd(view);
            }
        }
    }

    public final void setListener(@Nullable OnNearEndListener listener) {
        this.listener = listener;
    }

    public final OnNearEndListener getListener() {
        return listener;
    }

    public final void setNewspapers(@NotNull List<? extends HubItemView<?>> newspapers,
                                    @NotNull String baseUrl,
                                    @NotNull NewspaperFilter.FilterMode mode) {
        // Dropping the adapter forces the deferred block to build a fresh one, so the given base
        // URL and mode take effect. For a non-empty list, an installed HubAdapter only receives
        // the new items and keeps its own base URL and mode.
        if (newspapers.isEmpty()) {
            getItemsRecycler().setAdapter(null);
        }

        // Deferred until layout because the cell width comes from getMeasuredWidth, which stays 0
        // until the view is first measured.
        ViewExtensionsKt.doWhenLaidOut(this, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                RecyclerView.Adapter<?> adapter = getItemsRecycler().getAdapter();
                HubAdapter hubAdapter = (HubAdapter) ((adapter instanceof HubAdapter) ? adapter : null);

                if (hubAdapter == null) {
                    int columnCount = getResources().getInteger(R.integer.publications_column_count);
                    // Each column gets an equal share of the width left after padding and one
                    // spacing per column. For example, width 1080, padding 32 and 16, spacing 16
                    // and 3 columns give (1080 - 32 - 16 - 48) / 3 = 328 px, and a height of 328 *
                    // 1.29, truncated to 423 px.
                    int width = (getMeasuredWidth() - getItemsRecycler().getPaddingLeft()
                            - getItemsRecycler().getPaddingRight() - (cellSpacing * columnCount)) / columnCount;

                    RecyclerView recyclerView = getItemsRecycler();
                    Point pageSize = new Point(width, (int) (width * 1.29f));
                    CompositeDisposable subscription = PublicationsListView.this.subscription;
                    HubItemAdapter abstractAdapter = new HubItemAdapter(baseUrl, pageSize, false, subscription, mode, getOpenBookHelper(), 64);
                    abstractAdapter.haveIssues = PublicationsListView.this.getHaveIssues();
                    abstractAdapter.setItems(newspapers);
                    recyclerView.setAdapter(abstractAdapter);
                } else {
                    hubAdapter.setItems(newspapers);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shows the items of a named list. The title (or, without one, the filter's name) labels the
     * list for accessibility; an existing adapter keeps its base URL and mode, a new one lists in
     * mode All.
     */
    public final void setItems(@NotNull List<? extends HubItemView<?>> items, @Nullable String title, @Nullable String filterName) {
        getItemsRecycler().setContentDescription(title != null ? title : filterName);
        RecyclerView.Adapter<?> adapter = getItemsRecycler().getAdapter();
        HubAdapter hubAdapter = adapter instanceof HubAdapter ? (HubAdapter) adapter : null;
        // The installed adapter's base URL and mode are read before setNewspapers runs. For an
        // empty list, setNewspapers then clears that adapter and builds a new one from these same
        // values, so the settings carry over.
        String baseUrl = hubAdapter != null && hubAdapter.baseUrl != null ? hubAdapter.baseUrl : "";
        NewspaperFilter.FilterMode mode = hubAdapter != null && hubAdapter.mode != null ? hubAdapter.mode : NewspaperFilter.FilterMode.All;
        setNewspapers(items, baseUrl, mode);
    }

    public final boolean getHaveIssues() {
        return haveIssues;
    }

    public final void setHaveIssues(boolean haveIssues) {
        this.haveIssues = haveIssues;
    }

    @NotNull
    public final RecyclerView getItemsRecycler() {
        RecyclerView recyclerView = itemsRecycler;
        // Kotlin's Intrinsics throws UninitializedPropertyAccessException here, so any call made
        // before the recycler is set fails at once instead of returning null.
        if (recyclerView == null)
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");

        return recyclerView;
    }

    public final void setItemsRecycler(@NotNull RecyclerView itemsRecycler) {
        this.itemsRecycler = itemsRecycler;
    }

    public final OpenBookHelper getOpenBookHelper() {
        OpenBookHelper openBookHelper1 = openBookHelper;
        if (openBookHelper1 == null)
            Intrinsics.throwUninitializedPropertyAccessException("openBookHelper");

        return openBookHelper1;
    }

    public final void setOpenBookHelper(@NotNull OpenBookHelper openBookHelper) {
        this.openBookHelper = openBookHelper;
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes every disposable that was added but leaves the container usable, so after
        // reattaching, new adapters can add to it again.
        subscription.clear();
    }

    public final void setMode(@NotNull final LayoutMode mode) {
        // Removing every decoration first stops spacing from piling up when the mode changes more
        // than once.
        while (getItemsRecycler().getItemDecorationCount() > 0) {
            getItemsRecycler().removeItemDecorationAt(0);
        }
        switch (mode) {
            case Carousel:
                // horizontal
                getItemsRecycler().setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                getItemsRecycler().addItemDecoration(new SpacingItemDecoration(cellSpacing));
                break;
            case List:
                // vertical
                getItemsRecycler().setLayoutManager(new LinearLayoutManager(getContext(), 1, false));
                getItemsRecycler().addItemDecoration(new GridItemDecoration(cellSpacing));
                break;
            case Grid:
                // Captured by the span lookup below, so full-row items span exactly this many
                // columns.
                final int columnCount = getResources().getInteger(R.integer.publications_column_count);

                GridLayoutManager layoutManager = new GridLayoutManager(getContext(), columnCount);
                layoutManager.setOrientation(1);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    // View types 16 and 27 take the whole row
                    @Override
                    public final int getSpanSize(int position) {
                        RecyclerView.Adapter<?> adapter = getItemsRecycler().getAdapter();
                        // With no adapter set, every position gets a span of 1.
                        Integer viewType = adapter != null ? adapter.getItemViewType(position) : null;

                        boolean isType16 = viewType != null && viewType == 16;
                        boolean isType27 = viewType != null && viewType == 27;

                        return (isType16 || isType27) ? columnCount : 1;
                    }
                });

                getItemsRecycler().setLayoutManager(layoutManager);
                getItemsRecycler().addItemDecoration(new GridItemDecoration(verticalCellSpacing));

                int edgePadding = getResources().getDimensionPixelOffset(R.dimen.publications_edge_padding);
                // The left side keeps the full edge padding while the right side loses one
                // cellSpacing. For example, edge 24 and spacing 16 leave 24 px on the left and 8
                // px on the right.
                getItemsRecycler().setPadding(edgePadding, getItemsRecycler().getPaddingTop(),
                        edgePadding-cellSpacing, getItemsRecycler().getPaddingBottom());
                break;
        }

        // When no HubAdapter is installed, as during construction, only the layout changes here.
        RecyclerView.Adapter<?> adapter = getItemsRecycler().getAdapter();
        HubAdapter hubAdapter = (HubAdapter) ((adapter instanceof HubAdapter) ? adapter : null);
        if (hubAdapter != null) {
            RecyclerView recyclerView = getItemsRecycler();
            HubAdapter abstractAdapter;

            switch (mode) {
                case Carousel:
                case List:
                default:
                    // Carousel and list wrap the installed HubAdapter, whatever it is, in a
                    // FilteredAdapterWrapper.
                    abstractAdapter = new FilteredAdapterWrapper(hubAdapter);
                    break;
                case Grid:
                    // Grid builds a new HubItemAdapter from the old adapter's settings and current
                    // list, taking haveIssues from this view rather than from the old adapter.
                    String baseUrl = hubAdapter.baseUrl;
                    Point pageSize = hubAdapter.pageSize;
                    boolean isCarousel = hubAdapter.carousel;
                    CompositeDisposable subscription = hubAdapter.subscription;
                    NewspaperFilter.FilterMode filterMode = hubAdapter.mode;
                    OpenBookHelper openBookHelper = hubAdapter.openBookHelper;
                    abstractAdapter = new HubItemAdapter(baseUrl, pageSize, isCarousel, subscription, filterMode, openBookHelper, 64);
                    ((HubItemAdapter) abstractAdapter).haveIssues = getHaveIssues();
                    abstractAdapter.setItems(hubAdapter.getCurrentList());
                    break;
            }

            recyclerView.setAdapter(abstractAdapter);
        }
    }

    public final void setTopOffset(int offset) {
        RecyclerView recyclerView = getItemsRecycler();
        // Only the top padding changes, so the side padding that setMode applied for the grid
        // stays in place.
        recyclerView.setPadding(recyclerView.getPaddingLeft(), offset,
                recyclerView.getPaddingRight(), recyclerView.getPaddingBottom());
    }

    /**
     * Called by checkScrollPosition with the view whose list is near its end, so one listener can
     * tell several views apart.
     */
    public interface OnNearEndListener {
        void onNearEnd(@NotNull PublicationsListView view);
    }
}
