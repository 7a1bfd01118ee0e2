package access

import com.evsanor.dravino.android.core.catalog.books.model.BookAccessStatus
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct

/**
 * The user's access to a book: granted (with the access status), purchasable with the listed
 * products, or unavailable.
 */
sealed class BookAccess {

    class Granted(val status: BookAccessStatus) : BookAccess()

    class Purchasable(val products: List<BookPurchaseProduct>) : BookAccess()

    object Unavailable : BookAccess()
}
