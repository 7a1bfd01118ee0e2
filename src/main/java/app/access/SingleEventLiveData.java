package app.access;

import java.util.Iterator;

import androidx.collection.ArraySet;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import kotlin.jvm.internal.Intrinsics;

/**
 * Each value set through setValue() reaches each registered observer at most once. Observers added after
 * setValue() do not get that value.
 */
public final class SingleEventLiveData<T> extends MutableLiveData<T> {
    public final ArraySet<PendingObserver<? super T>> observers = new ArraySet<>(0);

    public static final class PendingObserver<T> implements Observer<T> {
        public boolean dispatched;
        public final Observer<T> observer;

        public PendingObserver(Observer<T> observer2) {
            Intrinsics.checkNotNullParameter(observer2, "observer");
            this.observer = observer2;
        }

        @Override
        public final void onChanged(T t) {
            // Delivers each new value only once
            if (this.dispatched) {
                this.dispatched = false;
                this.observer.onChanged(t);
            }
        }
    }

    @Override
    public final void observe(LifecycleOwner lifecycleOwner, Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(lifecycleOwner, "owner");
        Intrinsics.checkNotNullParameter(observer, "observer");
        PendingObserver pendingObserver = new PendingObserver(observer);
        this.observers.add(pendingObserver);
        super.observe(lifecycleOwner, pendingObserver);
    }

    @Override
    public final void removeObserver(Observer<? super T> observer) {
        Intrinsics.checkNotNullParameter(observer, "observer");
        // A wrapper passed in matches directly. An original observer falls through to the search
        // below.
        if (this.observers.remove(observer)) {
            super.removeObserver(observer);
            return;
        }
        // Observers are registered wrapped, so look for the wrapper of this observer
        Iterator<PendingObserver<? super T>> iterator = this.observers.iterator();
        while (iterator.hasNext()) {
            PendingObserver pendingObserver = (PendingObserver) iterator.next();
            if (Intrinsics.areEqual(pendingObserver.observer, observer)) {
                iterator.remove();
                super.removeObserver(pendingObserver);
                // If the same observer was added twice, only the first wrapper found is removed.
                break;
            }
        }
    }

    @Override
    public final void setValue(T t) {
        Iterator<PendingObserver<? super T>> it = this.observers.iterator();
        while (it.hasNext()) {
            it.next().dispatched = true;
        }
        // The flags are raised before super.setValue(t) so that the delivery it triggers finds them set.
        super.setValue(t);
    }
}
