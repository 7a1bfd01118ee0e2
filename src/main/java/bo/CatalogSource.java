package bo;

/**
 * The content repository that ApplicationComponent provides (contentRepositoryProvider); the
 * settings screen reads the user's storage directory from it.
 */
public interface CatalogSource extends content.IssueSource {
}
