/*
 * Turns the account details layout into an AccountDetailsBinding, and fails fast when a required
 * child view is absent. The single INSTANCE is handed out as a three-argument function taking an
 * inflater, a parent and an attach flag, so callers can create the binding without knowing the
 * layout. invoke inflates the layout and optionally adds it to the parent. It then looks up each
 * child id in a fixed order inside one labeled block. The first lookup that returns null leaves
 * the block, and the id it left behind becomes a NullPointerException naming that resource.
 */
package app.account.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import app.databinding.AccountDetailsBinding;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.payment.view.SettingsActionView;
import com.evsanor.dravino.android.accounts.payment.view.SettingsBlockView;
import com.evsanor.dravino.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.dravino.android.view.BezelImageView;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Acts as a callable reference to a three-parameter inflate function and keeps no state, so the
 * shared INSTANCE can serve every caller.
 */
public final class AccountDetailsBindingInflater extends FunctionReferenceImpl implements Function3 {
    public static final AccountDetailsBindingInflater INSTANCE = new AccountDetailsBindingInflater();

    public AccountDetailsBindingInflater() {
        // Arity 3, the owning binding class, and the method name and JVM signature describe the
        // referenced inflate method to the Kotlin function-reference machinery.
        super(3, AccountDetailsBinding.class, "inflate",
                "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/evsanor/dravino/android/accounts/databinding/AccountDetailsBinding;", 0);
    }

    /**
     * Arguments arrive untyped: p1 must be a LayoutInflater, p2 a ViewGroup and p3 a Boolean, or
     * the casts throw ClassCastException; unboxing a null p3 throws NullPointerException.
     */
    @Override public Object invoke(Object p1, Object p2, Object p3) {
        LayoutInflater p0 = (LayoutInflater) p1;
        ViewGroup p22 = (ViewGroup) p2;
        boolean attach = (Boolean) p3;

        // Inflating with attachToRoot false returns the layout's own root rather than the parent,
        // so the lookups below search the new tree; the parent still supplies layout parameters.
        View view = p0.inflate(R.layout.account_details, p22, false);

        // Attaching by hand after inflation keeps view pointing at the inflated root whichever way
        // the flag is set.
        if (attach) {
            p22.addView(view);
        }

        // id holds the first required view that could not be found
        int id = R.id.ixnotor_action_view;
        // Any break lookup skips the return at the end of the block and falls through to the
        // exception below. The checks run in a fixed order, so only the first missing view is
        // reported.
        lookup:
        {
            SettingsActionView ixnotorActionView = (SettingsActionView) ViewBindings.findChildViewById(view, id);
            if (ixnotorActionView == null) {
                break lookup;
            }
            id = R.id.ixnotor_block;
            SettingsBlockView ixnotorBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (ixnotorBlock == null) {
                break lookup;
            }
            id = R.id.avatar;
            BezelImageView avatar = (BezelImageView) ViewBindings.findChildViewById(view, id);
            if (avatar == null) {
                break lookup;
            }
            id = R.id.avatar_container;
            FrameLayout avatarContainer = (FrameLayout) ViewBindings.findChildViewById(view, id);
            if (avatarContainer == null) {
                break lookup;
            }
            id = R.id.btn_take_photo;
            FloatingActionButton btnTakePhoto = (FloatingActionButton) ViewBindings.findChildViewById(view, id);
            if (btnTakePhoto == null) {
                break lookup;
            }
            id = R.id.delete_account_action_view;
            if ((SettingsActionView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.delete_account_block;
            SettingsBlockView deleteAccountBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (deleteAccountBlock == null) {
                break lookup;
            }
            id = R.id.device_management_action_view;
            SettingsActionView deviceManagementActionView = (SettingsActionView) ViewBindings.findChildViewById(view, id);
            if (deviceManagementActionView == null) {
                break lookup;
            }
            id = R.id.device_management_block;
            if ((SettingsBlockView) ViewBindings.findChildViewById(view, id) == null) {
                break lookup;
            }
            id = R.id.email_consent_block;
            SettingsBlockView emailConsentBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (emailConsentBlock == null) {
                break lookup;
            }
            id = R.id.email_consent_header;
            TextView emailConsentHeader = (TextView) ViewBindings.findChildViewById(view, id);
            if (emailConsentHeader == null) {
                break lookup;
            }
            id = R.id.info_container;
            SettingsBlockView infoContainer = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (infoContainer == null) {
                break lookup;
            }
            // info_header is looked up without a null check and without assigning id, so it is
            // optional: when absent, the binding receives null and inflation continues.
            TextView infoHeader = (TextView) ViewBindings.findChildViewById(view, R.id.info_header);
            id = R.id.news_digest_switch;
            SettingsCheckBoxView newsDigestSwitch = (SettingsCheckBoxView) ViewBindings.findChildViewById(view, id);
            if (newsDigestSwitch == null) {
                break lookup;
            }
            id = R.id.offers_and_promotions_switch;
            SettingsCheckBoxView offersAndPromotionsSwitch = (SettingsCheckBoxView) ViewBindings.findChildViewById(view, id);
            if (offersAndPromotionsSwitch == null) {
                break lookup;
            }
            id = R.id.offline_block;
            SettingsBlockView offlineBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (offlineBlock == null) {
                break lookup;
            }
            id = R.id.offline_row;
            SettingsCheckBoxView offlineRow = (SettingsCheckBoxView) ViewBindings.findChildViewById(view, id);
            if (offlineRow == null) {
                break lookup;
            }
            id = R.id.password_action_view;
            SettingsActionView passwordActionView = (SettingsActionView) ViewBindings.findChildViewById(view, id);
            if (passwordActionView == null) {
                break lookup;
            }
            id = R.id.password_block;
            SettingsBlockView passwordBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (passwordBlock == null) {
                break lookup;
            }
            id = R.id.products_container;
            LinearLayout productsContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (productsContainer == null) {
                break lookup;
            }
            id = R.id.products_container_holder;
            LinearLayout productsContainerHolder = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (productsContainerHolder == null) {
                break lookup;
            }
            id = R.id.sign_out_action_view;
            SettingsActionView signOutActionView = (SettingsActionView) ViewBindings.findChildViewById(view, id);
            if (signOutActionView == null) {
                break lookup;
            }
            id = R.id.sign_out_block;
            SettingsBlockView signOutBlock = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (signOutBlock == null) {
                break lookup;
            }
            id = R.id.social_accounts_container;
            SettingsBlockView socialAccountsContainer = (SettingsBlockView) ViewBindings.findChildViewById(view, id);
            if (socialAccountsContainer == null) {
                break lookup;
            }
            id = R.id.social_accounts_header;
            TextView socialAccountsHeader = (TextView) ViewBindings.findChildViewById(view, id);
            if (socialAccountsHeader == null) {
                break lookup;
            }
            id = R.id.subcription_container;
            LinearLayout subcriptionContainer = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (subcriptionContainer == null) {
                break lookup;
            }
            id = R.id.subcription_container_holder;
            // The holder is kept as a plain View, so a view of any type with that id satisfies the
            // check.
            View subcriptionContainerHolder = ViewBindings.findChildViewById(view, id);
            if (subcriptionContainerHolder == null) {
                break lookup;
            }
            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break lookup;
            }
            // Reached only when every checked lookup succeeded. The root is cast to
            // CoordinatorLayout, so a layout with a different root type fails here with
            // ClassCastException.
            return new AccountDetailsBinding((CoordinatorLayout) view,
                    ixnotorActionView, ixnotorBlock, avatar, avatarContainer, btnTakePhoto,
                    deleteAccountBlock, deviceManagementActionView, emailConsentBlock, emailConsentHeader, infoContainer,
                    infoHeader, newsDigestSwitch, offersAndPromotionsSwitch, offlineBlock, offlineRow,
                    passwordActionView, passwordBlock, productsContainer, productsContainerHolder,
                    signOutActionView, signOutBlock, socialAccountsContainer, socialAccountsHeader, subcriptionContainer,
                    subcriptionContainerHolder, toolbar);
        }
        // getResourceName yields the package:type/entry form, so a missing toolbar gives a message
        // ending in id/toolbar.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
