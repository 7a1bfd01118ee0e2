package onboarding2;

/**
 * Where the user stands in the onboarding experiment, as the server names it (value). UNKNOWN is
 * used when no status could be read.
 */
public enum OnboardingStatus {
    UNKNOWN("Unknown"),
    NOT_COMPLETED("NotCompleted"),
    COMPLETED("Completed"),
    CANCELLED_OR_ABORTED("CancelledOrAborted");

    public static final Companion Companion = new Companion();

    public final String value;

    OnboardingStatus(String value) {
        this.value = value;
    }

    public static final class Companion {
        /** The status with this server value (case ignored), or UNKNOWN. */
        public final OnboardingStatus fromValue(String value) {
            for (OnboardingStatus status : values()) {
                if (status.value.equalsIgnoreCase(value) || status.name().equalsIgnoreCase(value)) {
                    return status;
                }
            }
            return UNKNOWN;
        }
    }
}
