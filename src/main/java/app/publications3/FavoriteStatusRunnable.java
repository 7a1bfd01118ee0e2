/*
 * RxJava Action that posts a FavoriteStatus built from the stored publication to the owner's
 * favoriteStatus live data. It passes the hidden flag and title, with the last argument fixed to
 * true. postValue lets it run off the main thread.
 */
package app.publications3;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.FavoriteStatus;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class FavoriteStatusRunnable implements Action {
    public final PublicationViewModel owner;
    public final Publication2 newspaper;

    public FavoriteStatusRunnable(PublicationViewModel publicationViewModel, Publication2 publication2) {
        this.owner = publicationViewModel;
        this.newspaper = publication2;
    }

    @Override
    public final void run() {
        PublicationViewModel owner = this.owner;
        Publication2 newspaper = this.newspaper;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(newspaper, "$newspaper");
        // isHidden goes in as the first FavoriteStatus argument and the title as the second.
        boolean str = newspaper.isHidden;
        String str2 = newspaper.title;
        // A null title becomes an empty string before the status is built.
        if (str2 == null) {
            str2 = "";
        }
        owner.favoriteStatus.postValue(new FavoriteStatus(str, str2, true));
    }
}
