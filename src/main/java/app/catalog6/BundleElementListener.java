/*
 * Handles the start of one bundle element in an XML response. It reads the bundle's attributes,
 * turns its dates into epoch milliseconds, and appends a BundleStatus to the shared
 * SubscriptionState's activeSubscriptions list. Each matching element adds one entry, so the list
 * grows over the parse. A failure while reading one element is logged and that element is skipped,
 * leaving earlier entries in place.
 */
package app.catalog6;

import app.access.SubscriptionState;

import android.sax.StartElementListener;

import app.catalog.loader.BundleStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.xml.sax.Attributes;

import util.ColorListParser;

public final class BundleElementListener implements StartElementListener {
    public final SubscriptionState bundles;

    @Override
    public final void start(Attributes attrs) {
        SubscriptionState bundles = this.bundles;
        try {
            String bundleId = attrs.getValue("bundle-id");
            String uBundleId = attrs.getValue("user-bundle-id");

            // Either attribute equal to exactly "1" marks a trial. Any other value, or both
            // missing, gives false.
            boolean isFreeTrialBundle = "1".equals(attrs.getValue("is-free-trial-bundle"))
                || "1".equals(attrs.getValue("is-trial"));

            String superiorBundles = attrs.getValue("superior-bundles");

            List bundleListSet = null;
            if (superiorBundles != null) {
                // "a,b" becomes a fixed-size list ["a","b"], and limit 0 drops trailing empty
                // strings. Without the attribute, an empty mutable list is used instead.
                bundleListSet = Arrays.asList(
                    superiorBundles.split(",", 0)
                );
            } else {
                bundleListSet = new ArrayList();
            }

            String initialBalance = attrs.getValue("initial-balance");
            String balance = attrs.getValue("balance");

            // finish-date has no fallback. If parsing fails or yields null, the exception ends in
            // the catch below and this bundle is not added.
            long finishDate = ColorListParser.parseDate(
                attrs.getValue("finish-date")
            ).getTime();
            String productId = attrs.getValue("product-id");
            String issueStartDate = attrs.getValue("issue-start-date");
            // Missing issue start or finish dates become 0 instead of causing an error.
            long issueStart = issueStartDate != null ? ColorListParser.parseDate(issueStartDate).getTime() : 0L;
            String issueFinishDate = attrs.getValue("issue-finish-date");
            long issueFinish = issueFinishDate != null ? ColorListParser.parseDate(issueFinishDate).getTime() : 0L;

            bundles.activeSubscriptions.add(
                new BundleStatus(
                    isFreeTrialBundle,
                    finishDate,
                    bundleId,
                    productId,
                    uBundleId,
                    issueStart,
                    issueFinish,
                    initialBalance,
                    balance,
                    bundleListSet
                )
            );
        } catch (Exception ex) {
            String simpleName = EventQueue.class.getSimpleName();
            timber.log.Timber.Forest log = timber.log.Timber.Forest;
            log.tag(simpleName);
            log.e("Unable to process bundle info");
        }
    }

    public BundleElementListener(SubscriptionState bundles) {
        this.bundles = bundles;
    }
}
