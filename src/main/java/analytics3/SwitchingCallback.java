/*
 * Adapts a Kotlin Function1 to the RxJava Consumer and Function interfaces, with caseId, fixed at
 * construction, picking the branch. apply passes the function and input to
 * CoroutineUtil.callWithParam. It casts the result to BookAccessStatus, OnboardingStatus or
 * SingleSource for ids 0, 1 and 2, and to List for any other id. accept null-checks the function
 * and invokes it for every id, discarding its result.
 */
package analytics3;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.SingleSource;
import com.evsanor.dravino.android.core.catalog.books.model.BookAccessStatus;

import app.download.LibraryItemViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import onboarding2.OnboardingStatus;
import util.CoroutineUtil;

import java.util.List;

public final class SwitchingCallback implements Consumer, Function {
    /**
     * Any int is accepted; ids outside the listed cases take the default branch in both methods.
     */
    public final int caseId;
    public final Function1 function;

    public SwitchingCallback(Function1 function1, int i) {
        this.caseId = i;
        this.function = function1;
    }

    @Override
    public Object apply(Object obj) {
        int i = this.caseId;
        Function1 function1 = this.function;
        switch (i) {
            case 0:
                // A result of the wrong type fails here with ClassCastException, while a null
                // result passes the cast.
                return (BookAccessStatus) CoroutineUtil.callWithParam(function1, "$tmp0", obj, "p0", obj);
            case 1:
                return (OnboardingStatus) CoroutineUtil.callWithParam(function1, "$tmp0", obj, "p0", obj);
            case 2:
                return (SingleSource) CoroutineUtil.callWithParam(function1, "$tmp0", obj, "p0", obj);
            default:
                // Every id other than 0, 1 and 2 lands here, including 3 to 7, which accept
                // handles as separate cases.
                return (List) CoroutineUtil.callWithParam(function1, "$tmp0", obj, "p0", obj);
        }
    }

    @Override
    public void accept(Object obj) {
        switch (this.caseId) {
            case 0:
                // Throws if function is null, before it is invoked; the value invoke returns is
                // discarded.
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
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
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
            case 7:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            default:
                // Static read; initializes the class first.
                int defaultIndex = LibraryItemViewModel.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
        }
    }
}
