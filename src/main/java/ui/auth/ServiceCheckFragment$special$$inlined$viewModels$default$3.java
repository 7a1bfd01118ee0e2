package ui.auth;

import sr.Function0;

import t1.w_2;

import tr.Lambda;

public final class ServiceCheckFragment$special$$inlined$viewModels$default$3 extends Lambda implements Function0 {
    public final Function0 ownerProducer;

    public ServiceCheckFragment$special$$inlined$viewModels$default$3(Function0 ownerProducer) {
        super(0);
        this.ownerProducer = ownerProducer;
    }

    @Override
    public final Object invoke() {
        // The cast to w_2 fails if the producer returns anything else.
        return (w_2) this.ownerProducer.invoke();
    }
}
