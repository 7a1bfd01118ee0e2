/*
 * Adapts a Kotlin Function1 to an RxJava Function so that lambdas can be passed to operators such
 * as map. Each mode invokes the same function and differs only in the type its result is cast to;
 * the repository uses mode 0 for KymAnalyticsConfig.
 */
package app.analytics2;

import io.reactivex.SingleSource;
import io.reactivex.CompletableSource;
import com.evsanor.dravino.android.core.catalog.books.model.BookRenewLicense;

import io.reactivex.functions.Function;
import n0.CoroutineUtil;
import kotlin.jvm.functions.Function1;

import java.io.InputStream;
import java.util.List;

public final class MappingFunction implements Function {
    public final int mode;
    /**
     * Called once per apply with the incoming item.
     */
    public final Function1 function;

    public MappingFunction(Function1 function1, int mode) {
        this.mode = mode;
        this.function = function1;
    }

    @Override
    public final Object apply(Object obj) {
        switch (mode) {
            case 0:
                // A result that does not match the mode's type throws ClassCastException here, and
                // RxJava delivers it to the subscriber as an error.
                return (KymAnalyticsConfig) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 1:
                return (CompletableSource) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 2:
                return (InputStream) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 3:
                return (BookRenewLicense) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 4:
                return (SingleSource) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            case 5:
                return (List) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
            default:
                return (SingleSource) CoroutineUtil.invokeChecked(this.function, "$tmp0", obj, "p0", obj);
        }
    }
}
