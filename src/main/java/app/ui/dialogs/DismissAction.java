package app.ui.dialogs;

public final class DismissAction extends tr.l implements sr.a_2<fr.n_2> {
    public final PaymentOptionsFragment fragment;

    public DismissAction(PaymentOptionsFragment paymentOptionsFragment) {
        super(0);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public fr.n_2 invoke() {
        // Closes the payment options with result 0 and no data.
        this.fragment.finishWithResult(0, null);
        return fr.n_2.a;
    }
}
