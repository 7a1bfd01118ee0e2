/*
 * Inflates or binds the about layout and keeps typed references to its views, so callers reach
 * them without looking them up again. inflate builds the view tree without attaching it, adds it
 * to the parent if asked, and hands it to bind. bind finds each child by id, checks the required
 * ones, and either builds the binding or throws naming the missing view. The binding only holds
 * references and does not change the views.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * View binding of about: the app's title, website, email and phone, the privacy and terms
 * buttons, the version, and the optional divider above the online-view button.
 */
public final class AboutBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView titleText;
    public final TextView websiteText;
    public final TextView emailText;
    public final TextView phoneText;
    public final View privacyButton;
    public final View termsButton;
    public final View onlineViewDivider;
    public final TextView versionText;

    /**
     * Stores the given views as they are, without checks; bind is what guarantees the required
     * ones are non-null, while onlineViewDivider may be null.
     */
    public AboutBinding(LinearLayout rootView, TextView titleText, TextView websiteText, TextView emailText,
                        TextView phoneText, View privacyButton, View termsButton, View onlineViewDivider,
                        TextView versionText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.websiteText = websiteText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.privacyButton = privacyButton;
        this.termsButton = termsButton;
        this.onlineViewDivider = onlineViewDivider;
        this.versionText = versionText;
    }

    public static AboutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attachToRoot false gives the root the parent's layout
        // params and leaves attaching to the next step. With attachToParent true the parent must
        // be non-null, since addView is called on it.
        View view = inflater.inflate(R.layout.about, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /** Throws naming the first required view that is missing; the divider is optional. */
    public static AboutBinding bind(View view) {
        // id always holds the id of the last required look-up, so a failed check makes the final
        // message name that view. For example, if email_text is missing, id is R.id.email_text
        // when the chain falls through to the throw.
        int id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText != null) {
            id = R.id.website_text;
            TextView websiteText = (TextView) ViewBindings.findChildViewById(view, id);
            if (websiteText != null) {
                id = R.id.email_text;
                TextView emailText = (TextView) ViewBindings.findChildViewById(view, id);
                if (emailText != null) {
                    id = R.id.phone_text;
                    TextView phoneText = (TextView) ViewBindings.findChildViewById(view, id);
                    if (phoneText != null) {
                        id = R.id.privacy_button;
                        View privacyButton = ViewBindings.findChildViewById(view, id);
                        if (privacyButton != null) {
                            id = R.id.terms_button;
                            View termsButton = ViewBindings.findChildViewById(view, id);
                            if (termsButton != null) {
                                // The divider's id is not stored in id and no null check follows,
                                // so a layout without it leaves onlineViewDivider null instead of
                                // failing.
                                View onlineViewDivider = ViewBindings.findChildViewById(view, R.id.online_view_divider);
                                id = R.id.version_text;
                                TextView versionText = (TextView) ViewBindings.findChildViewById(view, id);
                                if (versionText != null) {
                                    // The root itself must be a LinearLayout, or this cast throws
                                    // ClassCastException.
                                    return new AboutBinding((LinearLayout) view, titleText, websiteText, emailText,
                                            phoneText, privacyButton, termsButton, onlineViewDivider, versionText);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
