/*
 * Defines the one-off effects the account details view model can emit, all as ProfileEffect
 * subtypes of ViewModelEffect. Effects that carry data are immutable value classes whose equals
 * and hashCode compare every field. That data is an error message, a loading flag, an auth URI, a
 * service id, a provider with an optional title and link, or a provider with a service. Effects
 * without data are singletons reached through INSTANCE.
 */
package app.account.details;

import app.externalauth.AuthProvider;
import com.evsanor.dravino.android.core.Service;
import app.handlers.EventHelpers;
import strings.StringBuilders;
import viewmodel.ViewModelEffect;

public interface ProfileEffect extends ViewModelEffect {

    /**
     * error may be null, and equals, hashCode and toString each handle that, with a null message
     * hashing to 0.
     */
    public static final class ErrorEffect implements ProfileEffect {

        public final String error;

        public ErrorEffect(String error) {
            // Stored without a check, so an absent message stays null.
            this.error = error;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Two effects with null messages are equal because areEqual treats two nulls as equal.
            return (obj instanceof ErrorEffect) && kotlin.jvm.internal.Intrinsics.areEqual(this.error, ((ErrorEffect) obj).error);
        }

        public int hashCode() {
            String str = this.error;
            return str == null ? 0 : str.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("ErrorEffect(error=");
            builder.append(this.error);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Carries a single flag. Equal flags give equal effects, and the hashes are 1231 for true and
     * 1237 for false.
     */
    public static final class LoadingEffect implements ProfileEffect {

        public final boolean isLoading;

        public LoadingEffect(boolean isLoading) {
            this.isLoading = isLoading;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof LoadingEffect) && this.isLoading == ((LoadingEffect) obj).isLoading;
        }

        public int hashCode() {
            return Boolean.hashCode(this.isLoading);
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("LoadingEffect(isLoading=");
            builder.append(this.isLoading);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class OpenAuthEffect implements ProfileEffect {

        public final String uri;

        /**
         * Rejects a null uri with an exception, which hashCode relies on.
         */
        public OpenAuthEffect(String uri) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(uri, "uri");
            this.uri = uri;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Compares URIs as strings with String.equals, so any difference in case or encoding
            // makes the effects unequal.
            return (obj instanceof OpenAuthEffect) && kotlin.jvm.internal.Intrinsics.areEqual(this.uri, ((OpenAuthEffect) obj).uri);
        }

        public int hashCode() {
            return this.uri.hashCode();
        }

        public String toString() {
            // Appends the full uri, so the toString output contains it verbatim.
            StringBuilder builder = StringBuilders.create("OpenAuthEffect(uri=");
            builder.append(this.uri);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Holds a long id, and equality compares the raw value.
     */
    public static final class OpenIxnoTorEffect implements ProfileEffect {

        public final long serviceId;

        public OpenIxnoTorEffect(long serviceId) {
            this.serviceId = serviceId;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof OpenIxnoTorEffect) && this.serviceId == ((OpenIxnoTorEffect) obj).serviceId;
        }

        public int hashCode() {
            // Long.hashCode folds the high 32 bits into the low ones with XOR, so id 5 hashes to 5
            // and id 4294967296 hashes to 1.
            return Long.hashCode(this.serviceId);
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("OpenIxnoTorEffect(serviceId=");
            builder.append(this.serviceId);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * provider is checked for null at construction and title may be null; hashCode calls
     * url.hashCode, so it needs a non-null url.
     */
    public static final class ShowLinkSocialPopUpEffect implements ProfileEffect {

        public final AuthProvider provider;

        public final String title;

        public final String url;

        public ShowLinkSocialPopUpEffect(AuthProvider provider, String title, String url) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
            this.title = title;
            this.url = url;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowLinkSocialPopUpEffect)) {
                return false;
            }
            ShowLinkSocialPopUpEffect other = (ShowLinkSocialPopUpEffect) obj;
            // All three fields must match, with nulls matching nulls.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.provider, other.provider) && kotlin.jvm.internal.Intrinsics.areEqual(this.title, other.title) && kotlin.jvm.internal.Intrinsics.areEqual(this.url, other.url);
        }

        public int hashCode() {
            int hashCode = this.provider.hashCode() * 31;
            String str = this.title;
            // Folds the three hashes with 31 as ((provider*31 + title)*31) + url, where a null
            // title adds 0. For example, hashes 1, 2 and 3 give (31+2)*31+3 = 1026.
            return this.url.hashCode() + ((hashCode + (str == null ? 0 : str.hashCode())) * 31);
        }

        public String toString() {
            // The text given to create is ShowLinkSocialPopUp(provider=, not the full class name.
            StringBuilder builder = StringBuilders.create("ShowLinkSocialPopUp(provider=");
            builder.append(this.provider);
            builder.append(", title=");
            builder.append(this.title);
            builder.append(", url=");
            // The url and the closing parenthesis are handed to EventHelpers.appendSeparated,
            // whose result is returned as the string.
            return EventHelpers.appendSeparated(builder, this.url, ')');
        }
    }

    /**
     * Carries only the provider, which is null-checked at construction, and equal providers make
     * equal effects.
     */
    public static final class ShowUnlinkSocialPopUpEffect implements ProfileEffect {

        public final AuthProvider provider;

        public ShowUnlinkSocialPopUpEffect(AuthProvider provider) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            return (obj instanceof ShowUnlinkSocialPopUpEffect) && kotlin.jvm.internal.Intrinsics.areEqual(this.provider, ((ShowUnlinkSocialPopUpEffect) obj).provider);
        }

        public int hashCode() {
            return this.provider.hashCode();
        }

        public String toString() {
            StringBuilder builder = StringBuilders.create("ShowUnlinkSocialPopUp(provider=");
            builder.append(this.provider);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Pairs a provider with a Service. Only provider is null-checked at construction, and hashCode
     * reads service.id, so it needs a service.
     */
    public static final class SocialSignInEffect implements ProfileEffect {

        public final AuthProvider provider;

        public final Service service;

        public SocialSignInEffect(AuthProvider provider, Service service) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(provider, "provider");
            this.provider = provider;
            this.service = service;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SocialSignInEffect)) {
                return false;
            }
            SocialSignInEffect other = (SocialSignInEffect) obj;
            // Compares service through areEqual, which calls Service's equals when service is
            // non-null.
            return kotlin.jvm.internal.Intrinsics.areEqual(this.provider, other.provider) && kotlin.jvm.internal.Intrinsics.areEqual(this.service, other.service);
        }

        public int hashCode() {
            // The long service.id is cast to int, which keeps its low 32 bits; for example,
            // provider hash 2 and id 10 give 72.
            return this.provider.hashCode() * 31 + (int) this.service.id;
        }

        public String toString() {
            // Prints under the label OnSocialSignIn, using the Service's own toString for service.
            StringBuilder builder = StringBuilders.create("OnSocialSignIn(provider=");
            builder.append(this.provider);
            builder.append(", service=");
            builder.append(this.service);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Data-free singletons that keep Object's equals, hashCode and toString; recognise them by
     * type or by comparing with INSTANCE.
     */
    public static final class StatelessEffectA implements ProfileEffect {

        public static final StatelessEffectA INSTANCE = new StatelessEffectA();
    }

    public static final class StatelessEffectB implements ProfileEffect {

        public static final StatelessEffectB INSTANCE = new StatelessEffectB();
    }

    public static final class StatelessEffectH implements ProfileEffect {

        public static final StatelessEffectH INSTANCE = new StatelessEffectH();
    }

    public static final class StatelessEffectI implements ProfileEffect {

        public static final StatelessEffectI INSTANCE = new StatelessEffectI();
    }

    public static final class StatelessEffectJ implements ProfileEffect {

        public static final StatelessEffectJ INSTANCE = new StatelessEffectJ();
    }

    public static final class StatelessEffectM implements ProfileEffect {

        public static final StatelessEffectM INSTANCE = new StatelessEffectM();
    }

    /**
     * The effects that carry no data, by the name the view model emits them under. Compare only
     * INSTANCE.
     */
    public static final class DeauthorizedEffect implements ProfileEffect {

        public static final DeauthorizedEffect INSTANCE = new DeauthorizedEffect();
    }

    public static final class OpenHelpEffect implements ProfileEffect {

        public static final OpenHelpEffect INSTANCE = new OpenHelpEffect();
    }

    public static final class OpenPrivacyEffect implements ProfileEffect {

        public static final OpenPrivacyEffect INSTANCE = new OpenPrivacyEffect();
    }

    public static final class OpenSettingsEffect implements ProfileEffect {

        public static final OpenSettingsEffect INSTANCE = new OpenSettingsEffect();
    }

    public static final class OpenTermsEffect implements ProfileEffect {

        public static final OpenTermsEffect INSTANCE = new OpenTermsEffect();
    }

    /** The password row's click: the screen opens the change-password form. */
    public static final class OpenChangePasswordEffect implements ProfileEffect {

        public static final OpenChangePasswordEffect INSTANCE = new OpenChangePasswordEffect();
    }

    public static final class ShowServiceOptionsEffect implements ProfileEffect {

        /**
         * Like each effect here, it is created once when its class loads, and INSTANCE is final,
         * so it is never reassigned.
         */
        public static final ShowServiceOptionsEffect INSTANCE = new ShowServiceOptionsEffect();
    }
}
