/*
 * SAX start-element listener with two kinds. Kind 0 stores the display-service-name attribute in a
 * Ref, which ServiceNameListener reads. Other kinds fill a SubscriptionState from the element's
 * attributes. The int and date attributes are parsed inside try blocks that only log, so a bad
 * value leaves that field as it was and parsing goes on.
 */
package app.auth;

import android.sax.StartElementListener;
import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.xml.sax.Attributes;

import app.access.Ref;
import app.access.SubscriptionState;

public final class SubscriptionParser implements StartElementListener {
    public final int kind;
    public final Object target;

    public SubscriptionParser(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void start(Attributes attributes) {
        switch (this.kind) {
            case 0:
                ((Ref) this.target).value = attributes.getValue("display-service-name");
                return;
            default:
                SubscriptionState subscriptionState = (SubscriptionState) this.target;
                subscriptionState.plan = attributes.getValue("subscription-plan");
                subscriptionState.subscriptionId = attributes.getValue("subscription-id");
                String suffix = null;
                if (subscriptionState.subscriptionId != null) {
                    // idSuffix is the last four characters of the id's decimal hashCode. Example:
                    // "abc" hashes to 96354, so the suffix is "6354". A hash string shorter than
                    // four characters, such as "0" for an empty id, makes substring throw
                    // StringIndexOutOfBoundsException, which no catch here handles.
                    subscriptionState.idSuffix = String.valueOf(subscriptionState.subscriptionId.hashCode());
                    String hash = subscriptionState.idSuffix;
                    int length = hash != null ? hash.length() : 4;
                    String fullHash = subscriptionState.idSuffix;
                    if (fullHash != null) {
                        suffix = fullHash.substring(length - 4);
                    }
                    subscriptionState.idSuffix = suffix;
                } else {
                    // A missing subscription-id gives "0000".
                    subscriptionState.idSuffix = "0000";
                }
                try {
                    // A missing or non-numeric status is logged and the previous status kept.
                    subscriptionState.status = Integer.parseInt(attributes.getValue("subscription-status"));
                } catch (Exception e) {
                    timber.log.Timber.Forest.e(e);
                }
                try {
                    // These two share one try. If remaining-free-credits fails to parse,
                    // hasIssueCredits is left unset too.
                    subscriptionState.issueCredits = Integer.parseInt(attributes.getValue("remaining-free-credits"));
                    subscriptionState.hasIssueCredits = "1".equals(attributes.getValue("balance-in-issues"));
                } catch (Exception e2) {
                    timber.log.Timber.Forest.e(e2);
                }
                // trial counts as set only for exactly "1".
                subscriptionState.isTrial = "1".equals(attributes.getValue("trial"));
                "1".equals(attributes.getValue("is-free"));
                try {
                    // Dates use the yyyy-MM-dd pattern with Locale.US. An empty or absent value
                    // leaves expiryDate unchanged, and a parse failure is logged.
                    String value = attributes.getValue("expiration-date");
                    if (!TextUtils.isEmpty(value)) {
                        subscriptionState.expiryDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(value);
                    }
                } catch (Throwable error) {
                    timber.log.Timber.Forest.e(error);
                }
                try {
                    // subscription-family only produces a warning when empty.
                    if (TextUtils.isEmpty(attributes.getValue("subscription-family"))) {
                        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                        logger.tag("SubscriptionService");
                        logger.w("Empty subscription-family");
                    }
                } catch (Throwable familyError) {
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("SubscriptionService");
                    logger.e(familyError, "Error reading subscription-family: ");
                }
                try {
                    attributes.getValue("revenue-source");
                } catch (Throwable revenueError) {
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("SubscriptionService");
                    logger.e(revenueError, "Error reading revenue-source: ");
                }
                // Flag encodings differ: is-unlimited-account and initialFreeTrial count as set
                // only for "1", while expiration-date-hidden does only for "true".
                subscriptionState.unlimitedAccount = "1".equals(attributes.getValue("is-unlimited-account"));
                subscriptionState.behaviour = attributes.getValue("subscription-behaviour");
                subscriptionState.expirationDateHidden = "true".equals(attributes.getValue("expiration-date-hidden"));
                subscriptionState.countryCode = attributes.getValue("current-country");
                subscriptionState.type = attributes.getValue("subscription-type");
                subscriptionState.initialFreeTrial = "1".equals(attributes.getValue("initialFreeTrial"));
                subscriptionState.productId = attributes.getValue("premium-product-id");
                return;
        }
    }
}
