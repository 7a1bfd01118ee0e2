/*
 * Turns a Throwable into an error Resource through toResourceError with the repository's
 * resourcesManager. It records that as the repository's filteredResource and passes the stored
 * value to the result callback.
 */
package app.catalog.load;

import app.access.Resource;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import ui.ext.ThrowableErrorsKt;

public final class TitlesErrorHandler extends Lambda implements Function1 {
    public final CatalogRepository loader;
    public final Function1<Resource<List<Publication2>>, Unit> onResult;

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        CatalogRepository catalogRepository = this.loader;
        // A null throwable fails here, before any state changes.
        Intrinsics.checkNotNull(th);
        Resource<List<Publication2>> errorFromThrowable = ThrowableErrorsKt.toResourceError(th, this.loader.resourcesManager);
        Objects.requireNonNull(catalogRepository);
        catalogRepository.filteredResource = errorFromThrowable;
        // Reading the value back through the repository hands the callback exactly what was just
        // stored.
        this.onResult.invoke(this.loader.filteredResource);
        return Unit.INSTANCE;
    }

    public TitlesErrorHandler(CatalogRepository catalogRepository, Function1<? super Resource<List<Publication2>>, Unit> function1) {
        super(1);
        this.loader = catalogRepository;
        this.onResult = (Function1<Resource<List<Publication2>>, Unit>) (Function1) function1;
    }
}
