/*
 * Callback that gives the hub's two banner holders one shared visibility from a single flag,
 * looking each up in the fragment's current view and skipping any the layout lacks.
 */
package app.publications;

import android.view.View;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Shows the hub's top and bottom banner holders while banners are enabled, hides them otherwise. */
public final class BannersHandler extends Lambda implements Function1 {
    public final PublicationsHubFragment fragment;

    public BannersHandler(PublicationsHubFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke(Object enabled) {
        // Before the fragment's view exists, or after it is gone, this is null and nothing
        // changes.
        View root = fragment.getView();
        if (root != null) {
            // Only Boolean.TRUE shows the holders; false, null or any other value sets GONE,
            // freeing their space.
            int visibility = Boolean.TRUE.equals(enabled) ? View.VISIBLE : View.GONE;
            View top = root.findViewById(R.id.banner_holder);
            if (top != null) {
                top.setVisibility(visibility);
            }
            View bottom = root.findViewById(R.id.banner_holder_bottom);
            if (bottom != null) {
                bottom.setVisibility(visibility);
            }
        }
        return Unit.INSTANCE;
    }
}
