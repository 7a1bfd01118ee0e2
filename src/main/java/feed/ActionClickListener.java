/*
 * Dispatches a click to one of four actions, chosen by the integer countryCode given at
 * construction together with the untyped contentView. Each branch casts contentView to the type it
 * expects, so a caller must pair the index with a matching object or the click throws
 * ClassCastException. Index 0 steps an article fragment one page against its reading direction.
 * Index 1 posts the toolbar More action, index 2 sends an issue view model back to page 0, and any
 * other value posts a home-feed collection event.
 */
package feed;

import android.view.View;

import bus.EventBus;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.newspaperview.PageViewToolbar;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.homefeed.CollectionsAdapter;

import homefeedevents.OnHomeFeedCollectionEvent;

import app.dravino.issues.IssueItemViewModel;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;



import app.events.ToolbarItem;

public final class ActionClickListener implements View.OnClickListener {

	public final int countryCode;
	public final Object contentView;

	public ActionClickListener(Object contentView, int countryCode) {
        this.countryCode = countryCode;
        this.contentView = contentView;
    }

	@Override
	public final void onClick(View view) {
        // Any value other than 0, 1 or 2 falls to the default, so negative or larger indices all
        // mean the collection case.
        switch (countryCode) {
            default:
                Collection collection = (Collection) contentView;
                int itemType = CollectionsAdapter.TYPE_COLLECTION;
                EventBus eventBus = EventBus.INSTANCE;
                Intrinsics.checkNotNullParameter(collection, "collection");
                // The collection goes out with 0 as its first argument; subscribers on EventBus
                // handle it, not this class.
                eventBus.post(new OnHomeFeedCollectionEvent(0, collection));
                return;
            case 0:
                ArticleFragment articleFragment = (ArticleFragment) contentView;
                ArticleFragment.Companion articleCompanion = ArticleFragment.Companion;
                Intrinsics.checkNotNullParameter(articleFragment, "this$0");
                // The step is -1 when rightToLeft is false and +1 when it is true.
                // ToggleClickListener index 0 uses the opposite signs, so the two listeners move
                // in opposite directions.
                articleFragment.changePage(!articleFragment.rightToLeft ? -1 : 1);
                return;
            case 1:
                PageViewToolbar pageViewToolbar = (PageViewToolbar) contentView;
                int defaultValue = PageViewToolbar.defaultOffset;
                Objects.requireNonNull(pageViewToolbar);
                pageViewToolbar.postActionEvent(ToolbarItem.ReaderToolbarButton.More, pageViewToolbar.findViewById(R.id.tools_more));
                return;
            case 2:
                // Index 2: contentView must be an IssueItemViewModel.
                IssueItemViewModel issueItem = (IssueItemViewModel) contentView;
                Intrinsics.checkNotNullParameter(issueItem, "$vm");
                issueItem.updatePage(0, true);
                return;
        }
    }
}
