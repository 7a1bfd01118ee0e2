/*
 * Refreshes the list fragment through ArticleOpener.refresh each time filter data arrives. The
 * FilterData value is cast but not otherwise used, so a value of another type fails with
 * ClassCastException.
 */
package app.publications;

import app.publications3.FilterDataSource;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class HubResultHandler extends Lambda implements Function1 {
    public final PublicationsListFragment fragment;

    public HubResultHandler(PublicationsListFragment publicationsListFragment) {
        super(1);
        this.fragment = publicationsListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        FilterDataSource.FilterData it = (FilterDataSource.FilterData) obj;
        ArticleOpener.refresh(this.fragment, null, false, 2, null);
        return Unit.INSTANCE;
    }
}
