/*
 * Chooses the second step of the category load. When the boolean is true, it returns the
 * placeholder list itself paired with an empty string. Otherwise it zips the cached filter
 * categories with the image URL result into a Pair, subscribed on the io scheduler.
 */
package app.catalog2;

import app.catalog.load.FunctionAdapter;
import app.catalog4.Category;
import app.catalog6.ImageUrlRepository;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CombineItemsHandler extends Lambda implements Function1 {
    public final List<Category> $items;
    public final ItemsLoader this$0;

    public CombineItemsHandler(List<Category> list, ItemsLoader itemsLoader) {
        super(1);
        this.$items = list;
        this.this$0 = itemsLoader;
    }

    @Override
    public final Object invoke(Object p1) {
        Boolean it = (Boolean) p1;
        if (it.booleanValue()) {
            // The very same list object is returned so that ItemsUpdateHandler can recognize this
            // branch by reference and restore the earlier result.
            return Single.just(new Pair<>(this.$items, ""));
        }
        Single cachedFilters = Single.fromCallable(LoadCachedFiltersTask.INSTANCE);
        Single imageUrls = ImageUrlRepository.imageUrls(this.this$0.getService());
        PairCreator pairCreator = PairCreator.INSTANCE;
        return Single.zip(cachedFilters, imageUrls, new FunctionAdapter(pairCreator)).subscribeOn(Schedulers.io());
    }
}
