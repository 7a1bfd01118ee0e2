package analytics3;

import com.google.gson.JsonArray;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.mylibrary.MyLibrary;

import app.util.CoroutineUtil;

/**
 * One class serves many call sites, and kind selects the branch. In apply, kinds 0 and 1 cast the
 * result to fq.z_2, kind 2 to PublicationsSearchResult, kind 3 to fr.n_2, and every other value to
 * JsonArray. A result of another type fails with ClassCastException at the cast.
 */
public final class ResultCallbackAdapter implements iq.e_2, iq.i_2 {

    public final int kind;
    public final sr.l function;


    /**
     * Constructor arguments come in the order (function, kind), the reverse of the order the
     * fields are assigned.
     */
    public ResultCallbackAdapter(sr.l function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public Object apply(Object obj) {

        switch (kind) {
            case 0: {
                return (fq.z_2) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 1: {
                return (fq.z_2) CoroutineUtil.checkAndInvoke(function, "$tmp0", obj, "p0", obj);
            }
            case 2: {
                return (PublicationsSearchResult) CoroutineUtil.checkAndInvoke(this.function, "$tmp0", obj, "p0", obj);
            }
            case 3: {
                return (fr.n_2) CoroutineUtil.checkAndInvoke(this.function, "$tmp0", obj, "p0", obj);
            }
            default: {
                sr.l function1 =  function;
                ArticleToolsBlock.ActionVisibilityPolicy policy = ArticleToolsBlock.visibilityPolicy;
                return (JsonArray) CoroutineUtil.checkAndInvoke(function1, "$tmp0", obj, "p0", obj);
            }
        }

    }

    /**
     * accept drops function's return value. kind does not change what happens here: every case,
     * including values with no case, invokes function with obj.
     */
    @Override
    public void accept(Object obj) {
        switch (kind) {
            case 0:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 1:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 2:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 3:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            case 4: {
                sr.l function1 = this.function;
                MyLibrary.Companion companion = MyLibrary.companion;
                tr.j_2.f(function1, "$tmp0");
                function1.invoke(obj);
                return;
            }
            case 5: {
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }
            case 6: {
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }
            case 7: {
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                return;
            }

            default:
                tr.j_2.f(this.function, "$tmp0");
                this.function.invoke(obj);
                break;
        }
            
        
    }
}
