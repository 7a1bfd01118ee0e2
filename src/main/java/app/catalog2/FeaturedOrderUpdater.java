/*
 * Rewrites the featured order of one service's titles from a featured-content response, as the
 * flatMap step of FeaturedContentRepository.loadFeatured. invoke collects each item's cid in
 * response order. In one database transaction it then clears the featured flag and order number of
 * every newspapers row of the service and marks the received cids as featured with ascending order
 * numbers. A committed transaction posts a FeaturedChangedEvent on the bus. The response is passed
 * on unchanged as Single.just, so the load goes on even when the write fails or no database is
 * open.
 */
package app.catalog2;

import timber.log.Timber;
import kotlin.collections.CollectionsKt;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import bus.EventBus;
import rf.CatalogRepository;
import app.di.AppContainer;
import app.events.FeaturedChangedEvent;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.FeaturedContent;
import com.evsanor.dravino.android.publications.model.FeaturedContentRecommendedResponse;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;

public final class FeaturedOrderUpdater extends Lambda implements Function1 {
    public final Service service;

    public FeaturedOrderUpdater(Service service) {
        super(1);
        this.service = service;
    }

    @Override
    public final Object invoke(Object o) {
        ArrayList arrayList;
        final FeaturedContentRecommendedResponse featuredContentRecommendedResponse2 = (FeaturedContentRecommendedResponse) o;
        Intrinsics.checkNotNullParameter(featuredContentRecommendedResponse2, "response");
        CatalogRepository bookmarkService = AppContainer.getExistingInstance().getBookmarkService();
        List<FeaturedContent.FeaturedContentPublication> items2 = featuredContentRecommendedResponse2.getItems();
        if (items2 == null) {
            arrayList = null;
        } else {
            // Null items give a null cid list: the service's flags below are still cleared, but
            // nothing is marked.
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items2, 10));
            Iterator<FeaturedContent.FeaturedContentPublication> it = items2.iterator();
            while (it.hasNext()) {
                arrayList2.add(it.next().getData().getCid());
            }
            arrayList = arrayList2;
        }
        final Service service = this.service;
        Objects.requireNonNull(bookmarkService);
        SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
        boolean z2 = false;
        // Without an open database nothing is written and no event is posted.
        if (database != null) {
            try {
                try {
                    // clear the featured flags of the service, then mark the received titles in their order
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("title_is_featured", (Integer) 0);
                    contentValues.put("featured_order_num", (Integer) 0);
                    database.beginTransaction();
                    // The reset covers every row of the service, so titles that are no longer in
                    // the response lose their flag and order.
                    database.update("newspapers", contentValues, "service_id=?", new String[]{String.valueOf(service.id)});
                    if (arrayList != null) {
                        contentValues.put("title_is_featured", (Integer) 1);
                        Iterator it2 = arrayList.iterator();
                        // Order numbers start at 1 and follow response order: cids [a, b, c] get
                        // 1, 2 and 3. A repeated cid keeps its last number ([a, b, a] leaves a at
                        // 3), and a cid with no row updates nothing.
                        int i = 1;
                        while (it2.hasNext()) {
                            String str = (String) it2.next();
                            contentValues.put("featured_order_num", Integer.valueOf(i));
                            database.update("newspapers", contentValues, "cid=? AND service_id=?", new String[]{str, String.valueOf(service.id)});
                            i++;
                        }
                    }
                    database.setTransactionSuccessful();
                    z2 = true;
                } catch (Exception e) {
                    Timber.e(e);
                }
            } finally {
                // setTransactionSuccessful is reached only when every update ran; without it,
                // endTransaction rolls back the reset and the marks together.
                database.endTransaction();
            }
        }
        // z2 is set only after the commit mark, so listeners hear only of an order that was
        // written.
        if (z2) {
            EventBus.bus.post(new FeaturedChangedEvent());
        }
        return Single.just(featuredContentRecommendedResponse2);
    }
}
