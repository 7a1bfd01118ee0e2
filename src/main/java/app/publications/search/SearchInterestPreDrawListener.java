/*
 * Starts loading an interest's image when a search result cell is about to be drawn, once its
 * width is known. On its first pre-draw pass it removes itself, and it stops there if the cell's
 * tag no longer equals the expected tag. Otherwise it retags the cell. For an interest with an
 * image id, it maps the first value of the Bootstrap subject to a URL sized for the cell and hands
 * the result to an InterestCellImageCallback.
 */
package app.publications.search;

import io.reactivex.subjects.Subject;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.functions.Functions;
import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import android.view.ViewTreeObserver;

import app.account.details.ForwardingConsumerB;
import app.catalog3.ImageUrlBuilder;
import app.catalog3.Interest;
import app.rx.FunctionAdapter;

import com.evsanor.dravino.android.publications.view.InterestCellImageCallback;
import com.evsanor.dravino.android.publications.view.InterestsItemBinder;
import com.evsanor.dravino.android.publications.view.SearchResultsInterestCell;

import io.reactivex.disposables.CompositeDisposable;
import social.gift.Bootstrap;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class SearchInterestPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final SearchResultsInterestCell cell;
    public final int expectedTag;
    public final InterestsItemBinder presenter;
    public final Interest interest;

    public SearchInterestPreDrawListener(SearchResultsInterestCell cell, int expectedTag, InterestsItemBinder presenter, Interest interest) {
        this.cell = cell;
        this.expectedTag = expectedTag;
        this.presenter = presenter;
        this.interest = interest;
    }

    @Override
    public final boolean onPreDraw() {
        // Removing itself first means the work runs at most once per registration, including on
        // the early return below.
        cell.getViewTreeObserver().removeOnPreDrawListener(this);
        // The cell may have been rebound to another item before it was drawn
        if (!Intrinsics.areEqual(cell.getTag(), expectedTag)) {
            return true;
        }
        InterestsItemBinder interestsItemBinder = presenter;
        SearchResultsInterestCell tile = cell;
        Interest interest = this.interest;
        Objects.requireNonNull(interestsItemBinder);
        int hashCode = interest.hashCode();
        // The new tag is the interest's hash code, the same value that is later given to the image
        // callback.
        tile.setTag(Integer.valueOf(hashCode));
        if (interest.imageId != null) {
            int width = tile.getWidth();
            CompositeDisposable disposables = interestsItemBinder.disposables;
            Subject source = Bootstrap.get();
            Objects.requireNonNull(source);
            // firstOrError takes only the subject's first value, or signals an error if the
            // subject completes without one.
            Single sourceSingle = source.firstOrError();
            ImageUrlBuilder urlBuilder = new ImageUrlBuilder(interest, width);
            FunctionAdapter mapper = new FunctionAdapter(urlBuilder, 2);
            // The URL is built for the cell's current width, and the result is delivered on the
            // Android main thread so the callback can touch the view.
            Single single = new SingleMap<>(sourceSingle, mapper).observeOn(AndroidSchedulers.mainThread());
            InterestCellImageCallback callback = new InterestCellImageCallback(tile, hashCode, interestsItemBinder, width);
            ForwardingConsumerB onSuccess = new ForwardingConsumerB(callback, 8);
            Consumer<Throwable> onError = Functions.ON_ERROR_MISSING;
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
            single.subscribe(observer);
            // Adding the observer to the binder's disposables lets the request be cancelled when
            // those are disposed.
            disposables.add(observer);
        }
        return true;
    }
}
