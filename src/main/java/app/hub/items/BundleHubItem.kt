package app.hub.items

import com.evsanor.dravino.android.core.GetIssuesResponse
import com.evsanor.dravino.android.core.catalog.bundles.Bundle
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo
import com.evsanor.dravino.android.iap.IapProduct
import com.evsanor.dravino.android.publications.model.HubItem

/**
 * One entry of the bundle hub list (BundleHubViewModel): what can be bought and the newspapers it
 * covers. data is the entry's main payload (null for the empty and footer items).
 */
sealed class BundleHubItem<T>(val data: T?) {

    /** Commercial bundles, cheapest first, with the newspapers they cover. */
    class BundleItems(val bundles: List<Bundle>, val newspapers: List<HubItem.Newspaper>) :
        BundleHubItem<List<Bundle>>(bundles)

    /** A store product that buys the single issue of the response. */
    class ProductItem(val product: IapProduct, val response: GetIssuesResponse?, val showAsLatest: Boolean) :
        BundleHubItem<IapProduct>(product)

    /** A per-issue bundle offered for one issue; priceInfo is the issue's entry of the bundle. */
    class SingleIssueItem(val priceInfo: NewspaperBundleInfo, val bundle: Bundle, val showAsLatest: Boolean) :
        BundleHubItem<NewspaperBundleInfo>(priceInfo)

    /** Bundles of one cid, each with its price entry for that cid, cheapest first. */
    class BundleGroupItems(
        val bundles: List<Pair<Bundle, NewspaperBundleInfo>>,
        val newspapers: List<HubItem.Newspaper>
    ) : BundleHubItem<List<Pair<Bundle, NewspaperBundleInfo>>>(bundles)

    /** Bundles that share one set of newspapers, cheapest first. */
    class BundleRowItems(val bundles: List<Bundle>, val newspapers: List<HubItem.Newspaper>) :
        BundleHubItem<List<Bundle>>(bundles)

    /** Spacer after the content. */
    class EmptyItem : BundleHubItem<Unit>(null)

    /** Closing item of the list. */
    class FooterItem : BundleHubItem<Unit>(null)
}
