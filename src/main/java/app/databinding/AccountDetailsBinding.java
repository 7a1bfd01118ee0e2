/*
 * Typed handle on the views of the account settings screen, so screen code calls their methods
 * without findViewById or casts. A binding comes from inflate(), which forwards to
 * AccountDetailsBindingInflater.INSTANCE and casts the result; the constructor only stores what it
 * is given, and getRoot() hands back the top view. All fields are final, so one binding stays tied
 * to one inflated layout for as long as it exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import app.account.details.AccountDetailsBindingInflater;
import com.evsanor.dravino.android.accounts.payment.view.SettingsActionView;
import com.evsanor.dravino.android.accounts.payment.view.SettingsBlockView;
import com.evsanor.dravino.android.accounts.payment.view.SettingsCheckBoxView;
import com.evsanor.dravino.android.view.BezelImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * View binding of account_details: the avatar, the settings blocks and rows of the account screen,
 * the product and subscription containers and the toolbar. AccountDetailsBindingInflater looks the
 * views up.
 */
public final class AccountDetailsBinding implements ViewBinding {
    /**
     * Declared as CoordinatorLayout so getRoot() can return that type and callers reach its
     * coordinator features without a cast.
     */
    public final CoordinatorLayout rootView;
    public final SettingsActionView ixnotorActionView;
    public final SettingsBlockView ixnotorBlock;
    public final BezelImageView avatar;
    public final FrameLayout avatarContainer;
    /**
     * Typed as FloatingActionButton, so callers can use its show() and hide() as well as the plain
     * View methods.
     */
    public final FloatingActionButton btnTakePhoto;
    public final SettingsBlockView deleteAccountBlock;
    public final SettingsActionView deviceManagementActionView;
    public final SettingsBlockView emailConsentBlock;
    public final TextView emailConsentHeader;
    /**
     * infoContainer is a SettingsBlockView like the other blocks, and infoHeader and the other two
     * headers are plain TextViews whose text callers can set directly.
     */
    public final SettingsBlockView infoContainer;
    public final TextView infoHeader;
    /**
     * The three SettingsCheckBoxView fields, newsDigestSwitch, offersAndPromotionsSwitch and
     * offlineRow, are the toggle rows; every other row is an action view or a block.
     */
    public final SettingsCheckBoxView newsDigestSwitch;
    public final SettingsCheckBoxView offersAndPromotionsSwitch;
    public final SettingsBlockView offlineBlock;
    public final SettingsCheckBoxView offlineRow;
    public final SettingsActionView passwordActionView;
    public final SettingsBlockView passwordBlock;
    /**
     * Both products fields are LinearLayout, so children added to them take LinearLayout layout
     * params.
     */
    public final LinearLayout productsContainer;
    public final LinearLayout productsContainerHolder;
    public final SettingsActionView signOutActionView;
    public final SettingsBlockView signOutBlock;
    public final SettingsBlockView socialAccountsContainer;
    public final TextView socialAccountsHeader;
    public final LinearLayout subcriptionContainer;
    /**
     * Unlike productsContainerHolder, this holder is typed only as View, so callers can change its
     * visibility or size but reach no LinearLayout methods without a cast.
     */
    public final View subcriptionContainerHolder;
    /**
     * The androidx Toolbar is the type that AppCompatActivity.setSupportActionBar accepts.
     */
    public final Toolbar toolbar;

    /**
     * Takes the views in field declaration order and checks none of them, so a null passed in
     * stays null in its field.
     */
    public AccountDetailsBinding(CoordinatorLayout rootView, SettingsActionView ixnotorActionView, SettingsBlockView ixnotorBlock, BezelImageView avatar, FrameLayout avatarContainer, FloatingActionButton btnTakePhoto, SettingsBlockView deleteAccountBlock, SettingsActionView deviceManagementActionView, SettingsBlockView emailConsentBlock, TextView emailConsentHeader, SettingsBlockView infoContainer, TextView infoHeader, SettingsCheckBoxView newsDigestSwitch, SettingsCheckBoxView offersAndPromotionsSwitch, SettingsBlockView offlineBlock, SettingsCheckBoxView offlineRow, SettingsActionView passwordActionView, SettingsBlockView passwordBlock, LinearLayout productsContainer, LinearLayout productsContainerHolder, SettingsActionView signOutActionView, SettingsBlockView signOutBlock, SettingsBlockView socialAccountsContainer, TextView socialAccountsHeader, LinearLayout subcriptionContainer, View subcriptionContainerHolder, Toolbar toolbar) {
        this.rootView = rootView;
        this.ixnotorActionView = ixnotorActionView;
        this.ixnotorBlock = ixnotorBlock;
        this.avatar = avatar;
        this.avatarContainer = avatarContainer;
        this.btnTakePhoto = btnTakePhoto;
        this.deleteAccountBlock = deleteAccountBlock;
        this.deviceManagementActionView = deviceManagementActionView;
        this.emailConsentBlock = emailConsentBlock;
        this.emailConsentHeader = emailConsentHeader;
        this.infoContainer = infoContainer;
        this.infoHeader = infoHeader;
        this.newsDigestSwitch = newsDigestSwitch;
        this.offersAndPromotionsSwitch = offersAndPromotionsSwitch;
        this.offlineBlock = offlineBlock;
        this.offlineRow = offlineRow;
        this.passwordActionView = passwordActionView;
        this.passwordBlock = passwordBlock;
        this.productsContainer = productsContainer;
        this.productsContainerHolder = productsContainerHolder;
        this.signOutActionView = signOutActionView;
        this.signOutBlock = signOutBlock;
        this.socialAccountsContainer = socialAccountsContainer;
        this.socialAccountsHeader = socialAccountsHeader;
        this.subcriptionContainer = subcriptionContainer;
        this.subcriptionContainerHolder = subcriptionContainerHolder;
        this.toolbar = toolbar;
    }

    /**
     * Returns the same object as rootView on every call, narrowing ViewBinding's View return type
     * to CoordinatorLayout.
     */
    @Override
    public CoordinatorLayout getRoot() {
        return this.rootView;
    }

    /**
     * The three arguments reach the inflater unchanged, and the cast throws ClassCastException if
     * it returns anything but an AccountDetailsBinding.
     */
    public static AccountDetailsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return (AccountDetailsBinding) AccountDetailsBindingInflater.INSTANCE.invoke(inflater, parent, attachToParent);
    }
}
