/*
 * Tab-mode collection screen that hides its own back button, title and logo, and routes the
 * collections button to a dialog run by the MultipleRssHomeController among routerFragment's
 * fragments. When the configured news feed API is the publications RSS feed, it passes the current
 * channel IDs from that controller's view model and listens for a "channels" result; otherwise it
 * listens for a "collections" result and opens the collections dialog with empty arguments. Each
 * listener is registered on dialogRouter before the dialog is opened.
 */
package app.article

import android.os.Bundle
import android.view.View
import app.access.Resource
import app.config.AppConfig
import app.di.AppContainer
import app.home4.CidResultHandler
import app.home4.CollectionResultHandler
import app.home4.MultipleRssHomeController
import com.evsanor.eldoradonewstimes.android.R
import social.gift.CollectionList
import androidx.fragment.app.setFragmentResultListener

class RssCollectionsFragment : CollectionFragment() {

    override fun openCollectionsDialog(v: View) {
        // The cast throws if routerFragment or its fragment list is null or holds no
        // MultipleRssHomeController, because find's null result cannot be cast to the non-null
        // type.
        val multipleRssHomeFragment = routerFragment?.fragments?.find { fragment ->
            fragment is MultipleRssHomeController
        } as MultipleRssHomeController

        if (multipleRssHomeFragment.getViewModel().appConfiguration.oemBuildParams.newsFeedApi == AppConfig.NewsFeedType.PublicationsRSSFeed) {
            val args = Bundle()

            val channels = multipleRssHomeFragment.getViewModel().rssFeedLiveData.value

            // When the feed has no data yet, args stays empty and the channels dialog opens
            // without CHANNEL_CIDS.
            channels?.data?.let {
                args.putStringArrayList("CHANNEL_CIDS", ArrayList(it))
            }

            multipleRssHomeFragment.dialogRouter?.let { dR ->
                @Suppress("UNCHECKED_CAST")
                dR.setFragmentResultListener("channels", CidResultHandler(multipleRssHomeFragment) as (String, Bundle) -> Unit)
            }

            multipleRssHomeFragment.pageController.openChannels(multipleRssHomeFragment.dialogRouter, args)


        } else {
            multipleRssHomeFragment.dialogRouter?.let { dR ->
                @Suppress("UNCHECKED_CAST")
                dR.setFragmentResultListener("collections", CollectionResultHandler(multipleRssHomeFragment) as (String, Bundle) -> Unit)
            }
            multipleRssHomeFragment.pageController.openCollections(multipleRssHomeFragment.dialogRouter, Bundle())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.collection_back).visibility = View.GONE

        val menuView = view.findViewById<View>(R.id.collection_menu)
        menuView.visibility = if (AppContainer.getExistingInstance().appConfiguration.oemBuildParams.homeLayoutMode == AppConfig.HomeLayoutMode.MULTIPLE_RSS_ONLY_TABS) View.GONE else View.VISIBLE

        view.findViewById<View>(R.id.toolbar_title).visibility = View.GONE
        view.findViewById<View>(R.id.collection_logo).visibility = View.GONE
    }

    /**
     * The empty body means the base class's menu update never runs for this screen.
     */
    override fun updateCollectionMenu(collectionsResource: Resource<CollectionList>) {
    }
}
