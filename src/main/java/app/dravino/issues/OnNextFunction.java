/*
 * Lets a BehaviorSubject's onNext be used where a Kotlin one-argument function is expected, as
 * HubFragment does to push reloaded lists into items.
 */
package app.dravino.issues;

import io.reactivex.subjects.BehaviorSubject;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Bound reference to onNext of the given BehaviorSubject; a null list is rejected.
 */
public final class OnNextFunction extends FunctionReferenceImpl implements Function1 {

    /**
     * valueSubject becomes the receiver and must be a BehaviorSubject, or invoke fails on the
     * cast.
     */
    public OnNextFunction(Object valueSubject) {
        super(1, valueSubject, BehaviorSubject.class, "onNext", "onNext(Ljava/lang/Object;)V", 0);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        Intrinsics.checkNotNullParameter(list, "p0");
        ((BehaviorSubject) this.receiver).onNext(list);
        return Unit.INSTANCE;
    }
}
