package ui.ext;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.access.Ref;
import app.access.Resource;

/**
 * Runs for each resource state. Action runs only when the predicate holds, and only then is
 * event.value removed (and so disposed) from sink.
 */
public final class ConditionalAction extends Lambda implements Function1 {
    /**
     * Pairs a predicate and an action over Resource states with a CompositeDisposable and a Ref to
     * one Disposable held in it.
     */
    public final Function1<Resource<Object>, Boolean> predicate;
    public final Function1<Resource<Object>, Unit> action;
    public final CompositeDisposable sink;
    /**
     * Read through the Ref on each call, not at construction, so the disposable can be stored
     * after this object is built.
     */
    public final Ref<Disposable> event;

    @SuppressWarnings("unchecked")
    public ConditionalAction(Function1<? super Resource<Object>, Boolean> predicate, Function1<? super Resource<Object>, Unit> action, CompositeDisposable sink, Ref<Disposable> event) {
        super(1);
        // The unchecked casts only widen the generic types; the objects are the same.
        this.predicate = (Function1<Resource<Object>, Boolean>) (Function1) predicate;
        this.action = (Function1<Resource<Object>, Unit>) (Function1) action;
        this.sink = sink;
        this.event = event;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        Resource<Object> state = (Resource<Object>) obj;
        // Throws on a null state before the predicate sees it.
        Intrinsics.checkNotNull(state);
        if (this.predicate.invoke(state).booleanValue()) {
            this.action.invoke(state);
            this.sink.remove(this.event.value);
        }
        // Returns Unit whether or not the predicate held.
        return Unit.INSTANCE;
    }
}
