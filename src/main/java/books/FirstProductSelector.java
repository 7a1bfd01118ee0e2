/*
 * Looks for a free product in a list and wraps the outcome in a Single of PurchaseResult: Found
 * with the product, NotFound when the list has products but none is free, or Empty when the list
 * has none.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;

import java.util.Iterator;
import java.util.List;

import app.purchase.PurchaseResult;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstProductSelector extends Lambda<Object> implements Function1<List<BookPurchaseProduct>, Object> {
    public static final FirstProductSelector INSTANCE = new FirstProductSelector();

    public FirstProductSelector() {
        super(1);
    }

    @Override
    public Object invoke(List<BookPurchaseProduct> products) {
        Object obj;
        Intrinsics.checkNotNullParameter(products, "products");
        Iterator<BookPurchaseProduct> it = products.iterator();
        // Picks the first product whose price is zero.
        while (true) {
            if (!it.hasNext()) {
                // Reaching the end without a match leaves obj null, and the final expression then
                // chooses between NotFound and Empty.
                obj = null;
                break;
            }
            obj = it.next();
            BookPurchaseProduct candidate = (BookPurchaseProduct) obj;
            // This is an exact float comparison: 0.0f matches, and so does -0.0f because == treats
            // the two as equal, but a small nonzero price such as 0.01f does not.
            if (candidate.getPrice() == 0.0f) {
                break;
            }
        }
        BookPurchaseProduct e = (BookPurchaseProduct) obj;
        // Example: prices [1.99, 0] give Found with the second product, [1.99] gives NotFound, and
        // [] gives Empty.
        return io.reactivex.Single.just(e != null ? new PurchaseResult.Found(e) : !products.isEmpty() ? PurchaseResult.NotFound.INSTANCE : PurchaseResult.Empty.INSTANCE);
    }
}
