/*
 * Adapts a Kotlin Function1 to an RxJava Consumer so a lambda can be passed to subscribe. accept
 * reads the kind fixed at construction and forwards each value. Kind 3 goes through
 * KyMWebViewerLayout.dispatch; every other kind, including unlisted ones such as 2, calls
 * function.invoke(obj) directly.
 */
package analytics3;

import io.reactivex.functions.Consumer;
import callbacks.CallbackHost;

import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout;

import kotlin.jvm.functions.Function1;

// Rx consumer shared by several call sites; kind selects how each value is handed to function.
public final class ConsumerAdapter2 implements Consumer {
    /**
     * Fixed for the object's life; SpoorSession.send builds one with kind 0 around LogError.
     */
    public final int kind;
    public final Function1 function;

    public ConsumerAdapter2(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object obj) {
        // Any kind without a case of its own, negative values included, reaches default, which
        // behaves like the plain invoke cases.
        switch (kind) {
            case 0:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 1:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 3:
                // The only case that does not call invoke itself; the value and function are
                // handed on together.
                KyMWebViewerLayout.dispatch(this.function, obj);
                return;
            case 4:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 5:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 6:
                {
                    Function1 function = this.function;
                    CallbackHost.Companion companion = CallbackHost.Companion;
                    function.invoke(obj);
                    return;
                }
            case 7:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 8:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 9:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 10:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            case 11:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
            default:
                {
                    Function1 function = this.function;
                    function.invoke(obj);
                    return;
                }
        }
    }
}
