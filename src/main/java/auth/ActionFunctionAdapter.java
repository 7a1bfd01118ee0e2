/*
 * Adapts a Kotlin one-argument function to RxJava. It acts as a Consumer when the function's
 * result is dropped and as a Function when the result is returned. The kind chosen at construction
 * selects a switch branch in each method. In accept, every branch checks action for null and
 * passes the item to it. In apply, the branches differ only in the cast applied to the value that
 * CoroutineUtil.call hands back. ExternalAuthProvider.startAuth uses kind 0 to wrap
 * AuthResultHandler as the success consumer of its Single.
 */
package auth;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.v2.thumbnail.view.DownloadProgressView;

import app.books.open.OpenBookHelper;
import app.home4.HomeFragment;

import io.reactivex.ObservableSource;
import io.reactivex.SingleSource;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import util.CoroutineUtil;

public final class ActionFunctionAdapter implements Consumer, Function {
    /**
     * Branch selector: accept has cases 0 to 5 and apply has cases 0 to 2. Any other value,
     * negatives included, takes the default branch.
     */
    public final int kind;
    public final Function1 action;

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                Function1 function1 = action;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            case 1:
                Function1 function12 = action;
                Intrinsics.checkNotNullParameter(function12, "$tmp0");
                function12.invoke(obj);
                return;
            case 2:
                Function1 function13 = action;
                Intrinsics.checkNotNullParameter(function13, "$tmp0");
                function13.invoke(obj);
                return;
            case 3:
                Function1 function14 = action;
                int i = Main.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(function14, "$tmp0");
                function14.invoke(obj);
                return;
            case 4:
                Function1 function15 = action;
                HomeFragment.Companion companion = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(function15, "$tmp0");
                function15.invoke(obj);
                return;
            case 5:
                Function1 function16 = action;
                Intrinsics.checkNotNullParameter(function16, "$tmp0");
                function16.invoke(obj);
                return;
            default:
                Function1 function17 = action;
                int i2 = DownloadProgressView.baseSize;
                Intrinsics.checkNotNullParameter(function17, "$tmp0");
                function17.invoke(obj);
                return;
        }
    }

    @Override // io.reactivex.functions.Function
    public Object apply(Object obj) {
        switch (kind) {
            case 0:
                // If the returned value is not of the cast type, a ClassCastException is thrown
                // here, inside the Rx pipeline. Kind 1 returns the value uncast.
                return (ObservableSource) CoroutineUtil.call(action, "$tmp0", obj, "p0", obj);
            case 1:
                return CoroutineUtil.call(action, "$tmp0", obj, "p0", obj);
            case 2:
                return (OpenBookHelper.OpenBookDetails) CoroutineUtil.call(action, "$tmp0", obj, "p0", obj);
            default:
                return (SingleSource) CoroutineUtil.call(action, "$tmp0", obj, "p0", obj);
        }
    }

    public ActionFunctionAdapter(Function1 function1, int i) {
        this.kind = i;
        this.action = function1;
    }
}
