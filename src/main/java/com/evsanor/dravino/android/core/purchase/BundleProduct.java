/*
 * Immutable value for one bundle of the store's list: all fields are final and set once by the
 * constructor, equality and hashing cover every field including the nested IssueRange, and
 * getPrice derives a number from the server's price text on each call rather than storing it.
 */
package com.evsanor.dravino.android.core.purchase;

import java.util.Objects;

/**
 * A product of the store's bundle list (get-bundles / get-issues internal-bundle-products):
 * id, name, kind flags, the price as the server formatted it, and how far in issue dates the
 * bundle reaches.
 */
public final class BundleProduct {
    public final int id;
    public final String title;
    public final boolean isSubscription;
    public final boolean isNonConsumable;
    public final boolean isRenewable;
    /**
     * Kept as the server formatted it, currency sign included; getPrice parses it on demand.
     */
    public final String priceText;
    public final IssueRange issueRange;

    /** Issue-date reach of a bundle: count units of type (issue-date-to, issue-date-to-type). */
    public static final class IssueRange {
        public final int count;
        public final String type;

        public IssueRange(int count, String type) {
            this.count = count;
            this.type = type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof IssueRange)) {
                return false;
            }
            IssueRange other = (IssueRange) o;
            return count == other.count && Objects.equals(type, other.type);
        }

        @Override
        public int hashCode() {
            // Combines the same two fields that equals compares, so equal ranges hash alike; a
            // null type adds 0, e.g. count 3 with type null hashes to 3 * 31 = 93.
            return Integer.hashCode(count) * 31 + (type == null ? 0 : type.hashCode());
        }

        @Override
        public String toString() {
            return "IssueRange(count=" + count + ", type=" + type + ")";
        }
    }

    public BundleProduct(int id, String title, boolean isSubscription, boolean isNonConsumable,
            boolean isRenewable, String priceText, IssueRange issueRange) {
        this.id = id;
        this.title = title;
        this.isSubscription = isSubscription;
        this.isNonConsumable = isNonConsumable;
        this.isRenewable = isRenewable;
        this.priceText = priceText;
        this.issueRange = issueRange;
    }

    /** The amount in priceText ("$4.99" gives 4.99); 0 when it holds no number. */
    public double getPrice() {
        if (priceText == null) {
            return 0.0;
        }
        // Strips every run of characters other than digits and dots, so "1,299.00 USD" becomes
        // "1299.00" and parses to 1299.0.
        String amount = priceText.replaceAll("[^\\d.]+", "");
        try {
            // An empty remainder, as from "Free", gives 0 without throwing; a remainder that is
            // not one number, such as "1.992.99" from "1.99 - 2.99", makes parseDouble throw and
            // the catch gives 0 as well.
            return amount.isEmpty() ? 0.0 : Double.parseDouble(amount);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BundleProduct)) {
            return false;
        }
        BundleProduct other = (BundleProduct) o;
        // Compares all seven fields, and hashCode below hashes the same seven; a field added to
        // the class has to be added to both to keep them consistent.
        return id == other.id && isSubscription == other.isSubscription
                && isNonConsumable == other.isNonConsumable && isRenewable == other.isRenewable
                && Objects.equals(title, other.title) && Objects.equals(priceText, other.priceText)
                && Objects.equals(issueRange, other.issueRange);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, isSubscription, isNonConsumable, isRenewable, priceText, issueRange);
    }

    @Override
    public String toString() {
        return "BundleProduct(id=" + id + ", title=" + title + ", isSubscription=" + isSubscription
                + ", isNonConsumable=" + isNonConsumable + ", isRenewable=" + isRenewable
                + ", priceText=" + priceText + ", issueRange=" + issueRange + ")";
    }
}
