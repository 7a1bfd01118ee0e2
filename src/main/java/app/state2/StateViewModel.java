/*
 * Keeps a LiveData flag derived from the global AppState's ready, loading and errors values. The
 * constructor seeds the flag, then subscribes to all three streams on the Android main thread.
 * Each observer ignores null and republishes isOnline. The subscriptions live in a
 * CompositeDisposable that is cleared with the view model.
 */
package app.state2;

import app.state3.AppState;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import app.catalog.loader.IndexedCollectionConsumer;
import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedMappingConsumer;

import java.util.Objects;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.access.Ref;

public final class StateViewModel extends ViewModel {

    /**
     * Holds the latest isOnline result for observers.
     */
    public final MutableLiveData<Boolean> stateLive = new MutableLiveData<>();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public StateViewModel() {
        // Seeded before subscribing so observers see a value even if no stream emits.
        stateLive.setValue(isOnline());
        AppState appState = AppState.instance;
        Observable<Boolean> feedObservable = appState.loading.observeOn(AndroidSchedulers.mainThread());
        AccountStateObserver accountStateObserver = new AccountStateObserver(this);
        disposables.add(feedObservable.subscribe(new IndexedConsumer(accountStateObserver, 8)));
        Observable<Boolean> feedObservable1 = appState.ready.observeOn(AndroidSchedulers.mainThread());
        NetworkStateObserver networkStateObserver = new NetworkStateObserver(this);
        disposables.add(feedObservable1.subscribe(new IndexedCollectionConsumer(networkStateObserver, 8)));
        Observable<Ref<Throwable>> feedObservable2 = appState.errors.observeOn(AndroidSchedulers.mainThread());
        ErrorStateObserver errorStateObserver = new ErrorStateObserver(this);
        // All three subscriptions go into disposables, which onCleared() clears.
        disposables.add(feedObservable2.subscribe(new IndexedMappingConsumer(errorStateObserver, 16)));
        // Reads ready and loading again, null counting as false; if neither is true, the only
        // effect is a null check on AppState.instance.
        AppState appState1 = AppState.instance;
        Boolean obj = appState1.ready.getValue();
        boolean flag2;
        if (obj == null) {
            flag2 = false;
        } else {
            flag2 = obj.booleanValue();
        }
        obj = appState1.loading.getValue();
        boolean flag1;
        if (obj == null) {
            flag1 = false;
        } else {
            flag1 = obj.booleanValue();
        }
        if (!flag2 && !flag1) {
            Objects.requireNonNull(AppState.instance);
        }
    }

    public final boolean isOnline() {
        boolean flag;
        boolean flag1;
        flag = false;
        AppState appstate = AppState.instance;
        Boolean boolean1 = appstate.ready.getValue();
        boolean flag2;
        if(boolean1 == null)
            flag2 = false;
        else
            flag2 = boolean1.booleanValue();
        boolean1 = appstate.loading.getValue();
        if(boolean1 == null)
            flag1 = false;
        else
            flag1 = boolean1.booleanValue();
        Ref ref = (Ref)appstate.errors.getValue();
        // A null Ref, or a Ref holding null, counts as no error.
        Throwable error = ref != null ? (Throwable)ref.value : null;
        if(!flag2)
        {
            if(error != null)
                flag = true;
        } else
        {
            flag = true;
        }
        // Example: ready=false, loading=false, no error gives true; ready=false with an error
        // gives false; ready=true, loading=false gives false; loading=true always gives true.
        return(flag1 || !flag);
    }

    @Override
    protected final void onCleared() {
        // Disposes all three subscriptions so AppState no longer calls back into this view model.
        disposables.clear();
    }
}
