/*
 * Click listener with two targets whose types depend on caseId. For caseId 0, first is a View and
 * second a FlowFragment, and the click shows an untitled alert with the translation disclaimer
 * through the app's core service. Any other caseId treats first as a NewspaperItem and second as a
 * PublicationListItemView, and binds the item to the clicked view.
 */
package app.flow.listeners;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.di.AppContainer;
import app.download.NewspaperItem;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.publications.view.PublicationListItemView;

public final class DualTargetClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object first;
    public final Object second;

    public DualTargetClickListener(Object obj, Object obj2, int i) {
        this.caseId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (this.caseId != 0) {
            NewspaperItem newspaperItem = (NewspaperItem) this.first;
            View publicationListItemView = (PublicationListItemView) this.second;
            int i = PublicationListItemView.initialValue;
            Context context = publicationListItemView.getContext();
            // The context comes from the list item view held in second, while the view that was
            // clicked is what gets bound; true is passed as the third argument.
            newspaperItem.bindView(context, view, true);
            return;
        }
        View view2 = (View) this.first;
        Fragment flowFragment = (FlowFragment) this.second;
        int i2 = FlowFragment.DEFAULT_INT;
        // The alert uses the first view's context for display, and the fragment only to resolve
        // the disclaimer string.
        DialogNotifications coreService = AppContainer.getExistingInstance().getCoreService();
        Context context2 = view2.getContext();
        String string = flowFragment.getString(R.string.translation_disclaimer);
        coreService.buildDefaultAlert(context2, "", string).show();
    }
}
