/*
 * Shows channel rows in a RecyclerView, each row either a newspaper cell or a section header. The
 * item's viewType drives both getItemViewType and onCreateViewHolder, and onBindViewHolder then
 * picks the binding from the item's class. A row's viewType and its ChannelItem subtype must
 * therefore agree, or the holder cast fails. Newspaper cells get a click listener that passes the
 * publication to listener, while headers only show text.
 */
package app.channels;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.channels.model.ChannelItem;
import app.ui.HubItemsAdapter;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;

import kotlin.jvm.internal.Intrinsics;

import ui.ext.ViewExtensionsKt;

public final class ChannelsAdapter extends HubItemsAdapter {
    /**
     * areContentsTheSame compares whole items. areItemsTheSame treats rows as the same only when both view type and key match, so
     * equal keys under different types stay separate rows.
     */
    public static final DiffUtil.ItemCallback DIFF_CALLBACK = new DiffUtil.ItemCallback() {
        @Override
        public final boolean areContentsTheSame(Object obj, Object obj2) {
            return Intrinsics.areEqual((ChannelItem) obj, (ChannelItem) obj2);
        }

        @Override
        public final boolean areItemsTheSame(Object obj, Object obj2) {
            ChannelItem oldItem = (ChannelItem) obj;
            ChannelItem newItem = (ChannelItem) obj2;
            return oldItem.viewType == newItem.viewType && Intrinsics.areEqual(oldItem.getKey(), newItem.getKey());
        }
    };
    /**
     * Set by the hosting screen; while it is null, newspaper clicks do nothing. It is read at
     * click time, so it may be assigned after rows are bound.
     */
    public ChannelClickListener listener;

    public interface ChannelClickListener {
        void onClick(Publication2 publication);
    }

    /**
     * Holder for view types other than 1 and 2, and the common type that onBindViewHolder casts
     * every holder to.
     */
    public static class BaseHolder extends RecyclerView.ViewHolder {
        public BaseHolder(View view) {
            super(view);
        }
    }

    public static final class CellHolder extends BaseHolder {
        public final TextView label;

        public CellHolder(View view) {
            super(view);
            // Both cell layouts expose their text under R.id.text, and a missing view fails here
            // when the holder is created rather than later at bind time.
            TextView textView = (TextView) view.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.label = textView;
        }
    }

    public static final class HeaderHolder extends BaseHolder {
        public final TextView label;

        public HeaderHolder(View view) {
            super(view);
            TextView textView = (TextView) view.findViewById(R.id.text);
            Intrinsics.checkNotNullExpressionValue(textView, "findViewById(...)");
            this.label = textView;
        }
    }

    public ChannelsAdapter() {
        super(DIFF_CALLBACK);
    }

    @Override
    public final int getItemViewType(int i) {
        // Each list item supplies its own view type; onCreateViewHolder maps 1 to a newspaper cell
        // and 2 to a header.
        return ((ChannelItem) getItem(i)).viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        BaseHolder baseHolder = (BaseHolder) viewHolder;
        Intrinsics.checkNotNullParameter(baseHolder, "holder");
        ChannelItem item = (ChannelItem) getItem(i);
        // Items that are neither Newspaper nor Header are left unbound, which matches the empty
        // placeholder view created for unknown types.
        if (item instanceof ChannelItem.Newspaper) {
            CellHolder cellHolder = (CellHolder) baseHolder;
            cellHolder.label.setText(((ChannelItem.Newspaper) item).publication.title);
            // A fresh listener is attached on every bind, so a click always carries the item now
            // at this position, not one a recycled holder showed before.
            cellHolder.itemView.setOnClickListener(new ChannelItemClickListener(this, item, 0));
        } else if (item instanceof ChannelItem.Header) {
            ((HeaderHolder) baseHolder).label.setText(((ChannelItem.Header) item).title);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater layoutInflater = ViewExtensionsKt.getLayoutInflater(viewGroup);
        if (i == 1) {
            View inflate = layoutInflater.inflate(R.layout.oem_channels_newspaper_cell, viewGroup, false);
            Intrinsics.checkNotNull(inflate);
            return new CellHolder(inflate);
        } else if (i != 2) {
            // Any view type other than 1 or 2 gets an empty, non-inflated View, so unexpected
            // items still get a holder instead of throwing.
            return new BaseHolder(new View(viewGroup.getContext()));
        } else {
            View inflate2 = layoutInflater.inflate(R.layout.oem_channels_header_cell, viewGroup, false);
            Intrinsics.checkNotNull(inflate2);
            return new HeaderHolder(inflate2);
        }
    }
}
