package app.events;

/**
 * Posted when another issue is selected; listeners reload the current issue and read no data.
 */
public final class IssueSelectionEvent {
}
