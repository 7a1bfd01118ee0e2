/*
 * Passes the top-level filters from each FilterData value to ArticleOpener.applyFilters for the
 * owner, with false as the flag argument.
 */
package app.publications;

import app.publications3.FilterDataSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ReadStateObserver extends Lambda implements Function1 {

    public final ArticleOpener owner;

    @Override
    public final Object invoke(Object obj) {
        // A null value fails when its topLevelFilters field is read.
        FilterDataSource.FilterData filterData = (FilterDataSource.FilterData) obj;
        ArticleOpener publicationsHubFragment = this.owner;
        ArticleOpener.applyFilters(publicationsHubFragment, filterData.topLevelFilters, false, 2, null);
        return Unit.INSTANCE;
    }

    public ReadStateObserver(ArticleOpener publicationsHubFragment) {
        super(1);
        this.owner = publicationsHubFragment;
    }
}
