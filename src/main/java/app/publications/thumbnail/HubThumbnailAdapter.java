/*
 * Adapts hub items to views with fixed-size thumbnails. Every thumbnail is a ScaledThumbnail of
 * the adapter's page size, and view type 17 becomes a more view whose inner thumbnail has that
 * same size. Calendar items are bound here: they are dimmed while offline and given a click
 * listener. All other items, and all other view types, are handled by the base adapter.
 */
package app.publications.thumbnail;

import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import app.access.NetworkUtils;
import device.DeviceUtils;
import app.handlers.DispatchingClickListener;
import app.publications.ui.HubItemAdapter;
import app.thumbnails.RoundedThumbnail;
import app.thumbnails.ScaledThumbnail;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.home.thumbnail.view.MoreView;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class HubThumbnailAdapter extends HubItemAdapter {
    /**
     * Handed to each thumbnail created by createThumbnail.
     */
    public final boolean calendarEnabled;
    public ViewClickListener clickListener;
    /**
     * Set by hosts that show their own empty view for an empty list (the home carousel); read by
     * such hosts only, the cells do not depend on it.
     */
    public boolean emptyStateEnabled;

    public HubThumbnailAdapter(String baseUrl, Point pageSize, CompositeDisposable subscription, boolean calendarEnabled, NewspaperFilter.FilterMode mode) {
        // The base class receives the arguments before the null checks below run, because Java
        // requires the super call to come first.
        super(baseUrl, pageSize, true, subscription, mode, null, 96);
        Intrinsics.checkNotNullParameter(baseUrl, "baseUrl");
        Intrinsics.checkNotNullParameter(pageSize, "pageSize");
        Intrinsics.checkNotNullParameter(subscription, "subscription");
        Intrinsics.checkNotNullParameter(mode, "mode");
        this.calendarEnabled = calendarEnabled;
    }

    @Override
    public final RoundedThumbnail createThumbnail(Publication2 newspaper) {
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        Point size = this.pageSize;
        // Every thumbnail gets the adapter's page size, featured flag and calendar flag, so all
        // cells in the hub share one size.
        return new ScaledThumbnail(newspaper, subscription, baseUrl, size.x, size.y, featured, calendarEnabled);
    }

    @Override
    public final ThumbnailView createThumbnailView(ViewGroup parent) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ThumbnailView view = super.createThumbnailView(parent);
        // Whether thumbnail views show their control panel comes from a boolean resource, so it
        // may differ by configuration.
        view.setShowControlPanel(view.getResources().getBoolean(R.bool.publications_featured_cell_show_control_panel));
        // This is 4 dp truncated to whole pixels: at density 2.625 it is 10.5, which is set as 10.
        view.findViewById(R.id.thumbnail_frame).setElevation((int) (4 * DeviceUtils.density));
        return view;
    }

    @Override
    public final View createItemView(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        if (viewType != 17) {
            return super.createItemView(parent, viewType);
        }
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        MoreView moreView = new MoreView(context, null);
        View findViewById = moreView.findViewById(R.id.thumbnail);
        // Only the inner thumbnail is sized, matching the page size used for the thumbnails.
        findViewById.getLayoutParams().width = pageSize.x;
        findViewById.getLayoutParams().height = pageSize.y;
        return moreView;
    }

    @Override
    public final void onBindViewHolder(HubAdapter.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Calendar items skip the base binding, so they get only the alpha and the click listener
        // set here.
        if (((HubItemView) getItem(position)) instanceof HubItemView.Calendar) {
            // Connectivity is read at bind time: offline gives alpha 0.5 and online gives 1.0. The
            // value changes only when the item is bound again.
            holder.itemView.setAlpha(NetworkUtils.isConnected() ? 1.0F : 0.5F);
            // A new listener is created on every bind of a calendar item.
            holder.itemView.setOnClickListener(new DispatchingClickListener(this, 2));
            return;
        }
        super.onBindViewHolder(holder, position);
    }

    public interface ViewClickListener {
        void onViewClick(View view);
    }
}
