/*
 * Lets a Kotlin Function1 act as an RxJava Consumer by forwarding each accepted item to it. The
 * constructor stores a branch id in $r8$classId and the function in $tmp0. accept switches on the
 * id across sixteen branches, and each branch performs the same null check on $tmp0 followed by
 * invoke(obj). A few branches first read a static from another screen's class, which does not
 * affect the call, so an instance built with any id delivers items identically.
 */
package app.account.details;

import app.home3.MoreFragment;
import app.publications.PublicationDetailsFragment;
import app.feed.FeedItem;
import app.toc.TocPopup;
import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements Consumer {
    /**
     * Selects the branch in accept; values 0 to 14 have their own case, and any other value uses
     * the default.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Receiver of every item; a null value is rejected on the first accept rather than at
     * construction.
     */
    public final /* synthetic */ Function1 $tmp0;

    public /* synthetic */ FunctionConsumer(Function1 m, int i) {
        this.$r8$classId = i;
        this.$tmp0 = m;
    }

    @Override // iq.Consumer
    public final void accept(Object obj) {
        // Example: an instance with id 8 reads PublicationDetailsFragment.Companion, checks $tmp0,
        // then invokes it with the item, giving the same result as id 0.
        switch (this.$r8$classId) {
            case 0:
                Function1 function1 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            case 6:
                Function1 function17 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
            case 7:
                Function1 function18 = this.$tmp0;
                int i = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(function18, "$tmp0");
                function18.invoke(obj);
                return;
            case 8:
                Function1 function19 = this.$tmp0;
                PublicationDetailsFragment.Companion companion = PublicationDetailsFragment.Companion;
                Intrinsics.checkNotNullParameter(function19, "$tmp0");
                function19.invoke(obj);
                return;
            case 9:
                Function1 function110 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function110, "$tmp0");
                function110.invoke(obj);
                return;
            case 10:
                Function1 function111 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function111, "$tmp0");
                function111.invoke(obj);
                return;
            case 11:
                Function1 function112 = this.$tmp0;
                FeedItem feedItem = FeedItem.INSTANCE;
                Intrinsics.checkNotNullParameter(function112, "$tmp0");
                // Exceptions thrown by the function are not caught here, so they propagate to the
                // RxJava code that called accept.
                function112.invoke(obj);
                return;
            case 12:
                Function1 function113 = this.$tmp0;
                int i2 = TocPopup.DEFAULT_VALUE;
                Intrinsics.checkNotNullParameter(function113, "$tmp0");
                function113.invoke(obj);
                return;
            case 13:
                Function1 function114 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function114, "$tmp0");
                function114.invoke(obj);
                return;
            case 14:
                Function1 function115 = this.$tmp0;
                Intrinsics.checkNotNullParameter(function115, "$tmp0");
                function115.invoke(obj);
                return;
            default:
                Function1 function116 = this.$tmp0;
                // The default branch handles id 15 and any out-of-range id, such as a negative
                // one, with the same invocation.
                Intrinsics.checkNotNullParameter(function116, "$tmp0");
                function116.invoke(obj);
                return;
        }
    }
}
