/*
 * One RxJava Function whose mode picks how the stream value is mapped with the argument given at
 * construction. Mode 0 checks whether a product is covered by an unexpired subscription, mode 1
 * wraps a PdfPageRenderer for a page in a Single, and any other mode sets the feed's section on
 * article items and re-emits the list.
 */
package app.catalog6;

import app.access.SubscriptionState;
import app.catalog.loader.BundleStatus;
import app.homefeed2.CategoryFeed;
import app.issue.Page;
import app.pageslider.PdfPageRenderer;
import com.evsanor.dravino.android.pageslider.PageSliderController;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class DataMapper implements io.reactivex.functions.Function {

    public final int mode;
    public final Object argument;

    public DataMapper(Object arg, int mode) {
        this.mode = mode;
        this.argument = arg;
    }

    @Override
    public Object apply(Object input) {
        // Argument and input are cast to the types this mode expects, so a mismatched pair fails
        // with ClassCastException.
        switch (mode) {
            case 0:
                return subscriptionActive((String) argument, (SubscriptionState) input);
            case 1:
                return loadPageInfo((PageSliderController) argument, (Page) input);
            default:
                return showCategorySection((CategoryFeed) argument, (List<FeedItem>) input);
        }
    }

    /**
     * Returns true only if some bundle has this productId, and that bundle's bundleId is the
     * bundleId of an active subscription whose end date is later than now, in ms. If several
     * bundles share the productId, the first one wins.
     */
    private boolean subscriptionActive(String productId, SubscriptionState state) {
        // bundle of the product, if any
        Iterator iterator = state.activeSubscriptions.iterator();
        BundleStatus match = null;
        while (iterator.hasNext()) {
            BundleStatus candidate = (BundleStatus) iterator.next();
            // Objects.equals also matches two null productIds.
            if (Objects.equals(candidate.productId, productId)) {
                match = candidate;
                break;
            }
        }
        if (match == null) {
            return false;
        }

        String bundleId = match.bundleId;
        long now = new Date().getTime();
        ArrayList<BundleStatus> active = new ArrayList<>();
        // The matched entry's own end date is not checked: if its entry for bundle B has expired
        // but another entry for B ends later than now, the result is still true.
        for (Object item : state.activeSubscriptions) {
            if (((BundleStatus) item).endDate > now) {
                active.add((BundleStatus) item);
            }
        }

        // bundle ids covered by the bundles that have not expired yet
        ArrayList activeBundleIds = new ArrayList<>();
        for (BundleStatus bundle : active) {
            activeBundleIds.add(bundle.bundleId);
        }
        return activeBundleIds.contains(bundleId);
    }

    private io.reactivex.Single loadPageInfo(PageSliderController page, Page p) {
        PdfPageRenderer renderer = new PdfPageRenderer(page, p, page.filter);
        // Single.create runs the renderer for each subscriber, so no rendering happens here.
        return io.reactivex.Single.create(renderer);
    }

    private Single<List<FeedItem>> showCategorySection(CategoryFeed feedView, List<FeedItem> itemList) {
        // With a null section nothing changes; otherwise each item whose type is 2 is cast to
        // ArticleItem and updated in place, so the caller's list is mutated before it is
        // re-emitted.
        if (feedView.section != null) {
            for (FeedItem fi : itemList) {
                if (fi.getType() == 2) {
                    ArticleItem ai = (ArticleItem) fi;
                    ai.article.setSection(feedView.section);
                }
            }
        }

        return Single.just(itemList);
    }
}
