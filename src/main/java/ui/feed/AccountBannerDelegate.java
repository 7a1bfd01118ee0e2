/*
 * List delegate for the feed's account banner rows. It claims the positions whose item is a
 * BannerItem and inflates the banner layout into a BannerViewHolder. On bind, it tints the text
 * container for the current theme and sets a click listener. FeedAdapter calls isViewType to
 * choose a view type, then createViewHolder and bindViewHolder for rows that match.
 */
package ui.feed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import theme.ThemeUtils;

import views.ViewFactory;

import items.BannerItem;
import items.FeedItem;

import delegates.ListDelegate;

import clicks.DelegateClickListener;

public final class AccountBannerDelegate implements ListDelegate {
    public FeedAdapter.FeedListener listener;

    @Override
    public final boolean isViewType(Object items, int position) {
        List items2 = (List) items;

        // A position outside the list throws IndexOutOfBoundsException.
        return (FeedItem) items2.get(position) instanceof BannerItem;
    }

    @Override
    public final void bindViewHolder(Object items, int position, RecyclerView.ViewHolder holder) {
        List items2 = (List) items;


        BannerViewHolder viewHolder = (BannerViewHolder) holder;
        Context context = viewHolder.itemView.getContext();
        // The color is chosen again on every bind, so a row bound after a theme change picks up
        // the new mode.
        int colorResource = ThemeUtils.isNightMode(context) ? R.color.colorOverlays : R.color.colorSecondaryVariant;
        viewHolder.itemView.findViewById(R.id.llTextContainer).setBackgroundColor(androidx.core.content.ContextCompat.getColor(context, colorResource));
        View target = viewHolder.itemView;
        AccountBannerDelegate delegate = this;
        // A new listener is set on each bind. It holds this delegate and code 1 but no position,
        // so recycled holders need no per-row state.
        target.setOnClickListener(new DelegateClickListener(delegate, 1));
    }

    @Override
    public final RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new BannerViewHolder(ViewFactory.inflate(parent, R.layout.item_account_banner));
    }

    public final class BannerViewHolder extends RecyclerView.ViewHolder {
        public static final int TYPE = 0;

        public BannerViewHolder(View itemView) {
            super(itemView);

        }

    }
}
