/*
 * Callable that looks up a newspaper by cid in the repository's library store, so the lookup can
 * run inside an RxJava source.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class NewspaperLookupCallable implements Callable {
    public final MyNewspapersRepository repository;
    public final String cid;

    public NewspaperLookupCallable(MyNewspapersRepository myNewspapersRepository, String str) {
        this.repository = myNewspapersRepository;
        this.cid = str;
    }

    @Override
    public final Object call() {
        MyNewspapersRepository myNewspapersRepository = this.repository;
        String str = this.cid;
        Intrinsics.checkNotNullParameter(myNewspapersRepository, "this$0");
        Intrinsics.checkNotNullParameter(str, "$cid");
        Publication2 newspaper = myNewspapersRepository.libraryStore.find(null, str);
        // Unknown newspapers get a placeholder carrying only the cid
        if (newspaper == null) {
            newspaper = new Publication2();
            newspaper.cid = str;
        }
        // The result is non-null whether or not the lookup hit, so callers need no null check.
        return newspaper;
    }
}
