/*
 * Turns one DQ reply into a GetIssuesResponse when the builder is invoked as a function. On
 * success it reads three children of the reply root. The products become IapProduct objects,
 * filtered against the constructor's date. The internal bundle products become BundleProduct
 * objects. The issue node's attributes seed the response. On a failed reply, its DqError exception
 * is thrown to the caller instead.
 */
package app.account

import com.evsanor.dravino.android.core.GetIssuesResponse
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.purchase.BundleProduct
import com.evsanor.dravino.android.iap.IapProduct
import app.calvoria.DqError
import app.calvoria.DqResponse
import app.calvoria.DqSuccess
import app.promo.PromoInfo
import app.util.ParseUtils
import java.util.Date

/** Builds a [GetIssuesResponse] from a successful DQ response and rethrows the error of a failed one. */
class IssuesResponseBuilder(
        private val owner: IssueRepository,
        private val date: Date,
        private val service: Service,
        private val allowPurchase: Boolean
) : (DqResponse) -> GetIssuesResponse {
    /**
     * promo stays null, so the product id list handed to GetIssuesResponse is null only when no
     * product survives the filter; withIssues is always passed as true.
     */
    private val promo: PromoInfo? = null
    private val withIssues: Boolean = true

    override fun invoke(response: DqResponse) =
            when (val dqResponse = response.response) {
                is DqSuccess -> {
                    dqResponse.xml.run {
                        val products = child("products").children.map { node ->
                            node.run {
                                // Each flag is true only for the attribute value "1"; "0", "true"
                                // or a missing value all read as false.
                                IapProduct(attribute("product-name"), attribute("sku"),
                                        attribute("is-subscription") == "1",
                                        attribute("non-consumable") == "1",
                                        attribute("is-renewable") == "1",
                                        attribute("back-issues"),
                                        attribute("internal-bundle-id"))
                            }
                        }.filter { it.expiryDate == null || date.after(it.expiryDate) }
                        val bundles = child("internal-bundle-products").children.map { node ->
                            node.run {
                                // The id goes through toInt, so a non-numeric id throws
                                // NumberFormatException and invoke fails for the whole reply.
                                BundleProduct(attribute("id").toInt(),
                                        attribute("product-name"),
                                        attribute("is-subscription") == "1",
                                        attribute("non-consumable") == "1",
                                        attribute("is-renewable") == "1",
                                        attribute("price"),
                                        BundleProduct.IssueRange(ParseUtils.parseInt(attribute("issue-date-to"), 10, 1),
                                                attribute("issue-date-to-type")))
                            }
                        }
                        // For two filtered products with ids a and b, the response gets the list
                        // [a, b]. The full filtered IapProduct list is then set on iapProducts
                        // after construction.
                        GetIssuesResponse(child("issue").attributes,
                                if (products.isEmpty() || promo?.code != null || promo?.code != null) null else
                                    products.map { it.productId },
                                bundles,
                                service,
                                allowPurchase,
                                withIssues,
                                false,
                                null).also { it.iapProducts = products }
                    }
                }
                else -> throw (dqResponse as DqError).exception
            }
}
