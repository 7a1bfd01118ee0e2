package com.evsanor.dravino.android.banners.model;

/**
 * Reply of v1/purchase/trial/eligibility, filled by field name: whether the account may start a
 * free trial, and the promo code to send with the trial offer request (null when there is none).
 */
public final class TrialEligibilityResponse {
    public boolean eligible;
    public String promoCode;

    public TrialEligibilityResponse() {
    }

    public TrialEligibilityResponse(boolean eligible, String promoCode) {
        this.eligible = eligible;
        this.promoCode = promoCode;
    }

    @Override
    public final String toString() {
        return "TrialEligibilityResponse(eligible=" + eligible + ", promoCode=" + promoCode + ")";
    }
}
