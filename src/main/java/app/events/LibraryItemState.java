/*
 * Event describing the state of a library issue, built either from an explicit index and progress
 * or read straight off the issue. observe gives the stream of these events from the shared bus.
 */
package app.events;

import app.issue2.Issue;

import io.reactivex.Flowable;

public final class LibraryItemState {
    public final Issue issue;
    /** The same issue as issue, under the name the download trackers read. */
    public final Issue item;
    public final int index;
    /**
     * Every new state starts out pending, and nothing here clears it.
     */
    public boolean pending = true;
    public final Object progress;

    public LibraryItemState(Issue issue, int index, Object progress) {
        this.issue = issue;
        this.item = issue;
        this.index = index;
        this.progress = progress;
    }

    public static Flowable<LibraryItemState> observe() {
        Flowable<LibraryItemState> events = EventBus.INSTANCE.ofType(LibraryItemState.class);
        // When the subscriber falls behind, only the newest state is kept and older undelivered
        // ones are dropped.
        return events.onBackpressureLatest();
    }

    public LibraryItemState(Issue issue) {
        this.issue = issue;
        this.item = issue;
        // At construction, index takes the issue's flags value and progress takes its getProgress
        // result.
        this.index = issue.getFlags();
        this.progress = issue.getProgress();
    }
}
