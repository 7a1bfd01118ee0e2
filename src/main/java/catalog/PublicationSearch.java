package catalog;

/** A publications search of the search screen. */
public final class PublicationSearch {

    private PublicationSearch() {
    }

    /** The orders the publications search can list its results in (the sort options offered). */
    public enum Sorting {
        Relevance,
        Alphabet,
        PublishingDate
    }
}
