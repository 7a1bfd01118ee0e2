/*
 * Reacts to each Resource delivered for the list fragment: it refreshes the fragment through
 * ArticleOpener.refresh and then sets the fragment's current displayMode again. The Resource
 * itself is cast but not read.
 */
package app.publications;

import app.access.Resource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HubLoadedHandler extends Lambda implements Function1 {
    public final PublicationsListFragment fragment;

    public HubLoadedHandler(PublicationsListFragment publicationsListFragment) {
        super(1);
        this.fragment = publicationsListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        Resource it = (Resource) obj;
        ArticleOpener.refresh(this.fragment, null, false, 2, null);
        this.fragment.setDisplayMode(this.fragment.displayMode);
        return Unit.INSTANCE;
    }
}
