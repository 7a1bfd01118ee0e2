package app.account.details;

import app.externalauth.AuthAccount;
import app.externalauth.AuthProvider;
import strings.StringBuilders;
import viewmodel.ViewModelEvent;

/**
 * Events sent from the account details screen. Classes with fields compare by value. The stateless
 * ones do not override equals, so they compare by identity.
 */
public interface ProfileAction extends ViewModelEvent {

    /**
     * Two actions are equal when they carry the same bundleId, so a repeated cancel of one bundle
     * yields equal events.
     */
    public static final class CancelBundleAction implements ProfileAction {

        public final int bundleId;

        public CancelBundleAction(int i) {
            this.bundleId = i;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof CancelBundleAction) && this.bundleId == ((CancelBundleAction) obj).bundleId;
        }

        public int hashCode() {
            return Integer.hashCode(this.bundleId);
        }

        /**
         * Log lines label this action CancelUserBundleAction, not by its class name, so search
         * logs for that label.
         */
        public String toString() {
            StringBuilder builder = StringBuilders.create("CancelUserBundleAction(bundleId=");
            return androidx.recyclerview.widget.z_2.b(builder, this.bundleId, ')');
        }
    }

    /**
     * hashCode calls profileId directly, so profileId must not be null.
     */
    public static final class ManageSubscriptionAction implements ProfileAction {

        public final String profileId;

        public ManageSubscriptionAction(String profileId) {
            tr.j_2.f(profileId, "profileId");
            this.profileId = profileId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ManageSubscriptionAction) && tr.j_2.a(this.profileId, ((ManageSubscriptionAction) obj).profileId);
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
     * provider must be non-null because hashCode dereferences it. linkedSocialProfile may be null
     * and then adds 0 to the hash.
     */
    public static final class SocialProfileClickedAction implements ProfileAction {

        public final AuthProvider provider;

        public final AuthAccount linkedSocialProfile;

        public SocialProfileClickedAction(AuthProvider authProvider, AuthAccount authAccount) {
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
            return tr.j_2.a(this.provider, other.provider) && tr.j_2.a(this.linkedSocialProfile, other.linkedSocialProfile);
        }

        public int hashCode() {
            // Example: a provider hash of 2 and a null linkedSocialProfile give 2 * 31 + 0 = 62.
            int hashCode = this.provider.hashCode() * 31;
            AuthAccount authAccount = this.linkedSocialProfile;
            return hashCode + (authAccount == null ? 0 : authAccount.hashCode());
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("SocialProfileClickedAction(provider=");
            builder.append(this.provider);
            builder.append(", linkedSocialProfile=");
            builder.append(this.linkedSocialProfile);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Equal only when isEnabled matches. equals checks the class, so this never equals a
     * ToggleNewsDigestAction with the same flag.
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
            return Boolean.hashCode(this.isEnabled);
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("TogglePromotionAction(isEnabled=");
            builder.append(this.isEnabled);
            builder.append(')');
            return builder.toString();
        }
    }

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
     * These singletons rely on identity equality, so always use INSTANCE. A freshly built object
     * never equals it.
     */
    public static final class StatelessActionB implements ProfileAction {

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
     * Same shape as ManageSubscriptionAction but a distinct type, so equal ids across the two
     * types do not make them equal. profileId must not be null, since hashCode calls it directly.
     */
    public static final class UnlinkAccountAction implements ProfileAction {

        public final String profileId;

        public UnlinkAccountAction(String profileId) {
            tr.j_2.f(profileId, "profileId");
            this.profileId = profileId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof UnlinkAccountAction) && tr.j_2.a(this.profileId, ((UnlinkAccountAction) obj).profileId);
        }

        public int hashCode() {
            return this.profileId.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("UnlinkAccountAction(profileId=");
            builder.append(this.profileId);
            builder.append(')');
            return builder.toString();
        }
    }
}
