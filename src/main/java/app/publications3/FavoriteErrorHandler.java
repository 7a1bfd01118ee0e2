/*
 * Error callback for a favorite change on a publication. It posts a FavoriteStatus rebuilt from
 * the publication's hidden flag and title, with false as its last value. It then posts the
 * server-contact error message to the view model's message LiveData.
 */
package app.publications3;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.FavoriteStatus;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FavoriteErrorHandler extends Lambda implements Function1 {
    public final PublicationViewModel presenter;
    public final Publication2 document;

    public FavoriteErrorHandler(PublicationViewModel publicationViewModel, Publication2 publication2) {
        super(1);
        this.presenter = publicationViewModel;
        this.document = publication2;
    }

    @Override
    public final Object invoke(Object obj) {
        String str = "";
        // A null title becomes an empty string. postValue is used, so both updates may be made
        // from a background thread.
        this.presenter.favoriteStatus.postValue(new FavoriteStatus(this.document.isHidden, this.document.title != null ? this.document.title : str, false));
        PublicationViewModel presenter = this.presenter;
        presenter.message.postValue(presenter.resourcesManager.getString2(R.string.error_contacting_server));
        return Unit.INSTANCE;
    }
}
