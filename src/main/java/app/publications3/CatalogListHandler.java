/*
 * Receives a pair of supplements and regional editions and posts each list to the owner's live
 * data. It then asks the owner to sync bundles with a task that marks the owner resumed and posts
 * the stored newspapers as a success.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.Pair;

/**
 * Publishes the supplements and regional editions, then syncs the bundles.
 */
public final class CatalogListHandler extends Lambda implements Function1 {
    public final PublicationViewModel owner;
    public final List<Publication2> newspapers;

    public CatalogListHandler(PublicationViewModel publicationViewModel, List<? extends Publication2> list) {
        super(1);
        this.owner = publicationViewModel;
        this.newspapers = (List<Publication2>) list;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Pair. First is read as supplements and second as regional
        // editions, the same order CombineRegionalSupplements builds.
        Pair pair = (Pair) obj;
        List supplements = (List) pair.getFirst();
        List regionalEditions = (List) pair.getSecond();
        // postValue lets this run off the main thread; observers receive the lists later, on the
        // main thread.
        this.owner.supplements.postValue(supplements);
        this.owner.regionalEditions.postValue(regionalEditions);
        PublicationViewModel publicationViewModel = this.owner;
        publicationViewModel.syncBundles(new CatalogUpdateTask2(publicationViewModel, this.newspapers));
        return Unit.INSTANCE;
    }
}
