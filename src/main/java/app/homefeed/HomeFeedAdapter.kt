/*
 * Turns a paged feed source into RecyclerView rows, each a HubItemWrapper in items, and keeps a
 * loading or footer row at the end while pages arrive. loadItems subscribes to source.loadItems(),
 * runs PrepareItemsFunction, AppendItemsFunction and DispatchingMapper on the computation
 * scheduler, then hands the result to LoadSuccessCallback or CallbackHandler on the main thread.
 * buildItems wraps feed items according to feedMode; on tablets it groups article runs into
 * sections through sectionArranger, and process applies column spans. pendingItems carries
 * leftover blocks from one sectioned build into the next. Binding a row near the end of the list
 * starts the next load.
 */
package app.homefeed

import adapters.BaseAdapter
import android.util.Pair
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.articleactions.ArticleActionCallbacks
import app.articlelayout.ArticleLayout
import app.article.views.ArticleLayoutHelper
import feed.items.ArticleGroupItem
import feed.items.ArticleItem
import feed.items.FeedItem
import feed.items.HomeFeedSectionItem
import feed.items.SummaryItem
import io.reactivex.internal.functions.Functions
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper
import app.di.ServiceLocator
import io.reactivex.disposables.CompositeDisposable
import app.homefeed2.CategoryFeed
import app.homefeed2.HomeFeedBase
import app.homefeed2.IssueFeed
import app.homefeed2.SearchFeed
import app.handlers2.CallbackHandler
import hubitems.ArticleGroupHubItem
import hubitems.ArticleHubItem
import hubitems.FooterItem
import hubitems.FullScreenLoadingItem
import hub.HubItemWrapper
import hubitems.LoadingItem
import hubitems.SummaryHubItem
import app.issue.Article
import app.authorization.collect.NavigateUpListener
import timber.log.Timber
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.operators.observable.ObservableMap
import app.reader.actions.ReadingMode
import io.reactivex.schedulers.Schedulers
import theme.FeedTheme
import io.reactivex.subjects.BehaviorSubject
import util.DeviceUtils
import app.feed.BlockViewHolderFactory
import app.feed.FeedViewHolder
import app.feed.ShowMoreViewHolder
import java.util.ArrayList
import java.util.LinkedList
import android.widget.ImageView
import listing.ListingProcessor

/**
 * refreshOnCreate is used only in init, where true starts the first load once the section layout
 * exists. loadStartAction and loadEndAction are kept in public fields, and onLoaded reads and
 * writes loadEndAction.
 */
open class HomeFeedAdapter(@JvmField var source: HomeFeedBase,
                           var viewHolderFactory: BlockViewHolderFactory,
                           val actionCallbacks: ArticleActionCallbacks?,
                           var textStyle: FeedTheme?,
                           @JvmField var dimens: ArticleLayoutHelper,
                           var feedMode: ReadingMode,
                           refreshOnCreate: Boolean, @JvmField var loadStartAction: Runnable?,
                           @JvmField var loadEndAction: Runnable?, var headerItem: FeedItem?
) : BaseAdapter<FeedViewHolder<*>>(), ListingProcessor<HubItemWrapper> {

    /**
     * Set by initSectionLayout, which init calls before any load can build sectioned rows.
     */
    lateinit var sectionArranger: ArticleLayout
    /**
     * onBindViewHolder starts a load when fewer than this many rows follow the bound position.
     * addFooter adds its footer only when this value is negative.
     */
    var prefetchDistance = 20
    /**
     * Blocks that fillPage leaves in its blocks list; the next sectioned build puts them ahead of
     * the new items. clearItems empties it.
     */
    val pendingItems: MutableList<FeedItem> = ArrayList()
    /**
     * The adapter's rows; mData, data and getItem all read this same list. Its last row may be a
     * loading row.
     */
    val items: LinkedList<HubItemWrapper> = LinkedList()

    /** The same list as items, under the field name the search adapters and their helpers use. */
    @JvmField
    val mData: LinkedList<HubItemWrapper> = items

    /**
     * Owns the load subscriptions; onDetachedFromRecyclerView clears it, which disposes any load
     * still running.
     */
    var subscriptions: CompositeDisposable = CompositeDisposable()

    /**
     * Being a BehaviorSubject, it replays the latest pair to each new subscriber.
     */
    var pageSizeChanges = BehaviorSubject.create<Pair<Int, Int>>()

    /** True while a failed load takes its loading row away (see CallbackHandler). */
    @JvmField
    var inErrorState = false

    /** A row image that is widened to keep the aspect ratio of the bitmap it gets. */
    class ImageHolder(@JvmField val imageView: ImageView)

    /** An action run when a load ends. */
    fun interface MultiSelectionCallProvider : Runnable

    /**
     * Uses a new BlockViewHolderFactory, passes refreshOnCreate as true and gives no end action
     * and no header item. An adapter built this way starts loading at once.
     */
    constructor(source: HomeFeedBase,
                actionCallbacks: ArticleActionCallbacks?,
                textStyle: FeedTheme?,
                dimens: ArticleLayoutHelper,
                feedMode: ReadingMode,
                loadStartAction: Runnable?
    ) : this(source, BlockViewHolderFactory(), actionCallbacks, textStyle, dimens, feedMode,
            true, loadStartAction, null, null
    )

    /**
     * The order matters: refresh may build sectioned rows, and that needs sectionArranger. Stable
     * ids let RecyclerView track rows through getItemId.
     */
    init {
        initSectionLayout()
        setHasStableIds(true)
        if (refreshOnCreate) {
            refresh()
        }
    }

    /**
     * At most one loading row exists: a LoadingItem already at the end is removed first. An empty
     * list gets the full-screen variant instead.
     */
    fun addLoadingItem() {
        if (isLoadingShown) {
            removeLoadingItem()
        }
        if (items.isEmpty()) {
            items.add(FullScreenLoadingItem())
        } else {
            items.add(LoadingItem())
        }
        // Wrapped so that an exception from the insert notification is logged rather than thrown.
        val task = Runnable { notifyItemInserted(items.size - 1) }
        try {
            task.run()
        } catch (e: Exception) {
            Timber.e(e)
        }
    }

    /**
     * With the default prefetchDistance of 20 no footer is ever added; the call then only drops a
     * trailing loading row.
     */
    fun addFooter() {
        if (isLoadingShown) {
            removeLoadingItem()
        }
        if (prefetchDistance < 0 && !source.isLoaded) {
            items.add(FooterItem())
            notifyItemInserted(items.size - 1)
        }
    }

    /**
     * Sends no notification; reset and reload call notifyDataSetChanged themselves afterwards.
     */
    open fun clearItems() {
        items.clear()
        pendingItems.clear()
    }

    /**
     * SmartFlow only wraps the items. Bookmarks on a tablet gives type-2 ArticleItems a layout
     * page and span 2, and wraps SummaryItems as SummaryHubItem. Every other mode builds sections
     * when supportsSections allows; otherwise it sets each article's page, query and tags.
     */
    fun buildItems(items: List<FeedItem>, filter: String?, tags: List<String>?): List<HubItemWrapper> {
        when (feedMode) {
            ReadingMode.SmartFlow -> return items.map { HubItemWrapper(it) }
            ReadingMode.Bookmarks -> {
                if (!DeviceUtils.isTablet()) {
                    return items.map { HubItemWrapper(it) }
                } else {
                    return items.map {
                        if (it.type == 2) {
                            if (it is ArticleItem) {
                                val article = it.article
                                if (article.layoutRef == null) {
                                    article.layoutRef = dimens.findBestFitPage(article)
                                }
                                val item = ArticleHubItem(it)
                                item.setSpan(2)
                                item
                            } else {
                                HubItemWrapper(it)
                            }
                        } else if (it is SummaryItem) {
                            SummaryHubItem(it)
                        } else {
                            HubItemWrapper(it)
                        }
                    }
                }
            }
            else -> {
                if (supportsSections()) {
                    // This reads the adapter's rows, not the items parameter. A list of at most
                    // one row, such as a lone loading row, counts as the first page.
                    val empty = this.items.size <= 1
                    var hasIssueHeader = false
                    // Any incoming type-6 item marks the batch as having an issue header; an
                    // IssueFeed source has the same effect.
                    items.forEach {
                        if (it.type == 6) {
                            hasIssueHeader = true
                        }
                    }
                    // The category template is picked by the current orientation, and only on the
                    // first page. A missing template becomes an empty list, which
                    // buildSectionedItems treats the same as null.
                    val sectionTemplate: List<Int>? = if (source is CategoryFeed && empty) {
                        (source as CategoryFeed).section.templates[ServiceLocator.getInstance().appContext.resources.configuration.orientation]
                                ?: ArrayList()
                    } else {
                        null
                    }
                    val blocks = ArrayList<FeedItem>()
                    val top = ArrayList<FeedItem>()
                    // Leftover blocks from the last build come first. They are cleared here, and
                    // buildSectionedItems may refill them.
                    top.addAll(pendingItems)
                    top.addAll(items)
                    pendingItems.clear()
                    return buildSectionedItems(top, sectionTemplate, blocks,
                            hasIssueHeader || source is IssueFeed)
                } else {
                    return items.map {
                        if (it.type == 2 && it is ArticleItem) {
                            val article = it.article
                            if (article.layoutRef == null) {
                                article.layoutRef = dimens.findBestFitPage(article)
                            }
                            // A SearchFeed supplies the query from its search params and leaves
                            // tags unchanged. Other sources get filter and tags as passed, null
                            // included.
                            if (source is SearchFeed) {
                                article.searchQuery = (source as SearchFeed).searchParams.build()
                            } else {
                                article.searchQuery = filter
                                article.tags = tags
                            }
                            ArticleHubItem(it)
                        } else {
                            HubItemWrapper(it)
                        }
                    }
                }
            }
        }
    }

    /**
     * Open, so subclasses can turn sections off; by default they apply on tablets in every mode
     * except Search.
     */
    open fun supportsSections(): Boolean {
        return DeviceUtils.isTablet() && feedMode != ReadingMode.Search
    }

    /**
     * Walks the items once. Non-article items pass through as single rows, and each run of type-2
     * and type-9 items becomes grouped rows. Template groups come first, then fillPage layouts.
     * Blocks that fillPage hands back end up in pendingItems.
     */
    private fun buildSectionedItems(items: List<FeedItem>, arrangeTemplate: List<Int>?, blocks: MutableList<FeedItem>, hasIssueHeader: Boolean): List<HubItemWrapper> {
        val result = ArrayList<HubItemWrapper>()
        var j = 0
        while (j < items.size) {
            val type = items[j].type
            // A run starts only at a type-2 item; a type-9 item found outside a run is skipped
            // without a row.
            if (type != 2) {
                if (type != 9) {
                    result.add(HubItemWrapper(items[j]))
                }
                j++
                continue
            }
            // Find the end of the run of article and read-it-now items
            var h = j
            // For types [2, 9, 2, 5] with j = 0 the scan stops at h = 3, so the run covers the
            // first three items.
            while (h < items.size && (items[h].type == 2 || items[h].type == 9)) {
                h++
            }
            // The item right after the run is passed to fillPage as the section summary when it is
            // a HomeFeedSectionItem.
            val summary = if (items.size > h && items[h] is HomeFeedSectionItem) items[h] as HomeFeedSectionItem else null
            if (arrangeTemplate != null && arrangeTemplate.isNotEmpty()) {
                // A LinkedList copy of the run, so pop takes articles from the front in feed
                // order.
                val articles = LinkedList(items.subList(j, h))
                var count = articles.size
                val groups = ArrayList<HubItemWrapper>()
                var taken = 0
                val iterator = arrangeTemplate.iterator()
                // Group articles by the section template until a rule no longer matches
                while (true) {
                    if (iterator.hasNext()) {
                        val groupType = iterator.next()
                        val group = ArrayList<ArticleItem>()
                        // Looks for the first primary rule, among the main type's layouts, whose
                        // type equals this template entry.
                        val rule = sectionArranger.layoutsByType[sectionArranger.mainType]
                                ?.firstNotNullOfOrNull { it.primaryRules.find { rule -> rule.type == groupType } }
                        // A matching rule takes up to count() articles from the front into one
                        // group row, then the next template entry is tried.
                        if (rule != null && rule.matches(articles)) {
                            while (group.size < rule.count() && articles.isNotEmpty()) {
                                val next = articles.pop() as ArticleItem?
                                if (next != null) {
                                    group.add(next)
                                    taken++
                                }
                            }
                            groups.add(ArticleGroupHubItem(ArticleGroupItem(groupType, group)))
                            continue
                        }
                        result.addAll(groups)
                        // When a rule fails to match, the collected groups are emitted and the
                        // rest goes through fillPage. count stays at the run's size, so j moves
                        // to the end of the run.
                        sectionArranger.fillPage(result, sectionArranger.mainType, articles.filter { it.type == 2 }, blocks, null, false)
                    } else {
                        // The template ran out with every rule matching. j moves past only the
                        // grouped articles, so any rest of the run goes to fillPage below; a run
                        // of 7 with 5 grouped leaves 2.
                        result.addAll(groups)
                        count = taken
                    }
                    // After a failed rule, count still equals the run's size, so j reaches h and
                    // the fillPage block below is skipped.
                    j += count
                    break
                }
            }
            // fillPage is called twice, for layout types 1 and 2, with the same articles, blocks
            // and summary.
            if (j < h) {
                val articleItems = items.subList(j, h).filter { it.type == 2 }
                sectionArranger.fillPage(result, 1, articleItems, blocks, summary, hasIssueHeader)
                sectionArranger.fillPage(result, 2, articleItems, blocks, summary, hasIssueHeader)
                j = h
            }
        }

        // Stashed here so the next call of buildItems puts them ahead of its batch.
        pendingItems.addAll(blocks)
        return result
    }

    /**
     * Only ArticleItem and SummaryItem rows can match, and the source is told before the row goes.
     */
    fun removeItem(id: String) {
        var match: HubItemWrapper? = null
        for (wrapper in items) {
            val item = wrapper.item
            if (item is ArticleItem) {
                val article = item.article
                // Articles match and are removed from the source by issueId.
                // Summaries match and are removed by key. Only the first match is removed.
                if (article.issueId == id) {
                    source.removeArticleById(article.issueId)
                    match = wrapper
                    break
                }
            }
            if (item is SummaryItem) {
                val key = item.summary.bookmarkId
                if (key == id) {
                    source.removeArticleById(key)
                    match = wrapper
                    break
                }
            }
        }
        if (match != null) {
            // The index is read before removal so that the notification uses the row's old
            // position.
            val position = items.indexOf(match)
            items.remove(match)
            notifyItemRemoved(position)
        }
    }

    /**
     * Out-of-range positions give null. A group row gives its first article.
     */
    fun getPageAt(position: Int): Article? {
        if (position < 0 || position >= items.size) {
            return null
        }
        val item = items[position].item
        return when {
            item is ArticleItem -> item.article
            item is ArticleGroupItem -> item.articles[0].article
            else -> null
        }
    }

    /**
     * Matches on issueId, alone or inside a group. Null or no match both return 0, which is also
     * the first row's index.
     */
    fun indexOfPage(page: Article?): Int {
        if (page == null) {
            return 0
        }
        for (i in 0 until this.items.size) {
            val item = this.items[i].item
            if (item is ArticleItem) {
                if (page.issueId == item.article.issueId) {
                    return i
                }
            } else if (item is ArticleGroupItem) {
                item.articles.forEach {
                    if (page.issueId == it.article.issueId) {
                        return i
                    }
                }
            }
        }
        return 0
    }

    /**
     * The arranger reflects the screen size and orientation at call time; sections built later use
     * it.
     */
    fun initSectionLayout() {
        val appContext = ServiceLocator.getInstance().appContext
        sectionArranger = ArticleLayout(appContext, DeviceUtils.getScreenLayoutSize(appContext), appContext.resources.configuration.orientation)
    }

    /**
     * Synchronized and not silent: it starts the next page only when no load is running and the
     * source is not fully loaded.
     */
    @Synchronized
    open fun refresh() {
        loadItems(false, false)
    }

    /** Loads again; a silent load shows no loading row and starts even while one runs. */
    fun refresh(silent: Boolean) {
        loadItems(silent, false)
    }

    /** The feed the rows come from, as source. */
    val dataProvider: HomeFeedBase
        get() = source

    /** The row at the position. */
    fun getFlowItem(position: Int): HubItemWrapper = items[position]

    /** The rows, as items. */
    val data: List<HubItemWrapper>
        get() = items

    /** Drops every row and resets the source, so the next load starts from its first page. */
    fun reset() {
        clearItems()
        source.clearItems()
        source.resetState()
        notifyDataSetChanged()
    }

    /** Loads the next page; a silent load shows no loading row, as in loadItems. */
    fun load(silent: Boolean) {
        loadItems(silent, false)
    }

    /** The row that shows the article, alone or in a group; 0 when no row does. */
    fun positionOf(article: Article): Int {
        for (i in items.indices) {
            val item = items[i].item
            if (item is ArticleItem && item.article === article) {
                return i
            }
            if (item is ArticleGroupItem && item.articles.any { it.article === article }) {
                return i
            }
        }
        return 0
    }

    /** The action run when a load ends, as loadEndAction. */
    var onLoaded: Runnable?
        get() = loadEndAction
        set(value) {
            loadEndAction = value
        }

    /**
     * Clearing disposes pending loads but leaves the CompositeDisposable usable for a later
     * attach.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        subscriptions.clear()
        source.onReset()
        super.onDetachedFromRecyclerView(recyclerView)
    }

    /**
     * Holders with content go back to state 0, and boundPosition is reset to show the holder is
     * unbound.
     */
    final override fun onViewDetachedFromWindow(holder: FeedViewHolder<*>) {
        super.onViewDetachedFromWindow(holder)
        if (holder.content != null) {
            holder.setState(0)
        }
        holder.boundPosition = RecyclerView.NO_POSITION
    }

    @Synchronized
    fun loadItems(silent: Boolean, stopFeed: Boolean) {
        // Kotlin reads this as (not in progress and not loaded) or silent, so a silent load skips
        // both checks. stopFeed skips the in-progress flag and the loading row.
        if (!loadingInProgress && !source.isLoaded || silent) {
            if (!stopFeed) {
                loadingInProgress = true
                if (!silent) {
                    addLoadingItem()
                }
            }
            // Loads are added to the CompositeDisposable in place when this call runs.
            val subscriptions = this.subscriptions
            val background = Schedulers.computation()
            val prepared = source.loadItems()
                    .observeOn(background)
                    .map(PrepareItemsFunction(this, 0))
                    .observeOn(background)
            val appended = ObservableMap(prepared, AppendItemsFunction(this, 0))
            // Both callbacks run on the main thread. Success receives stopFeed, and errors go to
            // CallbackHandler.
            subscriptions.add(ObservableMap(appended, DispatchingMapper(this, 2))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            LoadSuccessCallback(this, stopFeed),
                            CallbackHandler(this, 2),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()))
        }
    }

    /**
     * Binding and the prefetch check happen only when the source has a service and the row wraps
     * an item.
     */
    override fun onBindViewHolder(holder: FeedViewHolder<*>, position: Int) {
        val service = source.service
        val item = this.items[position].item
        if (service != null && item != null) {
            (holder as FeedViewHolder<FeedItem>).bind(service, item, actionCallbacks, textStyle, dimens, feedMode)
            // With 50 rows, binding position 31 leaves 19, which is under 20, so a load is posted.
            // Posting runs it after the bind pass rather than inside it.
            if (this.items.size - position < prefetchDistance && !loadingInProgress) {
                // Load the next page as the end of the list comes near
                holder.itemView.post { refresh() }
            }
        }
        if (holder is ShowMoreViewHolder) {
            // The show-more button gets its listener each time the row is bound.
            holder.showMoreButton?.setOnClickListener(NavigateUpListener(this, 7))
        }
    }

    /**
     * Without stopFeed the rows are cleared and the view refreshed before loading. With stopFeed
     * the current rows stay, only the source is reset, and the load shows no loading row.
     */
    fun reload(stopFeed: Boolean) {
        if (!stopFeed) {
            clearItems()
            source.clearItems()
            source.resetState()
            notifyDataSetChanged()
        } else {
            source.clearItems()
            source.resetState()
        }
        loadItems(false, stopFeed)
    }

    /**
     * Removes the last row whatever it is, so callers check isLoadingShown first; on an empty list
     * removeAt(-1) throws.
     */
    fun removeLoadingItem() {
        val position = this.items.size - 1
        this.items.removeAt(position)
        try {
            notifyItemRemoved(position)
        } catch (e: Exception) {
            Timber.e(e)
        }
        // When a single row is left, the whole list is rebound.
        if (this.items.size == 1) {
            notifyDataSetChanged()
        }
    }

    fun hideLoading() {
        // Acts only while a load is running and a LoadingItem is at the end.
        if (loadingInProgress && isLoadingShown) {
            removeLoadingItem()
        }
    }

    final override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Ids come from the wrappers and have to stay stable, because setHasStableIds(true) is set in
     * init.
     */
    final override fun getItemId(i: Int): Long {
        return getItem(i).getId()
    }

    final override fun getItemViewType(i: Int): Int {
        return getItem(i).viewType
    }

    fun getItem(position: Int): HubItemWrapper {
        return this.items[position]
    }

    /**
     * SmartFlow and Bookmarks are returned as they are. First pass: an article after a view type
     * 10 or 12 row gets span 2 and variant 101. isInserted then pairs span-1 rows, widening any
     * that would stand alone, so spans [1, 1, 1, 2] become [1, 1, 2, 2].
     */
    open fun applyColumnLayout(result: List<HubItemWrapper>): List<HubItemWrapper> {
        if (feedMode == ReadingMode.SmartFlow || feedMode == ReadingMode.Bookmarks) {
            return result
        }

        var isInserted = false
        for (i in result.indices) {
            val previous = if (i > 0) result[i - 1] else null
            val item = result[i]
            if (item is ArticleHubItem && previous != null && (previous.viewType == 10 || previous.viewType == 12)) {
                item.setSpan(2)
                item.variant = 101
            }
            if (item.span != 1) {
                isInserted = false
            } else if (i == result.size - 1) {
                if (!isInserted) {
                    item.setSpan(2)
                }
            } else if (item.span == 1) {
                if (result[i + 1].span == 2 && !isInserted) {
                    item.setSpan(2)
                } else {
                    isInserted = !isInserted
                }
            }
        }

        // Pair adjacent single-span articles side by side
        var i = 0
        // Second pass: two adjacent span-1 rows form a pair. When getFirstNonEmptyC(true) returns
        // a value for both articles, each gets half the screen width as index and column span 1.
        // The scan then jumps past both rows.
        while (i < result.size) {
            val item = result[i]
            if (item is ArticleHubItem) {
                if (item.span == 1 && i < result.size - 1) {
                    val next = i + 1
                    if (result[next].span == 1) {
                        val left = item.item as ArticleItem
                        val right = result[next].item as ArticleItem
                        left.isBookmarked = true
                        right.isBookmarked = false
                        if (left.article.getFirstNonEmptyC(true) != null && right.article.getFirstNonEmptyC(true) != null) {
                            val leftC = left.article.getFirstNonEmptyC(true).text
                            val rightC = right.article.getFirstNonEmptyC(true).text
                            val width = dimens.screenWidth
                            left.index = width / 2
                            right.index = width / 2
                            left.columnSpan = 1
                            right.columnSpan = 1
                        }
                        i = next + 1
                        continue
                    }
                }
                if (item.span == 2) {
                    (item.item as ArticleItem).index = dimens.screenWidth
                }
            }
            i++
        }

        return result
    }

    /**
     * Looks only at the last row, and only at LoadingItem.
     */
    val isLoadingShown: Boolean
        get() = this.items.size > 0 && this.items[this.items.size - 1] is LoadingItem

    /**
     * Last step of a page load, off the main thread: lays the rows out in columns. Runs after
     * PrepareItemsFunction and AppendItemsFunction; LoadSuccessCallback takes the result.
     */
    override fun process(items: List<HubItemWrapper>): List<HubItemWrapper> {
        return applyColumnLayout(items)
    }

    /**
     * The view type from getItemViewType picks the holder that the factory builds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder<*> {
        return viewHolderFactory.createViewHolder(parent, viewType)
    }
}
