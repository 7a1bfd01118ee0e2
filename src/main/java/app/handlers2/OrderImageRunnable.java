/*
 * Runs one of two deferred UI steps chosen by caseIndex. Case 0 hides a newspaper view's progress
 * indicator, and any other index finishes showing an order image view.
 */
package app.handlers2;

import android.view.View;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.view.OrderImageView;

import navigation.PageController;

public final class OrderImageRunnable implements Runnable {
    public final Object target;
    public final int caseIndex;

    public OrderImageRunnable(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (caseIndex) {
            case 0:
                ((NewspaperView)this.target).progressView.setVisibility(View.GONE);
                break;
            default:
                OrderImageView orderImageView = (OrderImageView)this.target;
                int orderImageConstant = OrderImageView.$r8$clinit;
                // Nothing happens once the hosting activity is finishing. Otherwise the view is
                // laid out again, its reveal view is made visible (0 is View.VISIBLE) when
                // present, and its listener, when set, is told the layout is ready.
                if (!PageController.activityOf(orderImageView.getContext()).isFinishing()) {
                    orderImageView.requestLayout();
                    View view = orderImageView.revealView;
                    if (view != null) {
                        view.setVisibility(0);
                    }
                    OrderImageView.Listener listener = orderImageView.listener;
                    if (listener != null) {
                        listener.onLayoutReady(orderImageView);
                    }
                }
        }
    }
}
