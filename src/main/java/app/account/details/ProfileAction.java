/*
 * Defines the events the account details screen sends, all as ProfileAction subtypes of
 * ViewModelEvent. Actions that carry data, such as a bundle id, a profile id, a provider or a
 * toggle state, are immutable value classes. Their equals and hashCode compare those fields, so
 * two separately built actions with equal data are equal. Actions without data are singletons
 * reached through INSTANCE. CancelBundleClickListener is one producer: after the user confirms, it
 * builds a CancelBundleAction with the chosen bundle's id.
 */
package app.account.details;

import app.externalauth.AuthAccount;
import app.externalauth.AuthProvider;
import strings.StringBuilders;
import viewmodel.ViewModelEvent;

public interface ProfileAction extends ViewModelEvent {

    /**
     * Asks for the bundle with bundleId to be cancelled, and equality rests on the id alone.
     */
    public static final class CancelBundleAction implements ProfileAction {

        public final int bundleId;

        /**
         * The id is stored as given, so zero or negative values are not rejected.
         */
        public CancelBundleAction(int i) {
            this.bundleId = i;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof also rejects null, so equals(null) is false without a separate check.
            return (obj instanceof CancelBundleAction) && this.bundleId == ((CancelBundleAction) obj).bundleId;
        }

        public int hashCode() {
            // Integer.hashCode returns the int itself, so bundleId 42 hashes to 42.
            return Integer.hashCode(this.bundleId);
        }

        public String toString() {
            // The text given to create names CancelUserBundleAction rather than the class, and
            // bundleId and a closing parenthesis are appended after it.
            StringBuilder builder = StringBuilders.create("CancelUserBundleAction(bundleId=");
            return builder.append(this.bundleId).append(')').toString();
        }
    }

    /**
     * Carries the id of the profile whose subscription is to be managed, and the id must be
     * non-null.
     */
    public static final class ManageSubscriptionAction implements ProfileAction {

        public final String profileId;

        public ManageSubscriptionAction(String profileId) {
            // Rejects null with an exception at construction, which lets hashCode call
            // profileId.hashCode without a null check.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileId, "profileId");
            this.profileId = profileId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // areEqual compares the two ids with String.equals and treats two nulls as equal.
            return (obj instanceof ManageSubscriptionAction) && kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, ((ManageSubscriptionAction) obj).profileId);
        }

        public int hashCode() {
            return this.profileId.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("ManageSubscriptionAction(profileId=");
            builder.append(this.profileId);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * linkedSocialProfile may be null, which equals, hashCode and toString all accept, while
     * hashCode requires provider to be non-null.
     */
    public static final class SocialProfileClickedAction implements ProfileAction {

        public final AuthProvider provider;

        public final AuthAccount linkedSocialProfile;

        public SocialProfileClickedAction(AuthProvider authProvider, AuthAccount authAccount) {
            // Neither argument is checked at construction.
            this.provider = authProvider;
            this.linkedSocialProfile = authAccount;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SocialProfileClickedAction)) {
                return false;
            }
            SocialProfileClickedAction other = (SocialProfileClickedAction) obj;
            // Both fields must match, and areEqual also treats two null accounts as equal.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.provider, other.provider) && kotlin.jvm.internal.Intrinsics.areEqual(this.linkedSocialProfile, other.linkedSocialProfile);
        }

        public int hashCode() {
            // Combines the provider hash times 31 plus the account hash, counting 0 for a null
            // account; for example, provider hash 3 and no account give 93.
            int hashCode = this.provider.hashCode() * 31;
            AuthAccount authAccount = this.linkedSocialProfile;
            return hashCode + (authAccount == null ? 0 : authAccount.hashCode());
        }

        public String toString() {
            // Appends the provider, the linked account and a closing parenthesis, and
            // StringBuilder prints a null account as null.
            StringBuilder builder = StringBuilders.create("SocialProfileClickedAction(provider=");
            builder.append(this.provider);
            builder.append(", linkedSocialProfile=");
            builder.append(this.linkedSocialProfile);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Carries a single flag, and two instances are equal exactly when isEnabled matches.
     */
    public static final class TogglePromotionAction implements ProfileAction {

        public final boolean isEnabled;

        public TogglePromotionAction(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof TogglePromotionAction) && this.isEnabled == ((TogglePromotionAction) obj).isEnabled;
        }

        public int hashCode() {
            // Boolean.hashCode yields 1231 for true and 1237 for false, so every enabled instance
            // has the same hash.
            return Boolean.hashCode(this.isEnabled);
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("TogglePromotionAction(isEnabled=");
            builder.append(this.isEnabled);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Has the same shape as TogglePromotionAction but is a separate type, so a digest toggle never
     * equals a promotion toggle with the same flag.
     */
    public static final class ToggleNewsDigestAction implements ProfileAction {

        public final boolean isEnabled;

        public ToggleNewsDigestAction(boolean isEnabled) {
            this.isEnabled = isEnabled;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ToggleNewsDigestAction) && this.isEnabled == ((ToggleNewsDigestAction) obj).isEnabled;
        }

        public int hashCode() {
            return Boolean.hashCode(this.isEnabled);
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("ToggleNewsDigestAction(isEnabled=");
            builder.append(this.isEnabled);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Holds no fields and keeps Object's equals, hashCode and toString, so an event of this type
     * is recognised by an instanceof check or by comparing it with INSTANCE.
     */
    public static final class StatelessActionB implements ProfileAction {

        /**
         * Created eagerly when the class loads, so the field is never null once read.
         */
        public static final StatelessActionB INSTANCE = new StatelessActionB();
    }

    public static final class StatelessActionC implements ProfileAction {

        public static final StatelessActionC INSTANCE = new StatelessActionC();
    }

    public static final class StatelessActionD implements ProfileAction {

        public static final StatelessActionD INSTANCE = new StatelessActionD();
    }

    public static final class StatelessActionF implements ProfileAction {

        public static final StatelessActionF INSTANCE = new StatelessActionF();
    }

    public static final class StatelessActionG implements ProfileAction {

        public static final StatelessActionG INSTANCE = new StatelessActionG();
    }

    public static final class StatelessActionH implements ProfileAction {

        public static final StatelessActionH INSTANCE = new StatelessActionH();
    }

    public static final class StatelessActionI implements ProfileAction {

        public static final StatelessActionI INSTANCE = new StatelessActionI();
    }

    public static final class StatelessActionK implements ProfileAction {

        public static final StatelessActionK INSTANCE = new StatelessActionK();
    }

    public static final class StatelessActionM implements ProfileAction {

        public static final StatelessActionM INSTANCE = new StatelessActionM();
    }

    public static final class StatelessActionP implements ProfileAction {

        public static final StatelessActionP INSTANCE = new StatelessActionP();
    }

    /**
     * Asks to unlink the account with profileId. It has the same shape as
     * ManageSubscriptionAction, but the two never compare equal because equals checks instanceof
     * UnlinkAccountAction.
     */
    public static final class UnlinkAccountAction implements ProfileAction {

        public final String profileId;

        public UnlinkAccountAction(String profileId) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(profileId, "profileId");
            this.profileId = profileId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof UnlinkAccountAction) && kotlin.jvm.internal.Intrinsics.areEqual(this.profileId, ((UnlinkAccountAction) obj).profileId);
        }

        public int hashCode() {
            // Needs no null guard because the constructor already rejected a null id.
            return this.profileId.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("UnlinkAccountAction(profileId=");
            builder.append(this.profileId);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * The screen actions that carry no data, by the name the fragment and the view model use. Like
     * the singletons above they compare by identity: always use INSTANCE.
     */
    public static final class AvatarChanged implements ProfileAction {

        /**
         * Each INSTANCE is created when its class is first loaded, and it is the only instance the
         * shown code creates.
         */
        public static final AvatarChanged INSTANCE = new AvatarChanged();
    }

    public static final class ChangePasswordAction implements ProfileAction {

        public static final ChangePasswordAction INSTANCE = new ChangePasswordAction();
    }

    public static final class DeauthorizeAction implements ProfileAction {

        public static final DeauthorizeAction INSTANCE = new DeauthorizeAction();
    }

    public static final class EditProfileAction implements ProfileAction {

        public static final EditProfileAction INSTANCE = new EditProfileAction();
    }

    public static final class OpenHelpAction implements ProfileAction {

        public static final OpenHelpAction INSTANCE = new OpenHelpAction();
    }

    public static final class OpenIxnoTorAction implements ProfileAction {

        public static final OpenIxnoTorAction INSTANCE = new OpenIxnoTorAction();
    }

    public static final class OpenPrivacyAction implements ProfileAction {

        public static final OpenPrivacyAction INSTANCE = new OpenPrivacyAction();
    }

    public static final class OpenSettingsAction implements ProfileAction {

        public static final OpenSettingsAction INSTANCE = new OpenSettingsAction();
    }

    public static final class OpenTermsAction implements ProfileAction {

        public static final OpenTermsAction INSTANCE = new OpenTermsAction();
    }

    public static final class RefreshAction implements ProfileAction {

        public static final RefreshAction INSTANCE = new RefreshAction();
    }

    public static final class ShowServiceOptionsAction implements ProfileAction {

        public static final ShowServiceOptionsAction INSTANCE = new ShowServiceOptionsAction();
    }

    public static final class SignOutAction implements ProfileAction {

        public static final SignOutAction INSTANCE = new SignOutAction();
    }

    public static final class ToggleOptOutAction implements ProfileAction {

        public static final ToggleOptOutAction INSTANCE = new ToggleOptOutAction();
    }

    public static final class UpdateCoverAction implements ProfileAction {

        public static final UpdateCoverAction INSTANCE = new UpdateCoverAction();
    }
}
