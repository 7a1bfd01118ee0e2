/*
 * Shows or hides the details screen's follow button from a Boolean, doing nothing while the button
 * is absent.
 */
package app.publications;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewVisibilityUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final PublicationDetailsFragment fragment;

    @Override
    public final Unit invoke(Boolean visible) {
        View view = this.fragment.followButton;
        if (view != null) {
            // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden button still keeps its space
            // in the layout.
            view.setVisibility(visible.booleanValue() ? 0 : 4);
        }
        return Unit.INSTANCE;
    }

    public ViewVisibilityUpdater(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.fragment = publicationDetailsFragment;
    }
}
