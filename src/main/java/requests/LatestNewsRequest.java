package requests;

/**
 * The latest-news request of a feed. The feed builds each page request itself (path
 * "v1/publications/feed/latest-news", its token and page size), so this object carries no state.
 */
public final class LatestNewsRequest {
}
