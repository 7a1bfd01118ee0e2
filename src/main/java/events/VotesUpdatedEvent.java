package events;

/** Posted on the event bus when the vote counts of an article were fetched. */
public final class VotesUpdatedEvent {
    public final String articleId;
    public final int[] votes;

    public VotesUpdatedEvent(String articleId, int[] votes) {
        this.articleId = articleId;
        this.votes = votes;
    }
}
