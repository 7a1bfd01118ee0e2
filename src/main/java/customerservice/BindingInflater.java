/*
 * Kotlin function object that inflates the customer-service layout into a CustomerServiceBinding
 * and is shared through INSTANCE. invoke takes an inflater, a parent and an attach flag. It
 * inflates without attaching, adds the root to the parent only when the flag is true, then looks
 * up four required child views and throws if any of them is missing.
 */
package customerservice;

import com.evsanor.eldoradonewstimes.android.R;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import databinding.CustomerServiceBinding;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final BindingInflater INSTANCE = new BindingInflater();

    public BindingInflater() {
        // Registers this as a three-argument reference to CustomerServiceBinding.inflate. The
        // inflation work itself is done in invoke.
        super(3, CustomerServiceBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/accounts/databinding/PrCustomerServiceBinding;", 0);
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2) {
        LayoutInflater layoutInflater = (LayoutInflater) o;
        ViewGroup viewGroup = (ViewGroup) o1;
        boolean z = (Boolean) o2;
        Intrinsics.checkNotNullParameter(layoutInflater, "p0");
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the view yet. The flag check below decides whether to attach it.
        View inflate = layoutInflater.inflate(R.layout.pr_customer_service,
                viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }

        // i tracks the id currently being looked up, so the exception names the first missing
        // view. For example, if the phone view is absent, i still holds customer_service_phone
        // when the throw is reached.
        int i = R.id.customer_service_email;
        TextView textView = (TextView) ViewBindings.findChildViewById(inflate,
                R.id.customer_service_email);
        if (textView != null) {
            i = R.id.customer_service_phone;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate,
                    R.id.customer_service_phone);
            if (textView2 != null) {
                i = R.id.divider;
                View $this$onInflated$iv$iv = ViewBindings.findChildViewById(inflate,
                        R.id.divider);
                if (($this$onInflated$iv$iv) != null) {
                    i = R.id.toolbar;
                    Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(inflate,
                            R.id.toolbar);
                    if (toolbar != null) {
                        // The root view is cast to LinearLayout, so the layout's root element must
                        // be one.
                        return new CustomerServiceBinding((LinearLayout) inflate, textView,
                                textView2, $this$onInflated$iv$iv, toolbar);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " +
                inflate.getResources().getResourceName(i));
    }
}
