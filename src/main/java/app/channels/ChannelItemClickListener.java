/*
 * Handles clicks for five unrelated views, with kind choosing the behaviour. Kind 0 forwards a
 * channel newspaper's publication to the adapter's listener, and kind 1 opens the library through
 * a nav bar controller. Kind 2 rebinds a newspaper item onto the clicked view, kind 3 reports a
 * hub category click together with the adapter's filter, and any other value switches a calendar
 * view's type. owner and payload are cast according to kind, so whoever creates the listener must
 * pair each kind with the matching two objects, or the cast fails with ClassCastException at click
 * time.
 */
package app.channels;

import android.content.Context;
import android.view.View;

import app.catalog4.Category;
import app.channels.model.ChannelItem;
import app.download.NewspaperItem;
import app.menu.NavBarController;
import app.publications.ui.HubCategoryAdapter;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.oem.publications.thumbnail.view.OrderThumbnailView;
import com.evsanor.dravino.android.view.CalendarView;

import kotlin.jvm.internal.Intrinsics;

public final class ChannelItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 3, negative ones included, falls
     * through to the calendar branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ChannelItemClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.owner = obj;
        this.payload = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChannelsAdapter adapter = (ChannelsAdapter) this.owner;
                ChannelItem item = (ChannelItem) this.payload;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                ChannelsAdapter.ChannelClickListener channelClickListener = adapter.listener;
                // A null adapter listener makes the click do nothing, and the listener is read at
                // click time, so one set after binding still receives it.
                if (channelClickListener != null) {
                    // The cast to ChannelItem.Newspaper assumes kind 0 is attached only to
                    // newspaper rows, as ChannelsAdapter does in onBindViewHolder.
                    channelClickListener.onClick(((ChannelItem.Newspaper) item).publication);
                    return;
                }
                return;
            case 1:
                NavBarController navBarController = (NavBarController) this.owner;
                RouterFragment routerFragment = (RouterFragment) this.payload;
                Intrinsics.checkNotNullParameter(navBarController, "this$0");
                // Opens My Library in the router fragment on every click.
                navBarController.navigation.openMyLibrary(routerFragment);
                return;
            case 2:
                NewspaperItem newspaperItem = (NewspaperItem) this.owner;
                OrderThumbnailView orderThumbnailView = (OrderThumbnailView) this.payload;
                Intrinsics.checkNotNullParameter(newspaperItem, "$model");
                Intrinsics.checkNotNullParameter(orderThumbnailView, "this$0");
                Context context = orderThumbnailView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The clicked view is passed on to bindView, so a null view throws here before any
                // binding happens.
                Intrinsics.checkNotNull(view);
                // The context comes from the thumbnail view, not from the clicked view, and the
                // flag is always passed as true.
                newspaperItem.bindView(context, view, true);
                return;
            case 3:
                HubCategoryAdapter hubCategoryAdapter = (HubCategoryAdapter) this.owner;
                Category category = (Category) this.payload;
                int index = HubCategoryAdapter.HubCategoryViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(hubCategoryAdapter, "this$0");
                Intrinsics.checkNotNullParameter(category, "$cat");
                HubCategoryAdapter.OnHubCategoryClickListener onHubCategoryClickListener = hubCategoryAdapter.listener;
                if (onHubCategoryClickListener != null) {
                    // The adapter's filter is read when the click happens, so a filter changed
                    // after binding is the one reported.
                    onHubCategoryClickListener.onHubCategoryClick(category, hubCategoryAdapter.filter);
                    return;
                }
                return;
            default:
                CalendarView calendarView = (CalendarView) this.owner;
                CalendarView.ViewType viewType = (CalendarView.ViewType) this.payload;
                int i2 = CalendarView.$r8$clinit;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                Intrinsics.checkNotNullParameter(viewType, "$viewType");
                // Applies the view type captured when this listener was created, not one read back
                // from the calendar view.
                calendarView.setViewType(viewType, -1);
                return;
        }
    }
}
