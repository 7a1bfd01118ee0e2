/*
 * Shows downloaded issues in a horizontal row, with a placeholder when there are none. The
 * constructor creates a disposable container and then calls the overridable initViews, which
 * inflates the layout, sets up the recycler and restores a stored list height. showDownloads
 * builds a DownloadsAdapter, subscribes to the model's page on the main thread and fills the
 * adapter when items arrive. The nested adapter turns issues into library thumbnails sized from
 * the model's page size. Subscriptions share one container, which is cleared when the view leaves
 * the window.
 */
package com.evsanor.dravino.android.oem.publications.view;

import app.di.AppContainer;

import app.ui.handlers2.SpacingItemDecoration;

import app.util.DeviceUtils;

import kotlin.Unit;

import app.ui.actions.DispatchRunnable;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.dravino.issues.DownloadsViewModel;

import io.reactivex.disposables.CompositeDisposable;

import oi.DownloadsSubscriber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.issue2.Issue;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.v2.thumbnail.view.MyLibraryThumbnailView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import java.util.List;

public class DownloadedView extends FrameLayout {
    /**
     * Assigned before initViews runs, so constructor-time overrides and adapters built later can
     * use it. It is cleared, not disposed, on detach, so it stays usable.
     */
    public final CompositeDisposable subscription;
    /**
     * Pixels added to the stored thumbnail height to get the list height: the thumbnail's extra
     * height plus the top padding.
     */
    public int extraHeight;

    public static final class DownloadsAdapter extends RecyclerView.Adapter<DownloadsAdapter.DownloadViewHolder> {
        public final CompositeDisposable subscription;
        /**
         * Null until a non-empty page arrives. While it is null, the adapter reports four cells
         * whose thumbnails are cleared on bind.
         */
        public List<? extends Issue> items;
        public final DownloadsViewModel model;

        public DownloadsAdapter(DownloadsViewModel downloadsViewModel, CompositeDisposable subscription) {
            super();
            Intrinsics.checkNotNullParameter(subscription, "subscription");
            this.model = downloadsViewModel;
            this.subscription = subscription;
        }

        @Override
        public final long getItemId(int position) {
            String issueCode;
            List<? extends Issue> list = this.items;
            Issue item = list != null ? list.get(position) : null;
            // Ids are the issue code's hash, which works with stable ids across refreshes. A
            // missing list, item or code gives 0, and issues with equal codes share an id.
            return (item == null || (issueCode = item.getIssueCode()) == null) ? 0 : issueCode.hashCode();
        }

        @Override
        public final int getItemCount() {
            List<? extends Issue> list = this.items;
            if (list != null) {
                return list.size();
            }
            return 4;
        }

        @Override
        public final DownloadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            Intrinsics.checkNotNullParameter(parent, "parent");
            Context context = parent.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            MyLibraryThumbnailView myLibraryThumbnailView = new MyLibraryThumbnailView(context, null);
            DownloadViewHolder holder = new DownloadViewHolder(myLibraryThumbnailView);
            DownloadsViewModel downloadsViewModel = this.model;
            // Sized from the model's page width and height. A null model passes null, which leaves
            // the layout size unchanged.
            holder.setThumbnailSize(downloadsViewModel != null ? new Point(downloadsViewModel.pageWidth, downloadsViewModel.pageHeight) : null);
            return holder;
        }

        @Override
        public final void onBindViewHolder(DownloadViewHolder holder, int position) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            // Reapplied on every bind so a reused holder picks up the model's current page size.
            // setThumbnailSize skips the layout pass when nothing changed.
            holder.setThumbnailSize(this.model != null ? new Point(this.model.pageWidth, this.model.pageHeight) : null);
            List<? extends Issue> list = this.items;
            // The updater is built with the holder, position and this adapter, then invoked with
            // the model and the item list. A Unit result marks a bound cell; null marks one that
            // must be cleared.
            NewspaperThumbnailUpdater binder = new NewspaperThumbnailUpdater(holder, position, this);
            // Without a model or loaded items the thumbnail is reset
            if ((Unit) (this.model != null && list != null ? binder.invoke(this.model, list) : null) == null) {
                holder.thumbnailView.clear();
            }
        }

        @Override
        public final void onViewRecycled(DownloadViewHolder holder) {
            Intrinsics.checkNotNullParameter(holder, "holder");
            super.onViewRecycled(holder);
            // The thumbnail's own recycle runs after the base adapter's handling, each time the
            // holder returns to the pool.
            holder.thumbnailView.recycle();
        }

        public static final class DownloadViewHolder extends RecyclerView.ViewHolder {
            public final ThumbnailView thumbnailView;
            public final View thumbnailArea;

            public DownloadViewHolder(ThumbnailView thumbnailView) {
                super(thumbnailView);
                this.thumbnailView = thumbnailView;
                this.thumbnailArea = thumbnailView.findViewById(R.id.thumbnail);
            }

            public final void setThumbnailSize(Point pageSize) {
                // A null size, or a width or height of zero, is ignored, so the cell is never
                // shrunk to nothing. A thumbnail without the thumbnail view id (a null area) is
                // skipped too.
                if (pageSize != null && pageSize.x != 0 && pageSize.y != 0) {
                    View view = this.thumbnailArea;
                    if (view != null) {
                        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                        // Layout is requested only when the size actually changes, so rebinding
                        // with the same size costs no layout pass.
                        if (layoutParams != null && (layoutParams.width != pageSize.x || layoutParams.height != pageSize.y)) {
                            layoutParams.width = pageSize.x;
                            layoutParams.height = pageSize.y;
                            this.itemView.requestLayout();
                        }
                    }
                }
            }
        }
    }

    public DownloadedView(Context context) {
        this(context, null);
    }

    public DownloadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.subscription = new CompositeDisposable();
        Intrinsics.checkNotNullParameter(context, "context");
        // Runs from the constructor, so a subclass override executes before that subclass's field
        // initializers.
        initViews(context);
    }

    public final CompositeDisposable getSubscription() {
        return this.subscription;
    }

    public void initViews(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.my_library_view, this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        // 0 is HORIZONTAL, so downloads scroll sideways in a single row.
        linearLayoutManager.setOrientation(0);
        boolean isTablet = DeviceUtils.isTablet();
        // Spacing and top padding are dp values scaled by density: 20 dp and 8 dp on tablets, 16
        // dp and 0 on phones.
        int keyline = (int) ((isTablet ? 20 : 16) * DeviceUtils.density);
        int topPadding = (int) ((isTablet ? 8 : 0) * DeviceUtils.density);
        int carouselSidePadding = (int) getResources().getDimension(R.dimen.main_side_padding);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.downloads_recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPadding(carouselSidePadding, topPadding, carouselSidePadding, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.addItemDecoration(new SpacingItemDecoration(keyline));
        ThumbnailView.Companion companion = ThumbnailView.Companion;
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext(...)");
        // For example, an extra height of 60 px plus 16 px of top padding (8 dp at density 2)
        // gives 76.
        this.extraHeight = companion.getExtraHeight(context2, false) + topPadding;
        int lastHeight = AppContainer.getExistingInstance().getUserSettings().preferences.getInt("publications_last_calculated_height", 0);
        // 0 means no height has been stored, so the layout's own height is kept. Otherwise the
        // list becomes full width and, for example, 300 + 76 = 376 px tall.
        if (lastHeight != 0) {
            recyclerView.setLayoutParams(new FrameLayout.LayoutParams(-1, lastHeight + this.extraHeight));
        }
    }

    public void showDownloads(final DownloadsViewModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        Point screenSize = DeviceUtils.getScreenSize(getContext());
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.integer.bookmark_thumbnail_width_coefficient, typedValue, true);
        // The coefficient is a float resource; a 1080 px screen with 0.4 gives a 432 px maximum
        // thumbnail width after truncation.
        int maxThumbnailWidth = (int) (screenSize.x * typedValue.getFloat());
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.downloads_recycler_view);
        final DownloadsAdapter downloadsAdapter = new DownloadsAdapter(model, this.subscription);
        downloadsAdapter.setHasStableIds(true);
        recyclerView.setAdapter(downloadsAdapter);
        final class DownloadsObserver extends Lambda implements Function1 {
            DownloadsObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List it = (List) obj;
                Intrinsics.checkNotNull(it);
                boolean isHasItems = !it.isEmpty();
                // 0 is VISIBLE and 8 is GONE, so exactly one of the placeholder and the list is
                // shown.
                DownloadedView.this.findViewById(R.id.downloads_placeholder).setVisibility(!isHasItems ? 0 : 8);
                recyclerView.setVisibility(isHasItems ? 0 : 8);
                if (isHasItems) {
                    downloadsAdapter.items = it;
                    downloadsAdapter.notifyDataSetChanged();
                    // The stored height is read again on each emission, so a value stored after
                    // initViews ran is also applied.
                    int lastHeight = AppContainer.getExistingInstance().getUserSettings().preferences.getInt("publications_last_calculated_height", 0);
                    if (lastHeight != 0) {
                        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                        layoutParams.height = lastHeight + DownloadedView.this.extraHeight;
                        recyclerView.setLayoutParams(layoutParams);
                    }
                    // Posted so it runs after the layout requested by the new items and height.
                    recyclerView.post(new DispatchRunnable(recyclerView, model, 0));
                }
                return Unit.INSTANCE;
            }
        }
        this.subscription.add(model.loadPage(maxThumbnailWidth, screenSize.x, screenSize.y).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DownloadsSubscriber(new DownloadsObserver(), 5)));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the current subscriptions but keeps the container usable for a later
        // showDownloads.
        this.subscription.clear();
    }
}
