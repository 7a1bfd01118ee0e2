/*
 * Shows a run of publications in a RecyclerView with nested scrolling turned off. The default is a
 * horizontal carousel, and subclasses can switch to a grid. Overridable hooks set the layout id,
 * carousel flag, span count, edge padding, item size and cell spacing; the constructor reads the
 * first four to build the layout manager and decorations. displayNewspapers sizes a cell, installs
 * a new HubItemAdapter that carries this view's flags and shared CompositeDisposable, and restores
 * a layout state produced by getRecyclerState. A ScrollListener hears when few items remain.
 */
package com.evsanor.dravino.android.publications.view;

import android.content.Context;
import android.graphics.Point;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HubItemsAdapter;

import decoration.GridItemDecoration;
import app.ui.handlers2.SpacingItemDecoration;

import app.util.DeviceUtils;

import ui.ext.RecyclerViewExtensionsKt;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItemView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import app.publications.search.PublicationsSectionScrollListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

import app.publications.ui.HubItemAdapter;

public class PublicationsSectionView extends FrameLayout {

    public final CompositeDisposable subscription = new CompositeDisposable();
    public RecyclerView itemsRecycler;
    public Object idObject;
    public boolean haveIssues;
    public boolean linkedService;
    public ScrollListener scrollListener;

    public PublicationsSectionView(Context context) {
        this(context, null);
    }

    public PublicationsSectionView(@NotNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // getLayoutId, isCarousel, getGridSpanCount and getGridEdgePadding run here, before any
        // subclass field initializer. Overrides must therefore return values that do not depend on
        // subclass fields.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        if (view != null) {
            View itemsRecycler = view.findViewById(R.id.publications_carousel_items_view);
            setItemsRecycler((RecyclerView) itemsRecycler);

            if (isCarousel()) {
                // horizontal
                getItemsRecycler().setLayoutManager(new LinearLayoutManager(getContext(), 0, false));
                getItemsRecycler().addItemDecoration(new SpacingItemDecoration(getCellSpacing()));
            } else {
                getItemsRecycler().setLayoutManager(new GridLayoutManager(context, getGridSpanCount()));
                getItemsRecycler().addItemDecoration(new GridItemDecoration(getCellSpacing()));
                int edge = getGridEdgePadding();
                // The right padding subtracts the base cell-spacing dimension rather than
                // getCellSpacing. An override of getCellSpacing therefore changes the decoration
                // but not this padding.
                int cellSpacing = view.getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing);
                getItemsRecycler().setPadding(edge, getItemsRecycler().getPaddingTop(),
                        edge - cellSpacing, getItemsRecycler().getPaddingBottom());
            }

            // Disabled so this recycler does not pass its scrolls on to a nested-scrolling parent.
            getItemsRecycler().setNestedScrollingEnabled(false);
            getItemsRecycler().addOnScrollListener(new PublicationsSectionScrollListener(PublicationsSectionView.this));
        }
    }

    // Notifies the listener once the list is scrolled close to its end
    public static final void checkScrollPosition(PublicationsSectionView view, RecyclerView recyclerView) {
        int remaining = RecyclerViewExtensionsKt.remainingItemCount(recyclerView);
        // Notifies when 0 to 4 items remain, and every qualifying call notifies again.
        if (remaining >= 0 && remaining < 5) {
            ScrollListener listener = view.scrollListener;
            if (listener != null) {
                listener.onScrolled();
            }
        }
    }

    public int getGridEdgePadding() {
        return getResources().getDimensionPixelOffset(R.dimen.publications_edge_padding);
    }

    /**
     * Read only when isCarousel returns false.
     */
    public int getGridSpanCount() {
        return 2;
    }

    public int getLayoutId() {
        return R.layout.publications_carousel_view;
    }

    public boolean isCarousel() {
        return true;
    }

    public final boolean getHaveIssues() {
        return haveIssues;
    }

    public final void setHaveIssues(boolean haveIssues) {
        this.haveIssues = haveIssues;
    }

    public final void setLinkedService(boolean linkedService) {
        this.linkedService = linkedService;
    }

    @Nullable
    public final ScrollListener getScrollListener() {
        return scrollListener;
    }

    public final void setScrollListener(@Nullable ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    @NotNull
    public final CompositeDisposable getSubscription() {
        return subscription;
    }
    @NotNull
    public final RecyclerView getItemsRecycler() {
        RecyclerView recyclerView = itemsRecycler;
        if (recyclerView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("itemsRecycler");
        }
        return recyclerView;
    }

    public final void setItemsRecycler(@NotNull RecyclerView itemsRecycler) {
        this.itemsRecycler = itemsRecycler;
    }

    public final Object getIdObject() {
        return idObject;
    }

    public final void setIdObject(Object idObject) {
        this.idObject = idObject;
    }

    public int getItemHeight() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_height);
    }

    public int getItemWidth() {
        // Adjusts the width only on a tablet with the auto-adjust flag set. It divides the screen
        // height minus the bottom bar into cells of width plus spacing and decides from the
        // leftover. For example, width 300 and spacing 20 give 320 px cells. A free height of 1900
        // leaves 300, which is between 64 (20%) and 304 (95%), so 300 is kept. A free height of
        // 1600 leaves 0, so the width shrinks to 270.
        boolean timeAdjustParams = getContext().getResources().getBoolean(R.bool.publication_auto_adjust_item_width);
        int width = getContext().getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_width);

        if (timeAdjustParams && DeviceUtils.isTablet()) {
            int screenHeight = DeviceUtils.getScreenHeight(getContext());
            int navbarHeight = getContext().getResources().getDimensionPixelOffset(R.dimen.nav_bar_bottom_fixed_size);

            int cellHeight = width + getCellSpacing();
            double remain = (screenHeight - navbarHeight) % cellHeight;
            if (remain > cellHeight * 0.95) {
                return (int) (width * 1.05);
            } else if (remain < cellHeight * 0.2) {
                return (int) (width * 0.9);
            }
        }
        return width;
    }

    public int getCellSpacing() {
        return getContext().getResources().getDimensionPixelOffset(R.dimen.publications_publication_cell_spacing);
    }

    public Point computeItemSize(int width, int height) {
        // Tablets keep the requested size unchanged.
        if (DeviceUtils.isTablet()) {
            return new Point(width, height);
        }
        // On phones, the width is capped at half of the shorter screen side after four spacings
        // are subtracted, and the height scales by the same ratio. For example, a 1080 x 2340
        // screen with spacing 16 caps the width at (1080 - 64) / 2 = 508, so 600 x 800 becomes 508
        // x 677, while 300 x 400 stays the same. The width passed in must be non-zero for the
        // scaling.
        Point size = DeviceUtils.getScreenSize(getContext());
        int cellSpacing = getCellSpacing();
        int cellHeight = Math.min(size.x, size.y);
        int cellWidth = width;
        int start = (cellHeight - cellSpacing * 4) / 2;
        cellWidth = Math.min(cellWidth, start);
        int cellHeight1 = height * cellWidth / width;
        return new Point(cellWidth, cellHeight1);
    }

    /** Shows the publications of a search in the carousel; same as displayAllNewspapers. */
    public final void setPublications(@NotNull List<? extends HubItemView<?>> newspapers, @NotNull String baseUrl, @Nullable Parcelable recyclerState) {
        displayAllNewspapers(newspapers, baseUrl, recyclerState);
    }

    public final void displayAllNewspapers(@NotNull List<? extends HubItemView<?>> newspapers, @NotNull String baseUrl, @Nullable Parcelable recyclerState) {
        displayNewspapers(newspapers, baseUrl, recyclerState, NewspaperFilter.FilterMode.All);
    }

    public void displayNewspapers(@NotNull List<? extends HubItemView<?>> newspapers,
                                  @NotNull String baseUrl,
                                  @Nullable Parcelable recyclerState,
                                  @NotNull NewspaperFilter.FilterMode mode) {
        int itemWidth = getItemWidth();
        int itemHeight = getItemHeight();
        Point pageSize = computeItemSize(itemWidth, itemHeight);

        // Every call builds a new adapter and replaces whichever one is installed.
        HubItemAdapter adapter = createAdapter(baseUrl, pageSize, mode);

        adapter.setItems(newspapers);
        getItemsRecycler().setAdapter(adapter);

        // Restored after the adapter is set, so the saved scroll position applies to the new
        // items.
        RecyclerView.LayoutManager layoutManager = getItemsRecycler().getLayoutManager();
        if (layoutManager != null) {
            layoutManager.onRestoreInstanceState(recyclerState);
        }
    }

    @NotNull
    public HubItemAdapter createAdapter(@NotNull String baseUrl, @NotNull Point pageSize, @NotNull NewspaperFilter.FilterMode mode) {
        // Subclasses can override this to supply their own adapter. The flags are copied at
        // creation, so later setHaveIssues or setLinkedService calls only reach adapters built
        // afterwards.
        HubItemAdapter adapter = new HubItemAdapter(baseUrl, pageSize, isCarousel(), subscription, mode, null, 96);
        adapter.haveIssues = haveIssues;
        adapter.linkedService = linkedService;
        return adapter;
    }

    public final void clearSubscriptions() {
        // Disposes whatever the adapters added to the shared container and leaves it usable for
        // the next adapter.
        subscription.clear();
    }

    public final Parcelable getRecyclerState() {
        RecyclerView.LayoutManager layoutManager = getItemsRecycler().getLayoutManager();
        // Returns null when no layout manager is set; otherwise the result can be passed back to
        // displayNewspapers as recyclerState.
        return layoutManager != null ? layoutManager.onSaveInstanceState() : null;
    }

    public interface ScrollListener {
        void onScrolled();
    }
}
