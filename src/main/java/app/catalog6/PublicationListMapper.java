package app.catalog6;

import io.reactivex.functions.Function;

/**
 * Maps a catalog/publications response to its list of publications, as IssueListParser reads
 * it.
 */
public final class PublicationListMapper implements Function {
    public static final PublicationListMapper INSTANCE = new PublicationListMapper();

    @Override
    public final Object apply(Object response) {
        return IssueListParser.instance.apply(response);
    }
}
