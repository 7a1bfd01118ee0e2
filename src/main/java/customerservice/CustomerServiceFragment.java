/*
 * Fragment screen that shows customer-service contact details from the app configuration's
 * settings option. createBindingInflater supplies BindingInflater for the view. onBindingCreated
 * hides the toolbar when the "hideToolbar" argument is true, fills in or hides the phone and email
 * views depending on whether those settings are empty, and wires the toolbar navigation, email and
 * phone clicks. Factory.newInstance is how the flag is passed; without arguments the toolbar stays
 * visible.
 */
package customerservice;

import app.di.AppContainer;

import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import androidx.viewbinding.ViewBinding;

import com.evsanor.eldoradonewstimes.android.R;

import app.fragments.BaseBindingFragment;

import app.config.AppConfig;

import kotlin.Pair;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import app.handlers2.SwitchClickListener;

import databinding.CustomerServiceBinding;

public final class CustomerServiceFragment extends BaseBindingFragment {
    /**
     * Captured when the fragment object is constructed, including when the framework recreates it.
     * onBindingCreated later reads the phone and email values from it.
     */
    public final AppConfig.SettingsOption settings = AppContainer.getExistingInstance().getAppConfiguration().settingsOption;

    public CustomerServiceFragment() {
        super(null);
    }

    @Override
    public final String getTitle() {
        String string = getString(R.string.customer_service);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        return string;
    }

    @Override
    public final void onBindingCreated(ViewBinding viewBinding) {
        final CustomerServiceBinding $this$onViewBound = (CustomerServiceBinding) viewBinding;
        Toolbar it = ((CustomerServiceBinding) getBinding()).toolbar;
        Intrinsics.checkNotNullExpressionValue(it, "toolbar");
        boolean z = false;
        BaseBundle arguments = getArguments();
        if (arguments != null) {
            z = arguments.getBoolean("hideToolbar", false);
        }
        // 8 and 0 are View.GONE and View.VISIBLE. A missing arguments bundle, or a bundle without
        // the key, leaves the toolbar visible.
        it.setVisibility(z ? 8 : 0);
        $this$onViewBound.toolbar.setNavigationOnClickListener(new SwitchClickListener(this, 1));
        String str = this.settings.prefFeedbackPhoneNumber;
        boolean z2 = true;
        // z2 records whether a phone number is configured. Null and empty both count as absent, so
        // an empty string hides the phone view.
        if (str == null || str.length() == 0) {
            z2 = false;
        }
        if (!z2) {
            TextView it2 = $this$onViewBound.customerServicePhone;
            Intrinsics.checkNotNullExpressionValue(it2, "customerServicePhone");
            it2.setVisibility(8);
        } else {
            $this$onViewBound.customerServicePhone.setText(this.settings.prefFeedbackPhoneNumber);
        }

        String str2 = this.settings.prefFeedbackEmail;
        boolean isEmailVisible = true;
        if (str2 == null || str2.length() == 0) {
            isEmailVisible = false;
        }
        if (!isEmailVisible) {
            TextView it3 = $this$onViewBound.customerServiceEmail;
            Intrinsics.checkNotNullExpressionValue(it3, "customerServiceEmail");
            it3.setVisibility(8);
        } else {
            $this$onViewBound.customerServiceEmail.setText(this.settings.prefFeedbackEmail);
        }
        // The email click is handled by MailMenuClickListener action 0. The listener is attached
        // even when the view is GONE, and a GONE view receives no clicks.
        $this$onViewBound.customerServiceEmail.setOnClickListener(new MailMenuClickListener($this$onViewBound, this, 0));
        View view = $this$onViewBound.customerServicePhone;
        String string = getString(R.string.pref_feedback_phone_number);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        String str3 = string;
        // The phone view's visibility is set again here. It is shown only when the configured
        // number and the pref_feedback_phone_number string resource are both non-empty, so an
        // empty resource hides the view even when a number is configured.
        view.setVisibility(!z2 || str3.length() == 0 ? View.GONE : View.VISIBLE);
        // The phone click dials through ActionClickListener action 0, which reads the number back
        // from this view's text.
        view.setOnClickListener(new ActionClickListener($this$onViewBound, this, 0));
    }
    
    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, CustomerServiceBinding> createBindingInflater() {
        // Returns the single shared inflater rather than a new one on each call.
        return BindingInflater.INSTANCE;
    }

    public static final class Factory {
        /**
         * The flag is stored in the fragment arguments under "hideToolbar", the same key that
         * onBindingCreated reads. The framework keeps arguments when it recreates the fragment.
         */
        public final CustomerServiceFragment newInstance(boolean hideToolbar) {
            CustomerServiceFragment fragment = new CustomerServiceFragment();
            // One pair is enough, because hideToolbar is the only argument this fragment reads.
            Pair[] res = new Pair[1];

            Boolean hideToolbarValue = hideToolbar;
            res[0] = new Pair("hideToolbar", hideToolbarValue);

            fragment.setArguments(BundleKt.bundleOf(res));
            return fragment;
        }
    }

    public static final Factory FACTORY = new Factory();
    /** The same factory, under the companion name the Kotlin-style callers use. */
    public static final Factory Companion = FACTORY;

}
