// Stand-in for an R8-renamed adapter of the Car App library (androidx.car.app, not served): only
// what the app calls. It lets a Kotlin four-argument function combine the results of an RxJava zip.
package androidx.car.app;

public final class d_2 implements io.reactivex.functions.Function4<Object, Object, Object, Object, Object> {
    public final kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> function;

    public d_2(kotlin.jvm.functions.Function4 function) {
        this.function = function;
    }

    @Override
    public Object apply(Object first, Object second, Object third, Object fourth) {
        return function.invoke(first, second, third, fourth);
    }
}
