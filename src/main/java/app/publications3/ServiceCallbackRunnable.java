/*
 * RxJava Action that, when the owner resolves a service, waits for that service's thumbnail URL
 * lookup and stores the string in the owner's searchText; with no service, searchText is left
 * unchanged.
 */
package app.publications3;

import app.catalog6.ImageUrlRepository;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class ServiceCallbackRunnable implements Action {
    public final PublicationViewModel owner;

    public ServiceCallbackRunnable(PublicationViewModel publicationViewModel) {
        this.owner = publicationViewModel;
    }

    @Override
    public final void run() {
        PublicationViewModel owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        if (owner.resolveService() != null) {
            // blockingGet blocks the running thread, and resolveService is called a second time
            // here; a null result throws from the check below.
            Object value = ImageUrlRepository.thumbnailUrls(owner.resolveService()).blockingGet();
            Intrinsics.checkNotNullExpressionValue(value, "blockingGet(...)");
            owner.searchText = (String) value;
        }
    }
}
