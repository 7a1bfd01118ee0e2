/*
 * Works as a one-argument function that takes a list of bundles, keeps those whose id appears in
 * the configured id list, and fills each kept bundle with rate-sorted publications. The first pass
 * filters and the second fills in place. Bundles that cover a whole content type are filled from a
 * top magazines or top newspapers filter. Other bundles are filled from a filter limited to their
 * own title ids. The kept Bundle objects are mutated and then returned.
 */
package com.evsanor.dravino.android.core.catalog.bundles;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Built with the ids to keep and the service to query. Each call to invoke does the whole
 * filter-and-fill run.
 */
public final class BundleRateLoader extends Lambda implements kotlin.jvm.functions.Function1 {
    /**
     * Matching uses List.contains on each bundle id. The output follows the order of the input
     * list, not the order of these ids.
     */
    public final List<String> bundleIds;
    /**
     * Set on every filter this class builds, so each query runs against this service.
     */
    public final Service service;

    public BundleRateLoader(List<String> list, Service service) {
        super(1);
        this.bundleIds = list;
        this.service = service;
    }

    // Keeps the requested bundles and fills each one with its top rated publications.
    @Override
    public final Object invoke(Object obj) {
        // The argument must be a List of Bundle. Any other type fails with a ClassCastException.
        Iterable iterable = (List) obj;
        Intrinsics.checkNotNullParameter(iterable, "it");
        List<String> bundleIds = this.bundleIds;
        ArrayList selectedBundles = new ArrayList();
        Iterator iterator = iterable.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object next = iterator.next();
                // Duplicate bundles in the input are each kept, because every element is tested on
                // its own.
                if (bundleIds.contains(((Bundle) next).id)) {
                    selectedBundles.add(next);
                }
            } else {
                // Runs only once the input is exhausted, so every kept bundle is known before any
                // query is made.
                Iterator bundleIterator = selectedBundles.iterator();
                while (bundleIterator.hasNext()) {
                    Bundle bundle = (Bundle) bundleIterator.next();
                    if (bundle.includesAllOfType()) {
                        NewspaperFilter newspaperFilter = null;
                        Bundle.ContentType contentType = bundle.contentType;
                        // A null content type, or any value other than Magazine or Newspaper,
                        // leaves the filter null, so the bundle gets nothing added.
                        if (contentType != null) {
                            switch (contentType) {
                                case Magazine:
                                    newspaperFilter = NewspaperFilterFactory.createTopMagazinesFilter(NewspaperFilter.SortType.Rate);
                                    break;
                                case Newspaper:
                                    newspaperFilter = NewspaperFilterFactory.createTopNewspapersFilter(NewspaperFilter.SortType.Rate);
                                    break;
                            }
                        }
                        if (newspaperFilter != null) {
                            newspaperFilter.setService(this.service);
                            // The bookmark service results go through sortPublications before
                            // truncation.
                            List items = NewspaperFilterFactory.sortPublications$default(AppContainer.getExistingInstance().getBookmarkService().getNewspapers(newspaperFilter, null), null, 3);
                            // Results are appended to whatever the bundle already holds, and
                            // nothing is cleared first. For example, 40 results add the first 15,
                            // and 6 results add all 6.
                            bundle.publications.addAll(CollectionsKt.take(items, 15));
                        }
                    } else if (!bundle.getTitleIds().isEmpty()) {
                        NewspaperFilter newspaperFilter2 = NewspaperFilterFactory.create();
                        newspaperFilter2.setSortType(NewspaperFilter.SortType.Rate);
                        newspaperFilter2.setService(this.service);
                        // Limits the query to this bundle's own titles instead of a whole
                        // category.
                        newspaperFilter2.cids = bundle.getTitleIds();
                        List items2 = NewspaperFilterFactory.sortPublications$default(AppContainer.getExistingInstance().getBookmarkService().getNewspapers(newspaperFilter2, null), null, 3);
                        bundle.publications.addAll(CollectionsKt.take(items2, 15));
                    }
                }
                return selectedBundles;
            }
        }
    }
}
