/*
 * Posts bus events once a page-set collection save finishes, and always ends with a refresh event.
 * A null or empty selection posts a cleared-filter event. Otherwise a filter that still matches
 * the loader's page set gets a selected event carrying the names. A filter that no longer matches
 * gets a clear event, and a null filter posts nothing before the refresh.
 */
package app.collection.load;

import bus.EventBus;

import social.gift.ArticleItem;

import events.ClearFilterEvent;
import events.FilterClearedEvent;
import events.FilterSelectedEvent;
import app.events.RefreshEvent;

import java.util.Set;

public final class CollectionEventTask implements io.reactivex.functions.Action {

    /**
     * The chosen collections; null or empty takes the cleared-filter path.
     */
    public final Set selection;
    /**
     * Sent with the selected event; PageSetCollectionLoader.fetchCollections passes the chosen
     * collection ids here.
     */
    public final Set selectionNames;
    public final PageSetCollectionLoader loader;

    @Override
    public final void run() {
        PageSetCollectionLoader pagesetcollectionloader = this.loader;
        Set set = selection;
        Set set1 = selectionNames;
        if(set == null || set.isEmpty()) {
            EventBus.INSTANCE.post(new FilterClearedEvent(pagesetcollectionloader.pageFilter));
        } else {
            ArticleItem articleitem = pagesetcollectionloader.pageFilter;
            if(articleitem == null || articleitem.matches(pagesetcollectionloader.pageSet))
            {
                if(articleitem != null)
                {
                    EventBus.INSTANCE.post(new FilterSelectedEvent(articleitem, set1));
                }
            } else
            {
                EventBus.INSTANCE.post(new ClearFilterEvent(pagesetcollectionloader.pageFilter));
            }
        }
        // Posted on every path, including the one that posts nothing else.
        EventBus.INSTANCE.post(new RefreshEvent());
    }

    public CollectionEventTask(PageSetCollectionLoader pagesetcollectionloader, Set set, Set set1) {
        this.loader = pagesetcollectionloader;
        this.selection = set;
        this.selectionNames = set1;
    }
}
