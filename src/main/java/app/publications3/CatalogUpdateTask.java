/*
 * No-argument function that marks the owning publication view model resumed and posts the stored
 * newspapers list as a successful resource. The flag is set before the post, so an observer
 * reacting to the success already finds isResumed true.
 */
package app.publications3;

import app.access.Resource;
import com.evsanor.dravino.android.core.catalog.Publication2;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CatalogUpdateTask extends Lambda implements Function0 {
    public final PublicationViewModel owner;
    public final List<Publication2> newspapers;

    public CatalogUpdateTask(PublicationViewModel publicationViewModel, List<? extends Publication2> list) {
        super(0);
        this.owner = publicationViewModel;
        this.newspapers = (List<Publication2>) list;
    }

    @Override
    public final Object invoke() {
        this.owner.isResumed.set(true);
        // The posted Success wraps the list reference passed to the constructor, so later changes
        // to that list show through.
        this.owner.newspapersState.postValue(new Resource.Success<>(this.newspapers, false));
        return Unit.INSTANCE;
    }
}
