/*
 * RecyclerView adapter that lists hub categories, showing each one's display name and, in the
 * count view, its level. Clicking a row goes through HubCategoryClickListener, which passes the
 * inner Category and this adapter's filter to the listener field when one is set. Rows are bound
 * straight from the list, so changes to it need the usual notify calls.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItem;

import app.catalog4.Category;

import java.util.List;

public final class CustomCategoryAdapter extends RecyclerView.Adapter {
    /**
     * Each entry wraps a Category. Only the wrapped Category is shown and reported on click.
     */
    public final List<HubItem.Category> categories;
    public final NewspaperFilter filter;
    public OnCustomCategoryClickListener listener;

    public interface OnCustomCategoryClickListener {
        void onCustomCategoryClick(Category category, NewspaperFilter newspaperFilter);
    }

    public final class CustomCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView countView;
        public final TextView titleView;

        public CustomCategoryViewHolder(final View view) {
            super(view);
            final View viewById = view.findViewById(R.id.title);
            Intrinsics.checkNotNullExpressionValue(viewById, "findViewById(...)");
            this.titleView = (TextView) viewById;
            final View viewById2 = view.findViewById(R.id.count);
            Intrinsics.checkNotNullExpressionValue(viewById2, "findViewById(...)");
            this.countView = (TextView) viewById2;
        }
    }

    public CustomCategoryAdapter(final List<HubItem.Category> categories, final NewspaperFilter filter) {
        this.categories = categories;
        this.filter = filter;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int n) {
        final CustomCategoryViewHolder customCategoryViewHolder = (CustomCategoryViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(customCategoryViewHolder, "holder");
        final HubItem.Category category = this.categories.get(n);
        Intrinsics.checkNotNullParameter(category, "category");
        customCategoryViewHolder.titleView.setText(category.getCategory().getDisplayName());
        // The count view shows the category's level, not a number of items.
        customCategoryViewHolder.countView.setText(String.valueOf(category.getCategory().getLevel()));
        // A new listener on each bind keeps clicks tied to the category now in this recycled row.
        customCategoryViewHolder.itemView.setOnClickListener(new HubCategoryClickListener(this, category));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int n) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.local_store_custom_category_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new CustomCategoryViewHolder(inflate);
    }

    @Override
    public final int getItemCount() {
        return this.categories.size();
    }
}
