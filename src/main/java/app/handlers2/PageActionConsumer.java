/*
 * Routes one RxJava callback by kind to one of five handlers, with target supplying the object
 * acted on. Kind 0 logs a throwable under a NewspaperView's tag, kind 1 posts an
 * ArticleDimensionsEvent for a key, and kind 2 rebuilds the favourites filter in a
 * FilterItemsCache. Kind 3 fills a CollectionView with loaded items, and any other kind fits a
 * bitmap into a home-feed image holder.
 */
package app.handlers2;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.NewspaperFilterFactory;

import java.util.List;

import app.access.TaskResultConsumer;
import app.events.EventBus;
import app.collections3.CollectionItemFilter;
import app.collections3.CollectionView;
import app.di.AppContainer;
import app.homefeed.HomeFeedAdapter;
import app.messages.CollectionUpdateEvent;
import events.ArticleDimensionsEvent;
import filterbuttons.FilterItemsCache;
import logging.Log2;
import io.reactivex.functions.Consumer;

public final class PageActionConsumer implements Consumer {
    public final int kind;
    public final Object target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = (NewspaperView) this.target;
                Throwable error = (Throwable) obj;
                String tag = newspaperView.tag;
                Log2.Logger logger = Log2.logger;
                logger.tag(tag);
                logger.log(error);
                return;
            case 1:
                String key = (String) this.target;
                int[] values = (int[]) obj;
                // Here the target is the key string itself, so the event carries that key together
                // with the received values.
                EventBus.instance.post(new ArticleDimensionsEvent(key, values));
                return;
            case 2:
                FilterItemsCache filterItemsCache = (FilterItemsCache) this.target;
                NewspaperFilter newspaperFilter = FilterItemsCache.DEFAULT_FILTER;
                // The favourites filter is rebuilt from the services the app container currently
                // knows and passed to invalidate.
                filterItemsCache.invalidate(NewspaperFilterFactory.createFavoritesFilter(AppContainer.getExistingInstance().getServiceManager().getServices()));
                return;
            case 3:
                CollectionView collectionView = (CollectionView) this.target;
                List list = (List) obj;
                int mode = CollectionView.mode;
                // The list is made visible (0 is View.VISIBLE) before the new adapter is built
                // from the items and installed. refresh follows, and a CollectionUpdateEvent
                // subscription is added to the view's disposables so updates reach
                // TaskResultConsumer kind 3.
                collectionView.recyclerView.setVisibility(0);
                CollectionItemFilter adapter = new CollectionItemFilter(collectionView, collectionView.buildItems(list));
                collectionView.adapter = adapter;
                collectionView.recyclerView.setAdapter(adapter);
                collectionView.refresh();
                collectionView.disposables.add(EventBus.instance.observe(CollectionUpdateEvent.class).subscribe(new TaskResultConsumer(collectionView, 3)));
                return;
            default:
                HomeFeedAdapter.ImageHolder imageHolder = (HomeFeedAdapter.ImageHolder) this.target;
                Bitmap bitmap = (Bitmap) obj;
                ViewGroup.LayoutParams layoutParams = imageHolder.imageView.getLayoutParams();
                // Keep the image's aspect ratio at the view's current height
                layoutParams.width = (int) (imageHolder.imageView.getHeight() * 1.0f / bitmap.getHeight() * bitmap.getWidth());
                // Multiplying by 1.0f makes the division floating point. For a 400x200 bitmap in a
                // view 300 px high, the width is 300 / 200 * 400 = 600, where integer division
                // would give 1 * 400.
                imageHolder.imageView.setLayoutParams(layoutParams);
                imageHolder.imageView.setImageBitmap(bitmap);
                return;
        }
    }

    public PageActionConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }
}
