/*
 * Adapts a Kotlin Function1 to an RxJava Consumer: accept hands each emitted item to the wrapped
 * function. All three $r8$classId branches check $tmp0 for null and invoke it with the item, so
 * the id changes no behaviour.
 */
package app.account.details;

import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import io.reactivex.functions.Consumer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleToolsConsumer implements Consumer {
    public final /* synthetic */ int $r8$classId;
    /**
     * Wrapped function; each accepted item is passed to it unchanged, and any exception it throws
     * propagates to the Rx caller.
     */
    public final /* synthetic */ Function1 $tmp0;

    public /* synthetic */ ArticleToolsConsumer(Function1 m, int i) {
        this.$r8$classId = i;
        this.$tmp0 = m;
    }

    @Override // iq.Consumer
    public final void accept(Object obj) {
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
            default:
                Function1 function13 = this.$tmp0;
                ArticleToolsBlock.ActionVisibilityPolicy actionVisibilityPolicy = ArticleToolsBlock.visibilityPolicy;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
        }
    }
}
