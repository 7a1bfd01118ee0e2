package app.access;

import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each value set through k() reaches each registered observer at most once. Observers added after
 * k() do not get that value.
 */
public final class SingleEventLiveData<T> extends t1.k_2<T> {
    public final z.b_2<PendingObserver<? super T>> observers = new z.b_2<>(0);

    public static final class PendingObserver<T> implements t1.n_2<T> {
        public boolean dispatched;
        public final t1.n_2<T> observer;

        public PendingObserver(t1.n_2<T> observer2) {
            Intrinsics.checkNotNullParameter(observer2, "observer");
            this.observer = observer2;
        }

        @Override
        public final void b(T t) {
            // Delivers each new value only once
            if (this.dispatched) {
                this.dispatched = false;
                this.observer.b(t);
            }
        }
    }

    @Override
    public final void e(t1.g_2 lifecycleOwner, t1.n_2<? super T> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        PendingObserver pendingObserver = new PendingObserver(observer);
        this.observers.add(pendingObserver);
        super.e(lifecycleOwner, pendingObserver);
    }

    @Override
    public final void i(t1.n_2<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A wrapper passed in matches directly. An original observer falls through to the search
        // below.
        if (this.observers.remove(observer)) {
            super.i(observer);
            return;
        }
        // Observers are registered wrapped, so look for the wrapper of this observer
        z.c_2 iterator = this.observers.new a_2();
        while (iterator.hasNext()) {
            PendingObserver pendingObserver = (PendingObserver) iterator.next();
            if (Intrinsics.areEqual(pendingObserver.observer, observer)) {
                iterator.remove();
                super.i(pendingObserver);
                // If the same observer was added twice, only the first wrapper found is removed.
                break;
            }
        }
    }

    @Override
    public final void k(T t) {
        Iterator<PendingObserver<? super T>> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().dispatched = true;
        }
        // The flags are raised before super.k(t) so that the delivery it triggers finds them set.
        super.k(t);
    }
}
