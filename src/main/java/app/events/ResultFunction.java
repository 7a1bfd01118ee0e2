/*
 * Adapter that lets a Kotlin one-argument function run as an RxJava Function, casting the result
 * to the type chosen by kind.
 */
package app.events;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ResultFunction implements Function {
    public final int kind;
    public final Function1 function;

    @Override
    public final Object apply(Object obj) {
        // kind 0 or 4 casts to Service, 1 to Unit, 2 to Pair, 3 to SingleSource, and any other
        // value to List, so kind 9 expects a List. A result of another type throws
        // ClassCastException, while null passes every cast.
        switch (this.kind) {
            case 0:
                return (Service) this.function.invoke(obj);
            case 1:
                return (Unit) this.function.invoke(obj);
            case 2:
                return (Pair) this.function.invoke(obj);
            case 3:
                return (SingleSource) this.function.invoke(obj);
            case 4:
                return (Service) this.function.invoke(obj);
            default:
                return (List) this.function.invoke(obj);
        }
    }

    public ResultFunction(Function1 function, int kind) {
        this.kind = kind;
        this.function = function;
    }
}
