/*
 * Click listener whose meaning depends on mode. Mode 0 sends feedback using the target view's
 * context and the MoreFragment's disposables. Any other mode binds a NewspaperItem to the clicked
 * view using the PublicationListItemView's context. target and owner are cast per mode, so a
 * mismatched pair throws ClassCastException on click.
 */
package app.home3;

import android.view.View;

import app.feedback.FeedbackManager;
import app.download.NewspaperItem;

import com.evsanor.dravino.android.publications.view.PublicationListItemView;

public final class ViewActionClickListener implements View.OnClickListener {

    public final Object target;
    public final Object owner;
    public final int mode;
@Override
public void onClick(View view) {
    switch (mode) {
        case 0:
            View finalView = (View) target;
            MoreFragment fragment = (MoreFragment) owner;
            FeedbackManager.INSTANCE.sendFeedback(finalView.getContext(), fragment.disposables);
            break;
        default:
            NewspaperItem model = (NewspaperItem) target;
            PublicationListItemView itemView = (PublicationListItemView) owner;
            model.bindView(itemView.getContext(), view, false);
    }
}

    public ViewActionClickListener(Object target, Object owner, int mode) {
        this.target = target;
        this.owner = owner;
        this.mode = mode;
    }
}
