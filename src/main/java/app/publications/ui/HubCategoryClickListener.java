/*
 * Click handler for a CustomCategoryAdapter row that reports the row's inner Category, together
 * with the adapter's filter, to the adapter's listener. The listener is read at click time, so one
 * set after binding still receives clicks. With no listener set, the click is ignored.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.evsanor.dravino.android.publications.model.HubItem;

public final class HubCategoryClickListener implements View.OnClickListener {
    public final HubItem.Category category;
    public final CustomCategoryAdapter owner;

    public HubCategoryClickListener(CustomCategoryAdapter customCategoryAdapter, HubItem.Category category) {
        this.owner = customCategoryAdapter;
        this.category = category;
    }

    @Override
    public final void onClick(final View view) {
        final CustomCategoryAdapter customCategoryAdapter = this.owner;
        final HubItem.Category category = this.category;
        Intrinsics.checkNotNullParameter(customCategoryAdapter, "this$0");
        Intrinsics.checkNotNullParameter(category, "$category");
        final CustomCategoryAdapter.OnCustomCategoryClickListener listener = customCategoryAdapter.listener;
        if (listener != null) {
            listener.onCustomCategoryClick(category.getCategory(), customCategoryAdapter.filter);
        }
    }
}
