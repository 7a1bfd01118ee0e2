package app.service;

/**
 * The connection of the article pager to the service its articles come from
 * (ArticlePagerViewModel.serviceConnection). No caller reads a member of it yet, so it carries
 * none.
 */
public final class ServiceConnection {
    public ServiceConnection() {
    }
}
