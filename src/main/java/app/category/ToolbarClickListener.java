/*
 * Click listener holding two toolbar handlers chosen by classId, with three untyped fields whose
 * types depend on the branch. Branch 0 toggles the favourite flag on the reading fragment's
 * catalog item, swaps the favourite icon and posts a Favorites toolbar event. Any other classId
 * pushes a language filter menu into a FilterStateProvider's live data and clears it straight
 * after. The casts happen at click time, so the three objects must match the classId.
 */
package app.category;

import android.view.View;
import android.widget.ImageView;

import bus.EventBus;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import app.events.ToolbarItem;

import app.catalog.filtermenu.LanguageFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;

import java.util.List;

import app.publications3.FilterStateProvider;

import kotlin.jvm.internal.Ref;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;
    public final Object third;

    /**
     * Arguments come in the order first, second, third, then the branch selector.
     */
    public ToolbarClickListener(Object obj, Object obj2, Object obj3, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                Ref.ObjectRef newspaperRef = (Ref.ObjectRef) this.first;
                RalraRoTextViewFragment fragment = (RalraRoTextViewFragment) this.second;
                ImageView favorite = (ImageView) this.third;
                Intrinsics.checkNotNullParameter(newspaperRef, "$newspaper");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The catalog item is looked up once and kept in newspaperRef.element for later clicks.
                // A null result is looked up again on the next click.
                if (newspaperRef.element == null) {
                    newspaperRef.element = RalraRoTextViewFragment.findCatalogItem(fragment);
                }
                Publication2 marketplace = (Publication2) newspaperRef.element;
                // If no catalog item was found, the click changes nothing and posts no event.
                if (marketplace != null) {
                    // The compound assignment flips the flag and yields the new value: false
                    // becomes true and picks ic_favorite_white, while true becomes false and picks
                    // ic_favorite_empty.
                    favorite.setImageResource((marketplace.isFavorite ^= true) ? R.drawable.ic_favorite_white : R.drawable.ic_favorite_empty);
                    EventBus bus = EventBus.INSTANCE;
                    ToolbarItem.ReaderToolbarButton action = ToolbarItem.ReaderToolbarButton.Favorites;
                    // The event carries only the button kind and is posted after the flag has
                    // changed.
                    bus.post(new ToolbarItem(action));
                    return;
                }
                return;
            default:
                FilterStateProvider model = (FilterStateProvider) this.first;
                NewspaperFilter filter = (NewspaperFilter) this.second;
                List languages = (List) this.third;
                int i = PublicationsToolbar.DEFAULT_FILTER_TYPE;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(languages, "$languages");
                androidx.lifecycle.MutableLiveData<PublicationFilterAction> filterState = model.getFilterState();
                // The clicked view must be non-null; it goes into the menu along with the filter
                // and the language list.
                Intrinsics.checkNotNull(view);
                filterState.setValue(new LanguageFilterMenu(filter, languages, view));
                // Setting null right after the menu means active observers get the menu and then
                // null, while an observer that starts later sees only null, not the menu.
                model.getFilterState().setValue(null);
                return;
        }
    }
}
