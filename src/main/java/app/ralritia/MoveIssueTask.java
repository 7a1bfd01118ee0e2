package app.ralritia;

import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;

import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;

/**
 * Moves an issue's top-level files into the given directory and records the new location. The
 * context callback in the finally block runs on every path, including early returns and failures.
 */
public final class MoveIssueTask implements fq.e_2 {
    public final File directory;
    public final Issue issue;

    @Override
    public final void a(fq.c_2 context) {
        boolean started;
        try {
            File curDir = this.directory;
            File storageDir = AppContainer.getExistingInstance().getUserSettings().storageDir;
            // Null-safe equality: the move runs only when the directory equals the current storage
            // setting, or both are null.
            if (storageDir != null && curDir != null ? storageDir.equals(curDir) : storageDir == null && curDir == null) {
                // A missing source directory is only logged, and the task still continues.
                if (!this.issue.getBaseDir(true).exists()) {
                    qw.a_2.a_3 logger = qw.a_2.a;
                    logger.o("FileCleaner");
                    logger.c("Newspaper is not available. Ignored. " + this.issue.getBaseDir(true).getAbsolutePath());
                }

                // The clone lets the destination path be worked out without touching the live
                // issue until its files are moved.
                Issue destIssue = (Issue) this.issue.clone();
                destIssue.cacheDir = null;

                File newCacheDir;
                if (this.directory != null) {
                    newCacheDir = destIssue.resolveIssueDir((this.directory), true);
                    // The new cacheDir is set only when the directory exists and is readable and
                    // writable; otherwise it stays null and the default base directory is used.
                    if (this.directory.exists() && this.directory.canRead() && this.directory.canWrite()) {
                        destIssue.cacheDir = newCacheDir;
                    }
                }

                File oldCacheDir = this.issue.getBaseDir(false);
                newCacheDir = destIssue.getBaseDir(false);
                if (oldCacheDir.equals(newCacheDir)) {
                    return;
                }

                // A sync-pending issue is held in the download state for the whole move and
                // released in the finally block.
                started = this.issue.isNeedsSync();

                try {
                    if (started) {
                        this.issue.startDownload();
                    }

                    File[] siblings = this.issue.getBaseDir(false).listFiles();
                    if (siblings != null) {
                        // Only plain files in the base directory are counted and moved;
                        // subdirectories are not.
                        long totalSize = 0L;
                        for (File file : siblings) {
                            if (file.isFile()) {
                                totalSize += file.length();
                            }
                        }

                        // At least 100 MB must stay free after the move
                        if (StorageUtils.getAvailableSpace(false, this.issue.getBaseDir(false)) - totalSize < 104857600L) {
                            qw.a_2.a_3 logger = qw.a_2.a;
                            logger.o("FileCleaner");
                            logger.c("Canceled. Destination storage is full");
                            return;
                        }

                        for (File moveFile : siblings) {
                            if (moveFile.isFile()) {
                                File moveToFile = new File(destIssue.getBaseDir(true), moveFile.getName());
                                qw.a_2.a_3 logger = qw.a_2.a;
                                logger.o("FileCleaner");
                                logger.a("Move " + moveFile.getAbsolutePath() + " TO " + moveToFile.getAbsolutePath());
                                moveToFile.delete();

                                try {
                                    // A failed copy is logged and the loop goes on to the next
                                    // file.
                                    qo.c_2.e(moveFile, moveToFile, true);
                                } catch (Throwable th) {
                                    qw.a_2.a(th);
                                    qw.a_2.a_3 errorLogger = qw.a_2.a;
                                    errorLogger.o("FileCleaner");
                                    errorLogger.c("Failed Move " + moveFile.getAbsolutePath() + " TO " + moveToFile.getAbsolutePath() + " " + th.toString());
                                }

                                moveFile.delete();
                            }
                        }
                    }

                    qo.c_2.g(this.issue.getIssueCacheDir());
                    qo.c_2.g(this.issue.getBaseDir(false));
                    // The new location is saved to the library database only after every file has
                    // been handled.
                    this.issue.cacheDir = destIssue.cacheDir;
                    MyLibraryItemDbAdapter.updateItem((this.issue));
                } finally {
                    if (started) {
                        this.issue.abortDownload();
                    }

                }
            }
        } catch (Throwable th) {
            qw.a_2.a_3 logger = qw.a_2.a;
            logger.o("FileCleaner");
            logger.c(th.toString());
        } finally {
            ((nq.c_2.a_2) context).a();

        }
    }

    public MoveIssueTask(File newDir, Issue destIssue) {
        this.directory = newDir;
        this.issue = destIssue;
    }
}
