package com.evsanor.dravino.android.registration;

/**
 * A subscription's promotional (trial) campaign: how many days it runs, the product it applies to
 * and its price. The server sends the length as "duration"; duration and durationDays are the same
 * value.
 */
public final class PromoCampaign {
    public int durationDays;
    public String productId;
    public String price;

    public int getDuration() {
        return this.durationDays;
    }

    public void setDuration(int duration) {
        this.durationDays = duration;
    }
}
