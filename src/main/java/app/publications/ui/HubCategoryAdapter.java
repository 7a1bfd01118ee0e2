/*
 * RecyclerView adapter that shows hub categories as fixed-size image tiles with a title.
 * onCreateViewHolder applies the same padding on all sides, and the holder forces each tile to
 * imageWidth by imageHeight. onBindViewHolder builds the image URL from baseUrl and the category
 * id and loads it with Glide, or clears the image when there is no id. Each bind sets a
 * ChannelItemClickListener for the row, and filter and listener are held as public fields for
 * click handling.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItem;

import app.catalog4.Category;
import app.channels.ChannelItemClickListener;

import java.util.List;

public final class HubCategoryAdapter extends RecyclerView.Adapter {
    public final String baseUrl;
    public final List<HubItem.Category> categories;
    public final NewspaperFilter filter;
    /**
     * Tile size in pixels, as FrameLayout.LayoutParams takes it; the padding is applied inside
     * these bounds.
     */
    public final int imageHeight;
    public final int imageWidth;
    public OnHubCategoryClickListener listener;
    public final int padding;

    public interface OnHubCategoryClickListener {
        void onHubCategoryClick(Category category, NewspaperFilter newspaperFilter);
    }

    public final class HubCategoryViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_INDEX = 0;
        public final ImageView imageView;
        public final TextView titleView;

        public HubCategoryViewHolder(final View view, final int n, final int n2) {
            super(view);
            final View viewById = view.findViewById(R.id.image);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.imageView = (ImageView) viewById;
            final View viewById2 = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.titleView = (TextView) viewById2;
            // The inflated layout's params are replaced, so every tile gets exactly this size
            // whatever the layout file declares.
            view.setLayoutParams(new FrameLayout.LayoutParams(n, n2));
            // CENTER_CROP fills the tile and crops the overflow, so images of any aspect ratio
            // cover it.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
    }

    public HubCategoryAdapter(final List<HubItem.Category> categories, final String baseUrl, final NewspaperFilter filter, final int imageWidth, final int imageHeight, final int padding) {
        this.categories = categories;
        this.baseUrl = baseUrl;
        this.filter = filter;
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;
        this.padding = padding;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final HubCategoryViewHolder hubCategoryViewHolder = (HubCategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(hubCategoryViewHolder, "holder");
        // Only the wrapped Category is used for the title, the image and the click.
        final Category category = this.categories.get(n).getCategory();
        Intrinsics.checkNotNullParameter(category, "cat");
        hubCategoryViewHolder.titleView.setText(category.getDisplayName());
        // TextUtils.isEmpty treats null and empty ids alike.
        if (!TextUtils.isEmpty(category.getCategoryId())) {
            // No separator is added, so baseUrl must end with one. For id 42 the URL is baseUrl
            // followed by cat-42.jpg.
            Glide.with(hubCategoryViewHolder.imageView).load(this.baseUrl + "cat-" + category.getCategoryId() + ".jpg").into(hubCategoryViewHolder.imageView);
        } else {
            // Clearing the Glide request and the drawable keeps a recycled tile from showing, or
            // later receiving, the previous category's image.
            Glide.with(hubCategoryViewHolder.imageView).clear(hubCategoryViewHolder.imageView);
            hubCategoryViewHolder.imageView.setImageDrawable(null);
        }
        hubCategoryViewHolder.itemView.setOnClickListener(new ChannelItemClickListener(this, category, 3));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_menu_list_item_category, viewGroup, false);
        final int padding = this.padding;
        // Padding is set once at creation because it is the same for every tile.
        inflate.setPadding(padding, padding, padding, padding);
        return new HubCategoryViewHolder(inflate, this.imageWidth, this.imageHeight);
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}
