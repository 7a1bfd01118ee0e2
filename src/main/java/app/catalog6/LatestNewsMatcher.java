/*
 * Checks whether a CollectionList holds a collection whose id is exactly latest-news. It returns a
 * Pair of the captured publication's cid and that Boolean.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import social.gift.CollectionList;

import java.util.Iterator;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LatestNewsMatcher extends Lambda implements Function1 {
    public final Publication2 publication;

    @Override
    public final Object invoke(Object o) {
        CollectionList collections = (CollectionList) o;
        String cid = this.publication.cid;
        Iterator iterator = collections.iterator();
        Object match = null;
        while (iterator.hasNext()) {
            Object element = iterator.next();
            Collection it = (Collection) element;
            // The literal is compared first, so a null collection id just fails to match, and the
            // loop stops at the first hit.
            if ("latest-news".equals(it.id)) {
                match = element;
                break;
            }
        }

        // match is used only for this null test, so the result is true exactly when some
        // collection matched.
        Boolean hasLatestNews = match != null;
        return new Pair<>(cid, hasLatestNews);
    }

    public LatestNewsMatcher(Publication2 publication) {
        super(1);
        this.publication = publication;
    }
}
