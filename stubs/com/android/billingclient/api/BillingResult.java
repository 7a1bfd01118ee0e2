package com.android.billingclient.api;
/*
 * Stand-in for Google Play Billing Library (com.android.billingclient:billing, 6.x API), which no
 * registry serves. Only the members the app calls. It answers unpaid: no purchases, nothing owned,
 * and a purchase flow the user cancels, unless a test sets them through BillingClient.Testing. It
 * knows each product the app asks about, under the id and type asked, with no price (a test may set
 * the details of a product instead).
 */

public final class BillingResult {
    private int responseCode;
    private String debugMessage = "";

    public int getResponseCode() {
        return responseCode;
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }

    public static final class Builder {
        private int responseCode;
        private String debugMessage = "";

        public Builder setResponseCode(int responseCode) {
            this.responseCode = responseCode;
            return this;
        }

        public Builder setDebugMessage(String debugMessage) {
            this.debugMessage = debugMessage;
            return this;
        }

        public BillingResult build() {
            BillingResult result = new BillingResult();
            result.responseCode = responseCode;
            result.debugMessage = debugMessage;
            return result;
        }
    }
}
