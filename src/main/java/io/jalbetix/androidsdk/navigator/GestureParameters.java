/*
 * Carries two optional page turn thresholds as boxed doubles so that either one can be null. The
 * no-argument constructor leaves both null, the other sets both, and the getters return the fields
 * unchanged.
 */
package io.jalbetix.androidsdk.navigator;

/**
 * Swipe/pan page turn thresholds (Navigator.setGestureParameters). A null field keeps the
 * navigator's current value.
 */
public class GestureParameters {
    public Double swipeVelocityThreshold;
    public Double panPageTurnThreshold;

    public GestureParameters() {
    }

    public GestureParameters(Double swipeVelocityThreshold, Double panPageTurnThreshold) {
        this.swipeVelocityThreshold = swipeVelocityThreshold;
        this.panPageTurnThreshold = panPageTurnThreshold;
    }

    public Double getSwipeVelocityThreshold() {
        return swipeVelocityThreshold;
    }

    public Double getPanPageTurnThreshold() {
        return panPageTurnThreshold;
    }
}
