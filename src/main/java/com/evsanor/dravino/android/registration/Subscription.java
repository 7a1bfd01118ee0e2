package com.evsanor.dravino.android.registration;

/**
 * A subscription plan the server offers for a service (one child of its subscriptions answer):
 * the store product id, the plan's name and price text, its limits as sent, its flags, and the
 * promotion that comes with it, if any.
 */
public final class Subscription {
    public String productId;
    public String name;
    /** The price as display text, for example "9.99 EUR". */
    public String price;
    public String additionalIssuePrice;
    public String issueBalance;
    public String maxMonitoringAlerts;
    public String backIssues;
    public String maxAutoDownloads;
    public String readingMapOption;
    public boolean isRenewed;
    public boolean isPrintSubscription;
    public boolean isFeatured;
    public boolean isPopular;
    /** True for a trial plan; the subscriptions list sets no such flag, so it stays false. */
    public boolean isTrial;
    /** The promotion (trial) of this plan; null when it has none. */
    public PromoCampaign promoCampaign;

    @Override
    public String toString() {
        return "Subscription(productId=" + productId + ", name=" + name + ", price=" + price + ')';
    }
}
