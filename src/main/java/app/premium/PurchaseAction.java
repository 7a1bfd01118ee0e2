/*
 * Defines the actions of the purchase flow as subclasses of PurchaseAction. The classes with
 * fields define their own equals, hashCode and toString over those fields. Cancel, Retry and
 * Nothing have no fields or equals override, so they compare by reference and are used through
 * their INSTANCE. ReceiptResultHandler produces Retry, OpenAvailableNewspaper and
 * DownloadAvailableNewspaper, and IssueMappingsKt carries out the two newspaper actions and
 * StartOrder. Actions that hold a callback or completion compare it with its own equals, so their
 * equality depends on that function object.
 */
package app.premium;

import android.app.Activity;

import strings.StringBuilders;

import com.android.billingclient.api.Purchase;
import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.core.purchase.BundleProduct;
import com.evsanor.dravino.android.registration.Subscription;

import kotlin.Unit;

import java.util.List;

import jb.IntUtils;

import kotlin.enums.EnumEntries;

import qc.HashUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public abstract class PurchaseAction {

    /**
     * ReceiptResultHandler builds this action when the issue response's downloadOnly is false, and
     * applyDownloadAvailable opens it with the final flag false.
     */
    public static final class DownloadAvailableNewspaper extends PurchaseAction {
        public final GetIssuesResponse issuesResponse;

        public DownloadAvailableNewspaper(GetIssuesResponse getIssuesResponse) {
            this.issuesResponse = getIssuesResponse;
        }

        public final String toString() {
            return "DownloadAvailableNewspaper(getIssuesResponse=" + this.issuesResponse + ')';
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DownloadAvailableNewspaper)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.issuesResponse, ((DownloadAvailableNewspaper) obj).issuesResponse)) {
                return false;
            }
            return true;
        }

        /**
         * The hash is the response's own hash, in line with equals, which compares only that
         * field.
         */
        public final int hashCode() {
            return this.issuesResponse.hashCode();
        }
    }

    /**
     * Has no state, so every use is meant to go through INSTANCE.
     */
    public static final class Cancel extends PurchaseAction {
        public static final Cancel INSTANCE = new Cancel();
    }

    /**
     * Carries only an integer result code, and two instances are equal exactly when their codes
     * match.
     */
    public static final class Finish extends PurchaseAction {
        public final int code;

        public Finish(int i) {
            this.code = i;
        }

        public final String toString() {
            return StringBuilders.newBuilder("Finish(code=").append(this.code).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Finish)) {
                return false;
            }
            if (this.code != ((Finish) obj).code) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // Integer.hashCode returns the value itself, so Finish(7) hashes to 7.
            return Integer.hashCode(this.code);
        }
    }

    /**
     * Holds only a callback taking an Activity and an Integer, so equality and hash depend on the
     * callback alone.
     */
    public static final class GetThumbnailMetrics extends PurchaseAction {
        public final Function2<Activity, Integer, Unit> callback;

        public GetThumbnailMetrics(Function2<? super Activity, ? super Integer, Unit> function2) {
            // The cast drops the wildcard bounds so the field can be typed Function2<Activity,
            // Integer, Unit>. The object passed in is stored as it is.
            this.callback = (Function2<Activity, Integer, Unit>) function2;
        }

        public final String toString() {
            return "GetThumbnailMetrics(callback=" + this.callback + ')';
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetThumbnailMetrics)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.callback, ((GetThumbnailMetrics) obj).callback)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.callback.hashCode();
        }
    }

    /**
     * ReceiptResultHandler sends this action inside a SuccessResult when the success XML has no
     * receipt marked as a new order.
     */
    public static final class Retry extends PurchaseAction {
        public static final Retry INSTANCE = new Retry();
    }

    /**
     * ReceiptResultHandler builds this action when the issue response's downloadOnly is true, and
     * applyOpenAvailable opens it with the final flag true.
     */
    public static final class OpenAvailableNewspaper extends PurchaseAction {
        public final GetIssuesResponse issuesResponse;

        public OpenAvailableNewspaper(GetIssuesResponse getIssuesResponse) {
            this.issuesResponse = getIssuesResponse;
        }

        public final String toString() {
            return "OpenAvailableNewspaper(getIssuesResponse=" + this.issuesResponse + ')';
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenAvailableNewspaper)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.issuesResponse, ((OpenAvailableNewspaper) obj).issuesResponse)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.issuesResponse.hashCode();
        }
    }

    public static final class OpenPaymentConfirmation extends PurchaseAction {
        public final BundleProduct bundleProduct;
        public final int requestCode;
        public final Subscription subscription;
        public final Bundle bundle;
        public final NewspaperBundleInfo newspaperBundle;
        public final Service service;
        public final boolean fromTrialBanner;
        public final GetIssuesResponse issuesResponse;

        /**
         * This is the only constructor, and it fixes three fields: bundleProduct is always null,
         * fromTrialBanner is always false and requestCode is always 2000. Instances therefore
         * differ only in the five values passed in. Any of those five may be null, since equals,
         * hashCode and toString all handle null for them.
         */
        public OpenPaymentConfirmation(Subscription subscription,
                                       Bundle bundle,
                                       NewspaperBundleInfo newspaperBundle,
                                       Service service,
                                       GetIssuesResponse issuesResponse) {
            this.bundleProduct = null;
            this.subscription = subscription;
            this.bundle = bundle;
            this.newspaperBundle = newspaperBundle;
            this.service = service;
            this.fromTrialBanner = false;
            this.requestCode = 2000;
            this.issuesResponse = issuesResponse;
        }

        /**
         * The hash is built as a chain, multiplying by 31 over the fields in declaration order,
         * and a null field adds 0. With the first five fields all null, hashCode5 is 0 before the
         * flag and request code are folded in through HashUtils.combine and IntUtils.hashInt. The
         * issue response's hash is added last, with no further multiply.
         */
        public final int hashCode() {
            BundleProduct bundleProduct = this.bundleProduct;
            int i = 0;
            int hashCode = (bundleProduct == null ? 0 : bundleProduct.hashCode()) * 31;
            Subscription subscription = this.subscription;
            int hashCode2 = (hashCode + (subscription == null ? 0 : subscription.hashCode())) * 31;
            Bundle bundle = this.bundle;
            int hashCode3 = (hashCode2 + (bundle == null ? 0 : bundle.hashCode())) * 31;
            NewspaperBundleInfo newspaperBundleInfo = this.newspaperBundle;
            int hashCode4 = (hashCode3 + (newspaperBundleInfo == null ? 0 : newspaperBundleInfo.hashCode())) * 31;
            Service service = this.service;
            // The service adds its id cast to int, not its hashCode, while equals compares
            // services with equals.
            int hashCode5 = (hashCode4 + (service == null ? 0 : (int) service.id)) * 31;
            int hashCode6 = HashUtils.combine(this.fromTrialBanner, hashCode5, 31);
            int hashCode7 = IntUtils.hashInt(this.requestCode, hashCode6, 31);
            GetIssuesResponse getIssuesResponse = this.issuesResponse;
            if (getIssuesResponse != null) {
                i = getIssuesResponse.hashCode();
            }
            return hashCode7 + i;
        }

        public final String toString() {
            StringBuilder c = StringBuilders.newBuilder("OpenPaymentConfirmation(bundleProduct=");
            c.append(this.bundleProduct);
            c.append(", subscription=");
            c.append(this.subscription);
            c.append(", bundle=");
            c.append(this.bundle);
            c.append(", newspaperBundle=");
            c.append(this.newspaperBundle);
            c.append(", service=");
            c.append(this.service);
            c.append(", fromTrialBanner=");
            c.append(this.fromTrialBanner);
            c.append(", requestCode=");
            c.append(this.requestCode);
            c.append(", getIssuesResponse=");
            c.append(this.issuesResponse);
            c.append(')');
            return c.toString();
        }

        /**
         * Compares all eight fields, including the three the constructor fixes, so two instances
         * built from equal arguments are equal.
         */
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenPaymentConfirmation)) {
                return false;
            }
            OpenPaymentConfirmation openPaymentConfirmation = (OpenPaymentConfirmation) obj;
            if (!Intrinsics.areEqual(this.bundleProduct, openPaymentConfirmation.bundleProduct)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.subscription, openPaymentConfirmation.subscription)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.bundle, openPaymentConfirmation.bundle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.newspaperBundle, openPaymentConfirmation.newspaperBundle)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.service, openPaymentConfirmation.service)) {
                return false;
            }
            if (this.fromTrialBanner != openPaymentConfirmation.fromTrialBanner) {
                return false;
            }
            if (this.requestCode != openPaymentConfirmation.requestCode) {
                return false;
            }
            if (!Intrinsics.areEqual(this.issuesResponse, openPaymentConfirmation.issuesResponse)) {
                return false;
            }
            return true;
        }
    }

    /**
     * Asks for one registration step with an argument Bundle and a request code. Only screen is
     * null-checked at construction; args is stored unchecked.
     */
    public static final class OpenScreen extends PurchaseAction {
        public final RegistrationStep screen;
        public final android.os.Bundle args;
        public final int requestCode;

        public OpenScreen(RegistrationStep step, android.os.Bundle bundle, int i) {
            Intrinsics.checkNotNullParameter(step, "screen");
            this.screen = step;
            this.args = bundle;
            this.requestCode = i;
        }

        public final String toString() {
            StringBuilder c = StringBuilders.newBuilder("OpenScreen(screen=");
            c.append(this.screen);
            c.append(", args=");
            c.append(this.args);
            c.append(", requestCode=");
            return c.append(this.requestCode).append(')').toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof OpenScreen)) {
                return false;
            }
            OpenScreen openScreen = (OpenScreen) obj;
            // Screen values are enum constants, so comparing references is the same as comparing
            // for equality.
            if (this.screen != openScreen.screen) {
                return false;
            }
            if (!Intrinsics.areEqual(this.args, openScreen.args)) {
                return false;
            }
            if (this.requestCode != openScreen.requestCode) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The hash is (screen hash × 31 + args hash) × 31 + requestCode, so requestCode 5 adds
            // 5 at the end. An enum's hashCode is its identity hash, so the result changes from
            // one process run to the next.
            return Integer.hashCode(this.requestCode) + ((this.args.hashCode() + (this.screen.hashCode() * 31)) * 31);
        }
    }

    /**
     * There are three steps, in declaration order. $ENTRIES wraps values() once as an EnumEntries
     * list.
     */
    public enum RegistrationStep {
        RegisterAccount,
        AuthorizeAccount,
        Confirmation;

        private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

        /**
         * Returns the same cached list on every call, instead of the fresh array that each
         * values() call creates.
         */
        public static EnumEntries<RegistrationStep> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Holds the list of services together with a callback that takes one Service.
     */
    public static final class SelectService extends PurchaseAction {
        public final List<Service> allServices;
        public final Function1<Service, Unit> callback;

        public SelectService(List<Service> list, Function1<? super Service, Unit> function1) {
            this.allServices = list;
            // As in GetThumbnailMetrics, the cast only removes the wildcard from the declared
            // type.
            this.callback = (Function1<Service, Unit>) function1;
        }

        public final String toString() {
            StringBuilder c = StringBuilders.newBuilder("SelectService(allServices=");
            c.append(this.allServices);
            c.append(", callback=");
            c.append(this.callback);
            c.append(')');
            return c.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SelectService)) {
                return false;
            }
            SelectService selectService = (SelectService) obj;
            if (!Intrinsics.areEqual(this.allServices, selectService.allServices)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.callback, selectService.callback)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            // The hash is the callback's hash plus 31 × the list's hash. The list hash depends on
            // each element's hash and position, so two lists with the same services in a different
            // order usually hash differently.
            return this.callback.hashCode() + (this.allServices.hashCode() * 31);
        }
    }

    /**
     * Holds a no-argument callback. No cast is needed here because the parameter already has the
     * field's exact type.
     */
    public static final class ShowNetworkError extends PurchaseAction {
        public final Function0<Unit> callback;

        public ShowNetworkError(Function0<Unit> completion) {
            this.callback = completion;
        }

        public final String toString() {
            return "ShowNetworkError(callback=" + this.callback + ')';
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ShowNetworkError)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.callback, ((ShowNetworkError) obj).callback)) {
                return false;
            }
            return true;
        }

        public final int hashCode() {
            return this.callback.hashCode();
        }
    }

    /**
     * Holds the issue response, the purchase and a completion that takes a Boolean.
     * applyOrderDetails copies the first two into an IssueOpenController.
     */
    public static final class StartOrder extends PurchaseAction {
        public final Function1<Boolean, Unit> completion;
        public final GetIssuesResponse issuesResponse;
        public final Purchase item;

        public StartOrder(GetIssuesResponse getIssuesResponse, Purchase purchase, Function1<? super Boolean, Unit> function1) {
            this.issuesResponse = getIssuesResponse;
            this.item = purchase;
            this.completion = (Function1<Boolean, Unit>) function1;
        }

        public final String toString() {
            StringBuilder c = StringBuilders.newBuilder("StartOrder(getIssuesResponse=");
            c.append(this.issuesResponse);
            c.append(", item=");
            c.append(this.item);
            c.append(", completion=");
            c.append(this.completion);
            c.append(')');
            return c.toString();
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof StartOrder)) {
                return false;
            }
            StartOrder startOrder = (StartOrder) obj;
            if (!Intrinsics.areEqual(this.issuesResponse, startOrder.issuesResponse)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.item, startOrder.item)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.completion, startOrder.completion)) {
                return false;
            }
            return true;
        }

        /**
         * A null purchase adds 0. issuesResponse and completion are hashed directly, giving
         * (response hash × 31 + purchase hash) × 31 + completion hash.
         */
        public final int hashCode() {
            int hashCode = this.issuesResponse.hashCode() * 31;
            Purchase purchase = this.item;
            return this.completion.hashCode() + ((hashCode + (purchase == null ? 0 : purchase.hashCode())) * 31);
        }
    }

    /**
     * Like Cancel and Retry, it has no fields and is compared by reference.
     */
    public static final class Nothing extends PurchaseAction {
        public static final Nothing INSTANCE = new Nothing();
    }
}
