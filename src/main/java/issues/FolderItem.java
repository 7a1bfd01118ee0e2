package issues;

import java.io.File;

import app.issue2.Issue;

/**
 * An issue read straight from a folder of its files (the reader's "issue_folder" extra) rather
 * than from the library. The folder is the item's base directory, its name the issue code, and
 * mid the message id the item is known by.
 */
public final class FolderItem extends Issue {

    public FolderItem(String folder, long mid) {
        this.cacheDir = new File(folder);
        this.issueCode = cacheDir.getName();
        this.serialId = mid;
    }
}
