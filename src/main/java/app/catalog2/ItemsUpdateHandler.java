/*
 * Finishes a category load on the main thread. It either restores the resource held before the
 * load or stores the loaded list and the pair's string as a success. It then calls the completion
 * with the new result and repeats the request if another one arrived in the meantime.
 */
package app.catalog2;

import app.access.Resource;
import app.catalog4.Category;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ItemsUpdateHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<Category>>, Unit> $completion;
    public final Resource<List<Category>> $current;
    public final List<Category> $items;
    public final ItemsLoader this$0;

    public ItemsUpdateHandler(List<Category> list, ItemsLoader itemsLoader, Resource<List<Category>> resource, Function1<? super Resource<List<Category>>, Unit> function1) {
        super(1);
        this.$items = list;
        this.this$0 = itemsLoader;
        this.$current = resource;
        this.$completion = (Function1<Resource<List<Category>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        // The untouched placeholder list means the cached result should be restored
        if (pair.getFirst() == this.$items) {
            this.this$0.setResult(this.$current);
        } else {
            this.this$0.query = (String) pair.getSecond();
            this.this$0.result = new Resource.Success(pair.getFirst(), false);
        }
        this.$completion.invoke(this.this$0.result);
        ItemsLoader itemsLoader = this.this$0;
        if (itemsLoader.loading) {
            // The flag is cleared before the repeat call. After a success was stored, that call
            // returns the success without loading again. After the earlier resource was restored,
            // which was idle because loads start only from idle, it begins a fresh load.
            itemsLoader.loading = false;
            itemsLoader.requestItems(this.$completion);
        }
        return Unit.INSTANCE;
    }
}
