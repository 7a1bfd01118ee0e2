package app.events.types;

/**
 * Posted on the event bus when a page set changed on the server (its pages or its collections),
 * with the id of the page set.
 */
public final class PageSetEvent {
    public final String pageSetId;

    public PageSetEvent(String pageSetId) {
        this.pageSetId = pageSetId;
    }
}
