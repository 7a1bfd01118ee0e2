/*
 * Holds typed references to the customer service screen's views. inflate builds
 * pr_customer_service, adds it to the parent if asked, and hands it to bind. bind finds each child
 * by id and throws, naming the first one missing. The root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/** View binding of pr_customer_service: the e-mail and phone rows, the divider and the toolbar. */
public final class CustomerServiceBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView customerServiceEmail;
    public final TextView customerServicePhone;
    public final View divider;
    public final Toolbar toolbar;

    public CustomerServiceBinding(LinearLayout rootView, TextView customerServiceEmail, TextView customerServicePhone, View divider, Toolbar toolbar) {
        this.rootView = rootView;
        this.customerServiceEmail = customerServiceEmail;
        this.customerServicePhone = customerServicePhone;
        this.divider = divider;
        this.toolbar = toolbar;
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }

    public static CustomerServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the parent only lends layout params. With attachToParent true
        // the parent must not be null.
        View root = inflater.inflate(R.layout.pr_customer_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Looks the children up in the order email, phone, divider, toolbar; the first missing one is named. */
    public static CustomerServiceBinding bind(View view) {
        // id is set before each look-up so that, when a child is absent, the throw after the
        // nested checks reports the view that failed rather than an earlier one.
        int id = R.id.customer_service_email;
        TextView email = ViewBindings.findChildViewById(view, id);
        if (email != null) {
            id = R.id.customer_service_phone;
            TextView phone = ViewBindings.findChildViewById(view, id);
            if (phone != null) {
                // Unlike the divider in the about layout, this divider is required, so bind throws
                // without it.
                id = R.id.divider;
                View divider = ViewBindings.findChildViewById(view, id);
                if (divider != null) {
                    id = R.id.toolbar;
                    Toolbar toolbar = ViewBindings.findChildViewById(view, id);
                    if (toolbar != null) {
                        // Casts the root; any other root type throws ClassCastException.
                        return new CustomerServiceBinding((LinearLayout) view, email, phone, divider, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
