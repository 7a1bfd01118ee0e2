/*
 * Wraps a Kotlin Function1 as an RxJava Consumer so a lambda can be subscribed directly. Each item
 * given to accept is forwarded to the function and the function's result is discarded.
 */
package analytics3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import com.evsanor.dravino.android.v2.thumbnail.view.ThumbnailView;

import app.home3.MoreFragment;

public final class ConsumerAdapter implements Consumer {
    public final Function1 function;
    /**
     * Chooses a branch in accept. Every branch, including the default for values outside 0 to 6,
     * forwards obj the same way.
     */
    public final int kind;

    public ConsumerAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    /**
     * The result of invoke is ignored, so a function returning a value behaves the same as one
     * returning Unit.
     */
    @Override
    public final void accept(Object obj) {

        Function1 tmp;

        switch (this.kind) {
            case 0:
                // Throws if function is null, before obj is delivered.
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 3:
                tmp = this.function;
                int requestNone = MoreFragment.REQUEST_NONE;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(obj);
                return;
            case 4:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 5:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 6:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;

            default:
                tmp = this.function;

                ThumbnailView.Companion companion = ThumbnailView.companion;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(obj);
        }

    }




}
