package app.purchase;

import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;

/**
 * Outcome of looking for a free product among a book's purchase products: Found with the first
 * free one, NotFound when there are products but none is free, Empty when there are none.
 */
public abstract class PurchaseResult {

    private PurchaseResult() {
    }

    public static final class Found extends PurchaseResult {
        public final BookPurchaseProduct product;

        public Found(BookPurchaseProduct product) {
            this.product = product;
        }

        @Override
        public String toString() {
            return "Found(product=" + product + ')';
        }
    }

    public static final class NotFound extends PurchaseResult {
        public static final NotFound INSTANCE = new NotFound();

        private NotFound() {
        }
    }

    public static final class Empty extends PurchaseResult {
        public static final Empty INSTANCE = new Empty();

        private Empty() {
        }
    }
}
