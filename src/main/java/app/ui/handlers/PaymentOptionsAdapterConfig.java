package app.ui.handlers;

import handlers.ItemBinder;

/**
 * The binder of the payment options list: the current query text, the row listener (ItemBinder)
 * and the click callbacks the rows' buttons go to.
 */
public final class PaymentOptionsAdapterConfig extends ItemBinder {
    public final Callbacks callbacks = new Callbacks();

    public PaymentOptionsAdapterConfig(String text) {
        super(text);
    }

    /** Where the rows' purchase buttons report; without a handler the tap is ignored. */
    public static final class Callbacks {
        public ItemBinder.Listener clickHandler;
    }
}
