/*
 * Fills each loaded bundle with publications from the bookmark service and reports whether any
 * catalog ids were involved. The cids of all bundles are gathered into one ordered, duplicate-free
 * map and looked up in a single getNewspapers request. The publications found are then attached to
 * their bundles and copied into the bundles' newspaper infos. Nothing changes when the service's
 * catalog is empty.
 */
package app.catalog.loader;

import app.catalog4.CatalogRegistry;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Looks up the publications of the loaded bundles in the catalog and attaches them to their
 * bundles. Returns {@code true} when at least one cid was collected.
 */
public final class BundleLoadTask implements Callable {
    public final Service service;
    public final BundleManager owner;
    public final List loadedBundles;

    public BundleLoadTask(Service service, BundleManager owner, List loadedBundles) {
        this.service = service;
        this.owner = owner;
        this.loadedBundles = loadedBundles;
    }

    @Override
    public final Object call() {
        Service service = this.service;
        BundleManager owner = this.owner;
        Iterable iterable = this.loadedBundles;
        Intrinsics.checkNotNullParameter(service, "$service");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(iterable, "$loadedBundles");
        boolean result = false;
        // An empty catalog short-circuits to false and leaves every bundle's newspapers and infos
        // as they were.
        if (CatalogRegistry.getOrCreateCatalog(service, false).isEmpty()) {
        } else {
            // Collect the cids of every bundle; the values are filled with the publications found below.
            LinkedHashMap linkedHashMap = new LinkedHashMap();
            Iterator bundleIterator = iterable.iterator();
            while (bundleIterator.hasNext()) {
                Iterator cidIterator = ((Bundle) bundleIterator.next()).getCids().iterator();
                while (cidIterator.hasNext()) {
                    // The LinkedHashMap drops duplicates and keeps first-seen order: bundles with
                    // cids [x, y] and [y, z] give keys x, y, z, and the request asks for each of
                    // them once.
                    linkedHashMap.put((String) cidIterator.next(), null);
                }
            }

            // Load the publications for all collected cids in one request.
            NewspaperFilter filter = NewspaperFilterFactory.create();
            filter.setService(service);
            filter.cids = CollectionsKt.toList(linkedHashMap.keySet());
            List<Publication2> newspapers = AppContainer.getExistingInstance().getBookmarkService().getNewspapers(filter, null);
            for (Publication2 newspaper : newspapers) {
                String cid = newspaper.cid;
                Intrinsics.checkNotNullExpressionValue(cid, "<get-cid>(...)");
                // This overwrites the null placeholder. A cid with no returned publication keeps
                // null, and a returned cid that was not requested is added as a new key.
                linkedHashMap.put(cid, newspaper);
            }
            for (Bundle bundle : (Iterable<Bundle>) iterable) {
                // The list is cleared for every bundle, so a bundle whose infos match nothing ends
                // with an empty newspapers list.
                bundle.newspapers.clear();
                // Attach each found publication to the bundle and copy its date, title and schedule type.
                ArrayList arrayList = bundle.newspaperInfos;
                Iterator infoIterator = arrayList.iterator();
                while (infoIterator.hasNext()) {
                    NewspaperBundleInfo newspaperBundleInfo = (NewspaperBundleInfo) infoIterator.next();
                    // Infos are matched by their catalog id. In the example above, if only x and z
                    // come back, infos with catalog id y are skipped and keep their old date, name
                    // and kind.
                    Publication2 p = (Publication2) linkedHashMap.get(newspaperBundleInfo.getCatalogId());
                    if (p != null) {
                        bundle.newspapers.add(p);
                        Date date = p.issueDate;
                        if (date != null) {
                            newspaperBundleInfo.setIssueDate(date);
                        }
                        String title = p.title;
                        if (title != null) {
                            newspaperBundleInfo.setName(title);
                        }
                        // The kind is copied unconditionally, while a null date or title leaves
                        // the old value in place.
                        newspaperBundleInfo.setKind(p.getScheduleType());
                    }
                }
            }
            // The result is true whenever the map holds a key, so bundles without any cids give
            // false even when the catalog is non-empty.
            if (!linkedHashMap.isEmpty()) {
                result = true;
            }
        }
        return Boolean.valueOf(result);
    }
}
