package ui.auth;

import androidx.lifecycle.e_2;

import c9.t_2;

import kotlin.Lazy;

import kotlin.jvm.functions.Function0;

import t1.w_2;

import kotlin.jvm.internal.Lambda;

public final class ServiceCheckFragment$special$$inlined$viewModels$default$5 extends Lambda implements Function0 {
    public final Lazy owner;

    @Override
    public final Object invoke() {
        // Resolving the owner here forces the lazy owner if it has not been created yet.
        w_2 storeOwner = t_2.a(this.owner);
        boolean hasDefaults = storeOwner instanceof e_2;
        u1.a_2 extras = null;
        e_2 defaultsOwner;
        if (hasDefaults) {
            defaultsOwner = (e_2) storeOwner;
        } else {
            defaultsOwner = null;
        }
        if (defaultsOwner != null) {
            extras = defaultsOwner.getDefaultViewModelCreationExtras();
        }
        // Uses the owner's default creation extras only when it is an e_2 and returns non-null
        // ones. Otherwise it falls back to u1.a_2.a_3.b.
        return extras == null ? u1.a_2.a_3.b : extras;
    }

    public ServiceCheckFragment$special$$inlined$viewModels$default$5(Lazy owner) {
        super(0);
        this.owner = owner;
    }
}
