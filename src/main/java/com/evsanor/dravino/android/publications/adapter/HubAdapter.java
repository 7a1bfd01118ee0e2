package com.evsanor.dravino.android.publications.adapter;

import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.books.open.OpenBookHelper;
import app.thumbnails.RoundedThumbnail;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists hub rows (HubItemView) as publication thumbnails sized to pageSize, with a full-width
 * loading cell for Loader rows. Subclasses add their own row kinds by view type.
 */
public class HubAdapter extends ListAdapter<HubItemView<?>, HubAdapter.ViewHolder> {
    public final String baseUrl;
    public final Point pageSize;
    public final boolean carousel;
    public final CompositeDisposable subscription;
    public final NewspaperFilter.FilterMode mode;
    public final OpenBookHelper openBookHelper;
    /** Whether thumbnails show the issue date under the cover, and the service name badge. */
    public boolean showTitle = true;
    public boolean showBadge = false;

    public HubAdapter(String baseUrl, Point pageSize, boolean carousel, CompositeDisposable subscription,
                      NewspaperFilter.FilterMode mode, OpenBookHelper openBookHelper) {
        super(new ItemDiff());
        this.baseUrl = baseUrl;
        this.pageSize = pageSize;
        this.carousel = carousel;
        this.subscription = subscription;
        this.mode = mode;
        this.openBookHelper = openBookHelper;
    }

    /** Replaces the rows; the list is copied, so later changes to it are not seen. */
    public void setItems(List<? extends HubItemView<?>> items) {
        submitList(new ArrayList<HubItemView<?>>(items));
    }

    @Override
    public HubItemView<?> getItem(int position) {
        return super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }

    /** The thumbnail item bound to a publication cell. */
    public RoundedThumbnail createItem(Publication2 publication) {
        return new RoundedThumbnail(publication, subscription, baseUrl, pageSize.x, pageSize.y,
                showTitle, showBadge, true, mode);
    }

    public ThumbnailView createThumbnailView(ViewGroup parent) {
        ThumbnailView view = new ThumbnailView(parent.getContext(), null);
        view.setLayoutParams(new RecyclerView.LayoutParams(pageSize.x, ViewGroup.LayoutParams.WRAP_CONTENT));
        return view;
    }

    /** Loader rows get the loading cell; every other row is a thumbnail. */
    public View createView(ViewGroup parent, int viewType) {
        if (viewType == HubItemView.TYPE_LOADER) {
            return LayoutInflater.from(parent.getContext()).inflate(R.layout.pr_loading_cell, parent, false);
        }
        return createThumbnailView(parent);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(createView(parent, viewType));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HubItemView<?> item = getItem(position);
        if (item instanceof HubItemView.Publication && holder.itemView instanceof ThumbnailView) {
            HubItem.Newspaper newspaper = ((HubItemView.Publication) item).firstItem();
            ((ThumbnailView) holder.itemView).bind(createItem(newspaper.getNewspaper()));
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View view) {
            super(view);
        }
    }

    /** A cell with one image (cover or banner art). */
    public static class ItemViewHolder extends ViewHolder {
        public final ImageView image;

        public ItemViewHolder(View view) {
            super(view);
            this.image = view.findViewById(R.id.image);
        }
    }

    /** Rows are the same when they show the same items; contents when they are equal. */
    public static final class ItemDiff extends DiffUtil.ItemCallback<HubItemView<?>> {
        @Override
        public boolean areItemsTheSame(@NonNull HubItemView<?> oldItem, @NonNull HubItemView<?> newItem) {
            return oldItem.equalsByIds(newItem);
        }

        @Override
        public boolean areContentsTheSame(@NonNull HubItemView<?> oldItem, @NonNull HubItemView<?> newItem) {
            return oldItem.equals(newItem);
        }
    }
}
