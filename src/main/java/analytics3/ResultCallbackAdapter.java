/*
 * Adapts a Kotlin Function1 to RxJava's Consumer and Function so one lambda can serve as either
 * one. Both methods hand obj to the function. apply returns what the function produced after a
 * cast that depends on kind, and accept ignores the result.
 */
package analytics3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import kotlin.Unit;
import io.reactivex.SingleSource;
import com.google.gson.JsonArray;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.mylibrary.MyLibrary;

import app.util.CoroutineUtil;

/**
 * One class serves many call sites, and kind selects the branch. In apply, kinds 0 and 1 cast the
 * result to SingleSource, kind 2 to PublicationsSearchResult, kind 3 to Unit, and every other value to
 * JsonArray. A result of another type fails with ClassCastException at the cast.
 */
public final class ResultCallbackAdapter implements Consumer, Function {

    /**
     * In apply, kind maps to one of four result casts. In accept, every value, known or not, just
     * invokes the function.
     */
    public final int kind;
    public final Function1 function;


    /**
     * Accepts any int for kind; values that match no case use the default branches.
     */
    public ResultCallbackAdapter(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {

        switch (kind) {
            case 0: {
                return (SingleSource) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 1: {
                return (SingleSource) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 2: {
                return (PublicationsSearchResult) CoroutineUtil.checkAndInvoke(this.function, "$tmp0", obj, "p0", obj);
            }
            case 3: {
                // A function returning Unit passes this cast, and any other result throws
                // ClassCastException.
                return (Unit) CoroutineUtil.checkAndInvoke(this.function, "$tmp0", obj, "p0", obj);
            }
            default: {
                Function1 function1 =  function;
                ArticleToolsBlock.ActionVisibilityPolicy policy = ArticleToolsBlock.visibilityPolicy;
                // Any kind above 3, or any negative kind, lands here, so such a function must
                // return a JsonArray.
                return (JsonArray) CoroutineUtil.checkAndInvoke(function1, "$tmp0", obj, "p0", obj);
            }
        }

    }

    /**
     * The same check-then-invoke runs for every kind: a null function throws before obj is
     * delivered, and the returned value is dropped.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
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
            case 4: {
                Function1 function1 = this.function;
                MyLibrary.Companion companion = MyLibrary.companion;
                Intrinsics.checkNotNullParameter(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }
            case 6: {
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }
            case 7: {
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }

            default:
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
        }
            
        
    }
}
