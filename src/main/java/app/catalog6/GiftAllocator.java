/*
 * Claims a gift in a campaign, then refreshes the newspaper with the given cid in the active
 * service; the allocation response is discarded.
 */
package app.catalog6;

import app.di.AppContainer;
import app.session.AppSession;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import io.reactivex.Completable;
import io.reactivex.Single;

public final class GiftAllocator {

    public static Completable allocateGift(String campaignId, String cid) {
        Single single = (new LocaleFormatter(AppSession.getSession(), String.format("gifts/campaigns/%s/allocategift/", campaignId))).toSingle();
        // The update Completable is built immediately, but andThen subscribes to it only after the
        // allocation succeeds, so an allocation error skips it.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(single).andThen(new MyNewspapersRepository().updateMyNewspaperByCid(AppContainer.getExistingInstance().getServiceManager().getActiveService(), cid, true));
    }

    public static final class Marker {
    }

}
