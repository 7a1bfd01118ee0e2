/*
 * Turns a list of book purchase products into an RxJava Observable that emits each product in list
 * order, so a flatMap step downstream can handle them one at a time; the shared INSTANCE holds no
 * state.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActiveProductsMapper extends Lambda<Object> implements Function1<List<BookPurchaseProduct>, Object> {
    public static final ActiveProductsMapper INSTANCE = new ActiveProductsMapper();

    public ActiveProductsMapper() {
        super(1);
    }

    @Override
    public Object invoke(List<BookPurchaseProduct> activeBooksProducts) {
        Intrinsics.checkNotNullParameter(activeBooksProducts, "activeBooksProducts");
        // The Observable is handed back unsubscribed, and items are taken from the list only when
        // a subscriber arrives.
        return io.reactivex.Observable.fromIterable(activeBooksProducts);
    }
}
