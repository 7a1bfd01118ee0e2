/*
 * SAX start listener that turns each purchase row into a UserBundleProduct and appends it to the
 * shared result list. It also makes that product the current one in the shared ObjectRef, so
 * listeners for later elements can reach the row just read.
 */
package app.catalog6;

import android.sax.StartElementListener;

import app.bundle.UserBundleProduct;
import com.evsanor.dravino.android.core.purchase.BundleProduct;
import app.catalog.loader.SubscriptionState;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.util.ParseUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

public final class PurchaseRowListener implements StartElementListener {
    public final List results;
    public final Ref.ObjectRef current;

    public PurchaseRowListener(List list, Ref.ObjectRef currentRef) {
        this.results = list;
        this.current = currentRef;
    }

    @Override
    public final void start(Attributes attributes) {
        List list = this.results;
        Ref.ObjectRef currentRef = this.current;
        Intrinsics.checkNotNullParameter(list, "$result");
        Intrinsics.checkNotNullParameter(currentRef, "$current");
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        // Both ids must be present and decimal; a missing or non-numeric value makes
        // Integer.valueOf throw NumberFormatException, and the row is not added.
        int intValue = Integer.valueOf(attributes.getValue("user-product-id")).intValue();
        int intValue2 = Integer.valueOf(attributes.getValue("product-id")).intValue();
        String value = attributes.getValue("product-name");
        // Each flag is true only for the exact value "1".
        boolean isSubscription = Intrinsics.areEqual("1", attributes.getValue("is-subscription"));
        boolean isConsumable = Intrinsics.areEqual("1", attributes.getValue("is-consumable"));
        boolean isAutoRenewable = Intrinsics.areEqual("1", attributes.getValue("is-auto-renewable"));
        String value2 = attributes.getValue("formatted-bundle-price");
        int issueDateTo = ParseUtils.toInt(attributes.getValue("issue-date-to"), 10, 1);
        String value3 = attributes.getValue("issue-date-to-type");
        BundleProduct.IssueRange issueRange = new BundleProduct.IssueRange(issueDateTo, value3);
        // status-name must match a SubscriptionState constant by exact name, otherwise valueOf
        // throws.
        UserBundleProduct userBundleProduct = new UserBundleProduct(intValue, new BundleProduct(intValue2, value, isSubscription, isConsumable, isAutoRenewable, value2, issueRange), SubscriptionState.valueOf(attributes.getValue("status-name")));
        // renew-date is optional. When present it must be year-month-day with dashes. A value that
        // fails to parse is logged and leaves renewDate unset, and the row is still added.
        if (attributes.getIndex("renew-date") >= 0) {
            try {
                userBundleProduct.renewDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(attributes.getValue("renew-date"));
            } catch (ParseException e) {
                timber.log.Timber.Forest.e(e);
            }
        }
        list.add(userBundleProduct);
        // The list keeps every row, while the ref holds only the latest one.
        currentRef.element = userBundleProduct;
    }
}
