/*
 * A click listener whose behaviour is picked by kind, with three untyped arguments cast on every
 * click, so the caller must pass them in the order and types that kind expects. Kind 0 reads them
 * as region info, a filter-state holder and a filter, and publishes a region filter menu anchored
 * on the clicked view. Any other kind reads them as a comment view, an attachment view and an
 * attachment, and removes both from that comment view.
 */
package app.publications.search;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;

import social.gift.Attachment;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog.filtermenu.RegionFilterMenu;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;
import app.publications3.FilterStateProvider;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;

    public ActionClickListener(Object obj, Object obj2, Object obj3, int i2) {
        this.kind = i2;
        this.firstArg = obj;
        this.secondArg = obj2;
        this.thirdArg = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                RegionsInfo regionsInfo = (RegionsInfo) this.firstArg;
                FilterStateProvider filterStateProvider = (FilterStateProvider) this.secondArg;
                NewspaperFilter newspaperFilter = (NewspaperFilter) this.thirdArg;
                int i2 = PublicationsToolbar.DEFAULT_FILTER_TYPE;
                Intrinsics.checkNotNullParameter(filterStateProvider, "$model");
                Intrinsics.checkNotNullParameter(newspaperFilter, "$filter");
                // With no region info the click does nothing, but a null model or filter has
                // already thrown above.
                if (regionsInfo != null) {
                    MutableLiveData<PublicationFilterAction> filterState = filterStateProvider.getFilterState();
                    Intrinsics.checkNotNull(view);
                    // The menu is posted and the value is then reset to null at once, so the live
                    // data works as a one-shot event: a later observer sees null instead of
                    // reopening the menu.
                    filterState.setValue(new RegionFilterMenu(newspaperFilter, regionsInfo, view));
                    filterStateProvider.getFilterState().setValue(null);
                    return;
                }
                return;
            default:
                AddCommentView addCommentView = (AddCommentView) this.firstArg;
                View view2 = (View) this.secondArg;
                Attachment attachment = (Attachment) this.thirdArg;
                // Both removals are needed. The first drops the shown view and the second drops
                // the stored attachment; without both, what the user sees and what gets attached
                // would differ.
                addCommentView.attachmentList.removeView(view2);
                addCommentView.attachments.remove(attachment);
                return;
        }
    }
}
