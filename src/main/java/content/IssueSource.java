package content;

import java.io.File;

/**
 * The content repository as the settings screen sees it: it knows the storage directory the user
 * picked, if any.
 */
public interface IssueSource {
    /** The custom storage directory chosen by the user, or null when the default one is used. */
    File getCustomStorageDir();
}
