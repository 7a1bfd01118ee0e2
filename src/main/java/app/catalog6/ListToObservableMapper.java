/*
 * A stateless Kotlin function that turns a List into an Observable emitting its elements in list
 * order and then completing. An empty list completes at once, and a null list throws.
 */
package app.catalog6;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ListToObservableMapper extends Lambda implements Function1 {
    public static final ListToObservableMapper instance = new ListToObservableMapper();

    @Override
    public final Object invoke(Object o) {
        List it = (List) o;
        return io.reactivex.Observable.fromIterable(it);
    }

    public ListToObservableMapper() {
        super(1);
    }
}
