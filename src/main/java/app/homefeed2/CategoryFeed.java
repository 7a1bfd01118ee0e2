/*
 * Feed of one category or interest, tied to a home feed section. The constructor derives the
 * display title from the section's locale and the interest id from whether the id is numeric.
 * fetchItems pages by offset, reusing items already held when the offset is behind them, and sends
 * each page through two mapping functions. prepareItems then adds CategoryHeaderMapper.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleFlatMap;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;

import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.di.Injector;
import app.feedapi.FeedItemsFunction;
import app.feedmappers.FeedResponseFunction;
import app.session.AppSession;
import feed.items.FeedItem;

public final class CategoryFeed extends TokenFeedSource {

    public final String categoryId;
    public final String title;

    public final String sectionId;
    public HomeFeedSection section;
    public final String locale;
    public final String displayCountry;
    /**
     * Sent as the offset parameter of each request; addItems moves it up to the list size when it
     * falls behind.
     */
    public int offset;

    public ArticleLayoutHelper layoutManager;

    /**
     * Id of the interest (a followable topic) this feed shows, or null for a plain category.
     * Interests are known by a numeric id; named categories ("sports") have none.
     */
    public Integer interestId;

    public CategoryFeed(Service service, HomeFeedSection section, String categoryId) {
        super(service);

        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);

        // section must be non-null, since its title, id and locale are read directly.
        String catTitle = section.title;
        sectionId = section.id;
        this.categoryId = categoryId;
        locale = section.locale;

        String title = catTitle;

        if (locale != null) {
            // Only a hyphenated locale yields a country: en-US gives Locale(en, US), whose display
            // country in an English device locale is United States, so a section titled World
            // becomes World | United States; a locale like en keeps the plain title and a null
            // displayCountry.
            String[] splitLocale = locale.split("-");
            if (splitLocale.length > 1) {
                displayCountry = new Locale(splitLocale[0], splitLocale[1]).getDisplayCountry();
                title = catTitle + " | " + displayCountry;
            } else {
                displayCountry = null;
            }
        } else {
            displayCountry = null;
        }

        this.title = title;
        this.section = section;
        this.interestId = parseInterestId(categoryId);
    }

    /** The numeric id of an interest, or null when id names a plain category. */
    private static Integer parseInterestId(String id) {
        if (TextUtils.isEmpty(id) || !TextUtils.isDigitsOnly(id)) {
            return null;
        }
        // 123 gives 123 and sports gives null; a digit string too large for an int also gives null
        // through the caught NumberFormatException.
        try {
            return Integer.valueOf(id);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** True when the feed shows an interest the reader can follow rather than a category. */
    public final Boolean isInterest() {
        return interestId != null;
    }

    @Override
    public final void addItems(List<FeedItem> newItems) {
        // New items are appended only when the offset has reached the end of the list; otherwise
        // they are not added and the offset jumps to the list size instead.
        if (offset >= this.items.size()) {
            this.items.addAll(newItems);
        } else {
            offset = this.items.size();
        }
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        Single observable;
        // Items already loaded past the current offset are served without a new request.
        if (offset < this.items.size()) {
            observable = Single.just(this.items);
        } else {
            final int off = offset;
            // TextUtils.isEmpty treats a null and an empty locale alike, choosing the path without
            // the locales segment.
            String path = TextUtils.isEmpty(locale)
                    ? String.format("v1/categories/%s/feed/items", categoryId)
                    : String.format("v1/categories/%s/locales/%s/feed/items", categoryId, locale);
            ApiRequest request = new ApiRequest(AppSession.getService(), path);
            request.addParam("limit", String.valueOf(20));
            request.addParam("offset", String.valueOf(off));
            request.addParam("articleFields", Integer.toString(3439));
            Single response = request.execute().onTerminateDetach().observeOn(Schedulers.computation());
            // The raw response is observed on the computation scheduler before
            // FeedResponseFunction maps it.
            observable = new SingleFlatMap<>(response, new FeedResponseFunction(this, 3));
        }
        // Both branches, held or fetched, pass through FeedItemsFunction, so reused items are
        // processed the same way as a new page.
        return new SingleFlatMap<>(observable, new FeedItemsFunction(this, 2)).toObservable();
    }

    public final Boolean hasSection() {
        return sectionId != null;
    }

    @Override
    public final String getFeedName() {
        return "categories";
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> feedItems) {
        return super.prepareItems(feedItems).flatMap(new CategoryHeaderMapper(this, feedItems));
    }
}
