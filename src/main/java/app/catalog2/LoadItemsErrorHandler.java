/*
 * Handles a failed category load. It turns the loader's result into an error with an empty message
 * and passes it to the completion; the exception itself is not read.
 */
package app.catalog2;

import app.access.Resource;
import app.catalog4.Category;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class LoadItemsErrorHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<Category>>, Unit> $completion;
    public final ItemsLoader this$0;

    public LoadItemsErrorHandler(ItemsLoader itemsLoader, Function1<? super Resource<List<Category>>, Unit> function1) {
        super(1);
        this.this$0 = itemsLoader;
        this.$completion = (Function1<Resource<List<Category>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable it = (Throwable) obj;
        ItemsLoader itemsLoader = this.this$0;
        // Once result is an error, later requestItems calls return it instead of loading again,
        // because a load starts only from idle.
        itemsLoader.result = Resource.copyError$default(itemsLoader.result, "", true, null, false, 12, null);
        this.$completion.invoke(this.this$0.result);
        return Unit.INSTANCE;
    }
}
