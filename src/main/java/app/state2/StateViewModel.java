package app.state2;

import app.state3.AppState;

import fq.p_2;

import app.catalog.loader.IndexedCollectionConsumer;
import app.catalog.loader.IndexedConsumer;
import app.catalog.loader.IndexedMappingConsumer;

import java.util.Objects;

import t1.m_2;
import t1.u_2;

import app.access.Ref;

public final class StateViewModel extends u_2 {

    public final m_2<Boolean> stateLive = new m_2<>();
    public final hq.a_2 disposables = new hq.a_2();

    public StateViewModel() {
        // The initial value is set before subscribing, so stateLive holds a value even before any
        // stream emits.
        stateLive.k(isOnline());
        AppState appState = AppState.instance;
        p_2 feedObservable = appState.loading.o(gq.a_2.a());
        AccountStateObserver accountStateObserver = new AccountStateObserver(this);
        disposables.b(feedObservable.p(new IndexedConsumer(accountStateObserver, 8)));
        p_2 feedObservable1 = appState.ready.o(gq.a_2.a());
        NetworkStateObserver networkStateObserver = new NetworkStateObserver(this);
        disposables.b(feedObservable1.p(new IndexedCollectionConsumer(networkStateObserver, 8)));
        p_2 feedObservable2 = appState.errors.o(gq.a_2.a());
        ErrorStateObserver errorStateObserver = new ErrorStateObserver(this);
        // All three subscriptions go into disposables, which e() clears.
        disposables.b(feedObservable2.p(new IndexedMappingConsumer(errorStateObserver, 16)));
        AppState appState1 = AppState.instance;
        Boolean obj = (Boolean)appState1.ready.v();
        boolean flag2;
        if (obj == null) {
            flag2 = false;
        } else {
            flag2 = obj.booleanValue();
        }
        obj = (Boolean)appState1.loading.v();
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

    /**
     * Null values count as false. The result is true while loading, or when not ready with no
     * error. For example: ready=false, error=null gives true; ready=true, loading=false gives
     * false; an error while not ready and not loading gives false.
     */
    public final boolean isOnline() {
        boolean flag;
        boolean flag1;
        flag = false;
        AppState appstate = AppState.instance;
        Boolean boolean1 = (Boolean)appstate.ready.v();
        boolean flag2;
        if(boolean1 == null)
            flag2 = false;
        else
            flag2 = boolean1.booleanValue();
        boolean1 = (Boolean)appstate.loading.v();
        if(boolean1 == null)
            flag1 = false;
        else
            flag1 = boolean1.booleanValue();
        Ref ref = (Ref)appstate.errors.v();
        // The error value must be a Throwable, or this cast throws.
        Throwable error = ref != null ? (Throwable)ref.value : null;
        if(!flag2)
        {
            if(error != null)
                flag = true;
        } else
        {
            flag = true;
        }
        return(flag1 || !flag);
    }

    @Override
    public final void e() {
        disposables.d();
    }
}
