/*
 * Menu action that opens the customer service screen by clearing the router's back stack to its
 * root and then pushing a new customer service fragment built with the unauthorized flag from the
 * third argument. The second and fourth arguments are ignored. A null router skips both navigation
 * steps, but the fragment is still created.
 */
package app.menu;

import com.evsanor.dravino.android.core.RouterFragment;

import customerservice.CustomerServiceFragment;

import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

public final class CustomerSupportAction extends Lambda implements Function4 {
    public static final CustomerSupportAction INSTANCE = new CustomerSupportAction();

    public CustomerSupportAction() {
        super(4);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        RouterFragment routerFragment = (RouterFragment) o;
        // Unboxing throws NullPointerException if the flag argument is null.
        boolean unauthorized = (Boolean) o2;
        if (routerFragment != null) {
            routerFragment.popToRoot();
        }
        CustomerServiceFragment customerServiceFragment = CustomerServiceFragment.FACTORY.newInstance(unauthorized);
        if (routerFragment != null) {
            RouterFragment.addFragment$default(routerFragment, customerServiceFragment, null, null, 6, null);
        }
        return kotlin.Unit.INSTANCE;
    }
}
