/*
 * Binds a bookmarked page set into a feed row. If the bookmark service already knows the
 * publication for the cover id and it has a masthead, the masthead URL is built at once and
 * bindPageSet fills the views. Otherwise the page set is fetched by its fallback id and mapped
 * through IssueMapper. The result is then delivered on the main thread to MastheadUrlFunction or
 * ErrorHandlerFunction, each given this holder. The pending subscription sits in disposables, so
 * recycle can cancel it along with the Glide load of the single page view.
 */
package app.feed

import android.view.View
import android.widget.TextView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.reading.nativeflow.views.PageSetView
import app.di.AppContainer
import app.catalog6.PageSetApi
import social.gift.Bookmark
import social.gift.Bootstrap
import glide.GlideAppModule
import com.google.gson.JsonElement
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import app.theme.ThemeUtils
import app.util.DeviceUtils
import feed.items.FeedItem
import feed.items.SummaryItem
import app.reader.actions.ReadingMode
import app.article.views.ArticleLayoutHelper
import app.ui.articleactions.ArticleActionCallbacks
import theme.FeedTheme

class BookmarkPageSetViewHolder(view: View) : FeedViewHolder<FeedItem>(view) {
    /**
     * Null until the first bind, then replaced on every bind.
     */
    private var service : Service? = null
    /** The service of the last bind; the page set menu works on it. */
    val boundService: Service?
        get() = service
    val statusView: TextView = view.findViewById(R.id.status)
    val pagesAmountView: TextView = view.findViewById(R.id.tv_pages_amount)
    val dateView: TextView = view.findViewById(R.id.tv_date)
    val pageSetView: PageSetView = view.findViewById(R.id.pages_frame)
    val contextMenuView: View = view.findViewById(R.id.image_contextMenu)
    /**
     * bind adds its observer here, and recycle clears it.
     */
    val disposables = CompositeDisposable()

    override fun bind(service: Service, item: FeedItem, listener: ArticleActionCallbacks, theme: FeedTheme, layoutHelper: ArticleLayoutHelper, mode: ReadingMode) {
        // The adapter must route only SummaryItem rows here; any other item makes this cast throw.
        item as SummaryItem
        this.service = service
        val pageSet = item.summary
        // Looked up by cover id only; a null result, or a publication without masthead, sends the
        // bind down the asynchronous branch.
        val publication = AppContainer.getExistingInstance().bookmarkService.getPublication(null, pageSet.coverId)

        val publicationMasthead = publication?.masthead

        if(null != publication && null != publicationMasthead){
            val mastheadHeight = statusView.context.resources.getDimensionPixelOffset(R.dimen.feed_source_masthead_height)
            val isNightMode = ThemeUtils.isNightMode(statusView.context)
            val mastheadUrl = publication.masthead?.let {
                // The colour image is used unless night mode is on; otherwise the white image is
                // used. With neither usable the URL is null, for example in night mode when only
                // colorImageId is set. With a height of 48 px the URL ends in
                // "?encoding=png&height=48".
                if (it.colorImageId != null && !isNightMode) {
                    (Bootstrap.current().value as Bootstrap).baseUrl + publication.masthead!!.colorImageId + "?encoding=png" + String.format("&height=%s", mastheadHeight)
                } else if (it.whiteImageId != null) {
                    (Bootstrap.current().value as Bootstrap).baseUrl + publication.masthead!!.whiteImageId + "?encoding=png" + String.format("&height=%s", mastheadHeight)
                } else null
            }
            bindPageSet(pageSet, publication.title, mastheadUrl, publication.isHidden, listener, layoutHelper)
        }else{
            // The result or error goes to MastheadUrlFunction or ErrorHandlerFunction with this
            // holder.
            val single = PageSetApi.getPageSet(service, pageSet.fallbackId)
            // observeOn moves both callbacks to the main thread, since they end up touching views.
            val mapped = single.flatMap { IssueMapper(service).invoke(it) as Single<JsonElement> }.observeOn(AndroidSchedulers.mainThread())
            val observer = ConsumerSingleObserver<JsonElement>({ MastheadUrlFunction(this, pageSet, listener, layoutHelper).invoke(it) }, { ErrorHandlerFunction(this, pageSet, listener, layoutHelper).invoke(it) })
            mapped.subscribe(observer)
            // Keeping the observer here lets recycle dispose it, so a late result is dropped for a
            // holder already reused.
            disposables.add(observer)
        }
    }

    /**
     * Requires at least one page, because the date is read from pages[0] and an empty list throws
     * there.
     */
    fun bindPageSet(pageSet: Bookmark, title: String?, url: String?, hidden : Boolean, listener: ArticleActionCallbacks, layoutHelper: ArticleLayoutHelper) {
        pageSetView.setOuterPaddingNeeded(false)
        pageSetView.populate(pageSet.pages, pageSet.firstPage, hidden, false, listener, layoutHelper)


        SearchSeeAllListener.helper.showMasthead(title, url, statusView)

        // The singular string is chosen only for exactly one page; zero pages takes the plural
        // form.
        val stringId = if (pageSet.pages.size == 1) R.string.article_flow_bookmarks_page_set_page_amount else R.string.article_flow_bookmarks_page_set_pages_amount
        pagesAmountView.text = String.format(pagesAmountView.context.getString(stringId), pageSet.pages.size)
        pageSetView.setBackgroundResource(if (pageSet.pages.size > 1) {
            // A stack of several pages gets 2 dp of right and bottom padding for its background;
            // at density 3 that is 6 px. The single-page branch resets the padding to 0 because
            // holders are reused.
            pageSetView.setPadding(0, 0, (2 * DeviceUtils.density).toInt(), (2 * DeviceUtils.density).toInt())
            R.drawable.bookmarks_multiple_page_set_background
        } else {
            pageSetView.setPadding(0, 0, 0, 0)
            android.R.color.transparent
        })
        dateView.text = pageSet.pages[0].issueDateDisplay

        // Both click listeners are replaced on each bind, so they always carry the current page
        // set.
        itemView.setOnClickListener(NewspaperInfoClickListener(pageSet, listener))
        contextMenuView.setOnClickListener(PageSetClickListener(listener, pageSet, this))
    }

    override fun recycle() {
        pageSetView.apply {
            // Clears any Glide request on the single page view so a reused row does not show an
            // old image.
            GlideAppModule.clearView(context, singlePageView)
        }
        // clear disposes the pending observers but keeps the composite usable for the next bind.
        disposables.clear()
    }

    companion object {
        /** The companion under the name the Java factories use. */
        @JvmField val INSTANCE = this
        /**
         * A second alias of the same companion object.
         */
        @JvmField val companion = this
    }
}
