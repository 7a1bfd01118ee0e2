package books

import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct

/**
 * Whether a book's content can be opened: already licensed, free to take with a product, paid, or
 * no longer available (expired).
 */
sealed class BookContentAvailability {

    /** The user already has access. */
    object Available : BookContentAvailability()

    /** The user can take the book with this free product. */
    class Downloadable(@JvmField val content: BookPurchaseProduct) : BookContentAvailability()

    /** The book has products, none of them free. */
    object Paid : BookContentAvailability()

    /** No access and no product to take the book with. */
    object Expired : BookContentAvailability()
}
