/*
 * Pushes a new text value from the view model into the item binder behind the fragment's list. It
 * is registered in PaymentOptionsFragment.onViewCreated as the observer of textLiveData.
 */
package app.ui.dialogs;

import androidx.recyclerview.widget.RecyclerView;

import handlers.BinderAdapter;
import handlers.ItemBinder;

public final class AdapterTextUpdater extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<String, kotlin.Unit> {
    public final PaymentOptionsFragment fragment;

    public AdapterTextUpdater(PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public kotlin.Unit invoke(String text) {
        RecyclerView recyclerView = this.fragment.recyclerView;
        ItemBinder itemBinder = null;
        // Any link in this chain may be missing: no list yet, no adapter, or an adapter that is
        // not a BinderAdapter. Each of these leaves itemBinder null, and the text is dropped
        // without error.
        RecyclerView.Adapter adapter = recyclerView != null ? recyclerView.getAdapter() : null;
        BinderAdapter binderAdapter = adapter instanceof BinderAdapter ? (BinderAdapter) adapter : null;
        if (binderAdapter != null) {
            itemBinder = binderAdapter.binder;
        }
        if (itemBinder != null) {
            itemBinder.text = text;
        }
        return kotlin.Unit.INSTANCE;
    }
}
