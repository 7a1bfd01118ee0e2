/*
 * One click listener serves several screens: type picks the action, and target and payload are
 * cast to the classes that action expects. Type 0 forwards a filter button click from
 * FilterButtonsAdapter to the FilterButtonsView listener. Type 1 opens a popup menu for a
 * publication details fragment. Type 2 opens an image region in an article view. Any other value
 * opens a collection from a collections view holder.
 */
package filterbuttons;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageButton;

import app.ui.ImageRequest;
import util.DeviceUtils;

import com.evsanor.dravino.android.publications.view.FilterButtonsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.publications.PublicationDetailsFragment;
import app.issue.ImageRegion;

import app.homefeed.CollectionsAdapter;

import handlers.AuthResultHandler;

import app.menu.StorageItemAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class FilterButtonClickListener implements View.OnClickListener
{
    // Selects which of the shared click actions this listener runs
    public final int type;
    /**
     * This is the object the action runs on; its class must match type, or onClick throws
     * ClassCastException.
     */
    public final Object target;
    /**
     * This is the item the action applies to, and it is cast per type in the same way as target.
     */
    public final Object payload;

    public FilterButtonClickListener(Object target, Object payload, int type)
    {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view)
    {
        switch(this.type)
        {
            case 0:
                FilterButtonsAdapter adapter = (FilterButtonsAdapter)this.target;
                FilterItem item = (FilterItem)this.payload;
                FilterButtonsAdapter.FilterSelectionListener selectionListener = adapter.listener;
                if (selectionListener != null)
                {
                    // The adapter's listener must be an AuthResultHandler whose owner is the
                    // FilterButtonsView. If the adapter has no listener, or the view has none, the
                    // click is dropped silently.
                    final FilterButtonsView buttons = (FilterButtonsView)((AuthResultHandler)selectionListener).owner;
                    Intrinsics.checkNotNullParameter(buttons, "this$0");
                    final FilterButtonsView.FilterListener listener = buttons.listener;
                    if (listener != null)
                    {
                        Intrinsics.checkNotNull(item);
                        Intrinsics.checkNotNull(view);
                        listener.onFilterClick(item, view);
                    }
                }
                break;
            case 1:
                // payload is the clicked ImageButton, and its context builds both the popup and
                // the menu adapter.
                final PublicationDetailsFragment fragment = (PublicationDetailsFragment)this.target;
                View v = (ImageButton)this.payload;
                final PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(v, "$this_apply");
                ImageRequest popup = ImageRequest.create(v.getContext());
                popup.setAdapter(new StorageItemAdapter(v.getContext(), fragment.menuItems));
                // The popup anchors to the fragment's moreButton rather than the clicked view, and
                // the shown popup is kept on the fragment in datePopup.
                popup.anchorView = fragment.moreButton;
                // 16dp from the anchor's edge.
                popup.setHorizontalOffset((int) (16 * DeviceUtils.density));
                popup.show();
                fragment.datePopup = popup;
                break;
            case 2:
                ArticleDetailsView articleView = (ArticleDetailsView)this.target;
                ImageRegion imageRegion = (ImageRegion)this.payload;
                ColorDrawable drawable = ArticleDetailsView.defaultBackground;
                articleView.openImageRegion(imageRegion);
                break;
            default:
                // This branch is the fallback for every type other than 0, 1 and 2.
                final CollectionsAdapter.CollectionViewHolder holder = (CollectionsAdapter.CollectionViewHolder)this.target;
                Collection collection = (Collection)this.payload;
                holder.openCollection(collection);
        }
    }
}
