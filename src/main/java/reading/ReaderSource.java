package reading;

/**
 * Where an opened article came from (a feed, an issue, a search): handed by the navigator to the
 * article screen, which keeps it for paging through neighbouring articles.
 */
public interface ReaderSource {
}
