/*
 * RxJava Action that calls load with the stored cid on the owning view model. Both fields are
 * null-checked first, so a null owner or cid throws before load runs.
 */
package app.publications3;

import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class CidRunnable implements Action {
    public final PublicationViewModel owner;
    public final String cid;

    public CidRunnable(PublicationViewModel publicationViewModel, String str) {
        this.owner = publicationViewModel;
        this.cid = str;
    }

    @Override
    public final void run() {
        PublicationViewModel owner = this.owner;
        String cid = this.cid;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(cid, "$cid");
        owner.load(cid);
    }
}
