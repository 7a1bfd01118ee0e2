package app.publications3;

import app.common.Resource;
import com.evsanor.dravino.android.core.catalog.Publication2;
import java.util.List;

public final class CatalogUpdateTask2 extends tr.l implements sr.a_2 {
    public final PublicationViewModel owner;
    public final List<Publication2> newspapers;

    public CatalogUpdateTask2(PublicationViewModel publicationViewModel, List<? extends Publication2> list) {
        this.owner = publicationViewModel;
        this.newspapers = (List<Publication2>) list;
        super(0);
    }

    @Override
    public final Object invoke() {
        // The resumed flag is set before the list is published as a success, with false as the
        // second argument.
        this.owner.isResumed.set(true);
        this.owner.newspapersState.l(new Resource.Success<>(this.newspapers, false));
        return fr.n_2.a;
    }
}
