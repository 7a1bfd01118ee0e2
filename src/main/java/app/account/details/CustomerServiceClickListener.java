package app.account.details;

import android.view.View;

import app.home3.MoreFragment;
import customerservice.CustomerServiceFragment;

/**
 * kind 3: the "customer service" button of the more screen puts the customer service screen at
 * the root of its child router. The more screen shows its own toolbar, so the screen's is kept.
 */
public final class CustomerServiceClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public CustomerServiceClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        MoreFragment moreFragment = (MoreFragment) this.target;
        moreFragment.childRouterFragment.replaceRoot(CustomerServiceFragment.FACTORY.newInstance(false));
    }
}
