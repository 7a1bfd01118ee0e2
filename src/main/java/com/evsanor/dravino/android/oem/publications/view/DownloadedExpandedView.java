/*
 * Shows downloaded issues as a grid instead of the base view's horizontal row. initViews runs from
 * the base constructor, inflates the expanded layout and sets up a grid whose column count comes
 * from an integer resource. showDownloads then builds the shared adapter, derives a thumbnail
 * width from the screen width and column count, and subscribes to the model's page. Results are
 * observed on the main thread and switch between the grid and an empty placeholder.
 */
package com.evsanor.dravino.android.oem.publications.view;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import decoration.GridItemDecoration;

import app.util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import io.reactivex.Observable;

import kotlin.Unit;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.dravino.issues.DownloadsViewModel;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.details.ForwardingConsumerD;

public final class DownloadedExpandedView extends DownloadedView {
    /** Read to make sure the class is initialized before a callback that depends on it runs. */
    public static final int classInit = 0;
    /**
     * Set in initViews, which runs during the base constructor. The field has no initializer, so
     * that value survives. An initializer would reset it after the base constructor returns.
     */
    public int columns;

    @Override
    public final void initViews(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.my_library_view_expanded, this);
        TypedValue typedValue = new TypedValue();
        getResources().getValue(R.integer.download_expanded_view_cols, typedValue, true);
        // TypedValue.data holds the resource's integer value, with references resolved because
        // resolveRefs is true.
        int publicationsNumInRow = typedValue.data;
        this.columns = publicationsNumInRow;
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, publicationsNumInRow);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.downloads_recycler_view);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.addItemDecoration(new GridItemDecoration((int) recyclerView.getResources().getDimension(R.dimen.keyline_1)));
    }

    public DownloadedExpandedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public final void showDownloads(final DownloadsViewModel model) {
        Intrinsics.checkNotNullParameter(model, "model");
        final Point screenSize = DeviceUtils.getScreenSize(getContext());
        // Both paddings are dp values scaled by density and truncated: 40 dp on tablets and 20 dp
        // on phones at the sides, and 12 dp and 20 dp at the top.
        int carouselSidePadding = (int) ((DeviceUtils.isTablet() ? 40 : 20) * DeviceUtils.density);
        int topPadding = (int) ((DeviceUtils.isTablet() ? 12 : 20) * DeviceUtils.density);
        final DownloadedView.DownloadsAdapter downloadsAdapter = new DownloadedView.DownloadsAdapter(model, getSubscription());
        downloadsAdapter.setHasStableIds(true);
        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.downloads_recycler_view);
        // Right and bottom padding are zero. With clipping off, cells can draw into the padding
        // while scrolling.
        recyclerView.setPadding(carouselSidePadding, topPadding, 0, 0);
        recyclerView.setClipToPadding(false);
        recyclerView.setAdapter(downloadsAdapter);
        // Screen width minus the navigation bar, divided by the column count and truncated, minus
        // one keyline. For example, (1080 - 80) / 3 gives 333, and subtracting a 16 px keyline
        // gives 317.
        int columnWidth = (int) ((screenSize.x - getResources().getDimension(R.dimen.nav_bar_side_fixed_size)) / this.columns)
                - (int) getResources().getDimension(R.dimen.keyline_1);
        // The side padding is taken off once more; with 40 px padding, 317 becomes a requested
        // thumbnail width of 277.
        int thumbnailWidth = columnWidth - carouselSidePadding;
        CompositeDisposable subscription = getSubscription();
        Observable observable = model.loadPage(thumbnailWidth, screenSize.x, screenSize.y).observeOn(AndroidSchedulers.mainThread());
        final class DownloadsObserver extends Lambda implements Function1 {
            DownloadsObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object obj) {
                List it = (List) obj;
                if (it.isEmpty()) {
                    DownloadedExpandedView.this.findViewById(R.id.downloads_placeholder).setVisibility(0);
                    recyclerView.setVisibility(8);
                } else {
                    // Items are replaced only when the list is non-empty. An empty result keeps
                    // the previous items and hides the grid behind the placeholder.
                    downloadsAdapter.items = it;
                    downloadsAdapter.notifyDataSetChanged();
                    DownloadedExpandedView.this.findViewById(R.id.downloads_placeholder).setVisibility(8);
                    recyclerView.setVisibility(0);
                }
                return Unit.INSTANCE;
            }
        }
        subscription.add(observable.subscribe(new ForwardingConsumerD(new DownloadsObserver(), 3)));
    }
}
