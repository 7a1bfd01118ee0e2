package app.events;

/**
 * Posted after the trial eligibility has been checked; carries no data.
 */
public final class TrialEligibilityEvent {
}
