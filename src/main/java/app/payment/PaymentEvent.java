/*
 * Five stateless UI events for the payment screen, each a singleton. PaymentViewModel.handleEvent
 * compares incoming events against these INSTANCE values, so a new event needs both a class here
 * and a branch there.
 */
package app.payment;

import viewmodel.ViewModelEvent;

public interface PaymentEvent extends ViewModelEvent {

    public final class AuthorizeEvent implements PaymentEvent {
        public static final AuthorizeEvent INSTANCE = new AuthorizeEvent();
    }

    public final class BuyEvent implements PaymentEvent {
        public static final BuyEvent INSTANCE = new BuyEvent();
    }

    public final class ConfirmEvent implements PaymentEvent {
        public static final ConfirmEvent INSTANCE = new ConfirmEvent();
    }

    public final class LoadEvent implements PaymentEvent {
        public static final LoadEvent INSTANCE = new LoadEvent();
    }

    public final class RetryEvent implements PaymentEvent {
        public static final RetryEvent INSTANCE = new RetryEvent();
    }
}
