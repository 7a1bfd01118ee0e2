/*
 * RecyclerView list adapter for the feed that passes each row to one of three delegates held in a
 * DelegateManager. getItemViewType asks the delegates in turn which one claims the item and
 * returns that delegate's key. onCreateViewHolder and onBindViewHolder then look up the delegate
 * by that key. Because the adapter extends ListAdapter, list updates are diffed with a
 * DiffCallback.
 */
package ui.feed;

import android.view.ViewGroup;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import items.FeedArticle;
import items.FeedItem;

import delegates.DelegateManager;
import delegates.DiffCallback;
import delegates.ListDelegate;

public final class FeedAdapter extends ListAdapter<FeedItem,RecyclerView.ViewHolder> {
    public final AccountBannerDelegate bannerDelegate;

    public final SectionDelegate listener;

    public final SectionListener sectionListener;

    public final DelegateManager<List<FeedItem>> delegateManager;

    public FeedAdapter(AccountBannerDelegate bannerDelegate, SectionDelegate listener, SectionListener sectionListener) {
        super(new DiffCallback());
        this.bannerDelegate = bannerDelegate;
        this.listener = listener;
        this.sectionListener = sectionListener;
        this.delegateManager = new DelegateManager();
        // The delegates are stored under keys in the manager, and those keys become the adapter's
        // view types.
        this.delegateManager.addDelegate(this.bannerDelegate);
        this.delegateManager.addDelegate(this.sectionListener);
        this.delegateManager.addDelegate(this.listener);

    }

    @Override
    public final int getItemViewType(int position) {
        DelegateManager<List<FeedItem>> delegateManager = this.delegateManager;
        List currentList = getCurrentList();

        Object items = currentList;
        // Walks the delegates by index and returns at the first one that claims the item, so when
        // two could match, the lower index wins.
        int itemsSize = delegateManager.delegates.size();
        for (int i = 0; i < itemsSize; i++) {
            int viewType = delegateManager.delegates.keyAt(i);
            ListDelegate delegate = delegateManager.delegates.valueAt(i);
            if (delegate.isViewType((List<FeedItem>) items, position)) {
                return viewType;
            }
        }
        // Reached only when none of the delegates claims the item at this position.
        throw new IllegalStateException("No delegate assigned for this view type");
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DelegateManager<List<FeedItem>> delegateManager = this.delegateManager;
        List currentList = getCurrentList();
        Object arrayList = (List) currentList;

        // The holder's view type is the key getItemViewType returned, so the delegate that created
        // this holder also binds it.
        int viewType = holder.getItemViewType();
        ListDelegate listDelegate = delegateManager.delegates.get(viewType);
        listDelegate.bindViewHolder(arrayList, position, holder);


    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DelegateManager<List<FeedItem>> delegateManager = this.delegateManager;

        ListDelegate listDelegate = delegateManager.delegates.get(viewType);
        RecyclerView.ViewHolder viewHolder = listDelegate.createViewHolder(parent);

        return viewHolder;
    }

    /**
     * Callbacks the feed reports to its host. SectionListener's feedListener receives article
     * clicks through onItemClick.
     */
    public static interface FeedListener {
        void onItemClick(FeedArticle item);

        void onLoadMore();

        void onRefresh();
    }

}
