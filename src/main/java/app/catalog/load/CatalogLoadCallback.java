/*
 * Passes the repository's current titleNames resource to a one-argument callback each time it is
 * invoked with a list and a throwable, then returns Unit.
 */
package app.catalog.load;

import app.access.Resource;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CatalogLoadCallback extends Lambda implements Function2 {
    public final Function1<Resource<List<String>>, Unit> $callback;
    public final CatalogRepository this$0;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        List list = (List) obj;
        Throwable th = (Throwable) obj2;
        // The value read here is whatever the repository's load handlers last recorded, such as
        // Loading, Success or an error.
        this.$callback.invoke(this.this$0.titleNames);
        return Unit.INSTANCE;
    }

    public CatalogLoadCallback(Function1<? super Resource<List<String>>, Unit> function1, CatalogRepository catalogRepository) {
        super(2);
        this.$callback = (Function1<Resource<List<String>>, Unit>) (Function1) function1;
        this.this$0 = catalogRepository;
    }
}
