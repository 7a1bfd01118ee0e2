/*
 * Moves an issue's stored files to another storage directory as a Completable source, then deletes
 * the old location and saves the new cacheDir to the library database. The work runs only when the
 * target equals the user's current storage setting. Files are all copied before any source is
 * deleted, after a free-space check. While files move, an issue needing sync is marked as
 * downloading. Every outcome, including errors, which are only logged, ends in onComplete.
 */
package app.ralritia;

import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;

import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;

public final class MoveIssueTask implements io.reactivex.CompletableOnSubscribe {
    public final File directory;
    public final Issue issue;

    @Override
    public final void subscribe(io.reactivex.CompletableEmitter context) {
        boolean started;
        try {
            File curDir = this.directory;
            File storageDir = AppContainer.getExistingInstance().getUserSettings().storageDir;
            // The move runs only when the directory equals the configured storageDir, with null
            // matching null. Otherwise the task completes without doing anything.
            if (storageDir != null && curDir != null ? storageDir.equals(curDir) : storageDir == null && curDir == null) {
                // A missing source directory is only logged, and the task goes on.
                if (!this.issue.getBaseDir(true).exists()) {
                    timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                    logger.tag("FileCleaner");
                    logger.e("Newspaper is not available. Ignored. " + this.issue.getBaseDir(true).getAbsolutePath());
                }

                // The cleared clone resolves the destination. Its cacheDir is set only when the
                // target exists and is readable and writable; otherwise it stays null.
                Issue destIssue = (Issue) this.issue.clone();
                destIssue.cacheDir = null;

                File newCacheDir;
                if (this.directory != null) {
                    newCacheDir = destIssue.resolveIssueDir((this.directory), true);
                    if (this.directory.exists() && this.directory.canRead() && this.directory.canWrite()) {
                        destIssue.cacheDir = newCacheDir;
                    }
                }

                File oldCacheDir = this.issue.getBaseDir(false);
                newCacheDir = destIssue.getBaseDir(false);
                // When source and destination resolve to the same directory there is nothing to
                // move.
                if (oldCacheDir.equals(newCacheDir)) {
                    return;
                }

                // startDownload and abortDownload bracket the move only when the issue needs sync.
                // The finally block runs on every exit, including the early returns.
                started = this.issue.isNeedsSync();

                try {
                    if (started) {
                        this.issue.startDownload();
                    }

                    // Only plain files directly in the base directory are copied. Subdirectories
                    // are not copied and are removed later by deleteRecursively.
                    File[] siblings = this.issue.getBaseDir(false).listFiles();
                    if (siblings != null) {
                        // totalSize sums the file sizes. For example, 300 MB of files needs more
                        // than 400 MB free at the destination.
                        long totalSize = 0L;
                        for (File file : siblings) {
                            if (file.isFile()) {
                                totalSize += file.length();
                            }
                        }

                        // At least 100 MB must stay free after the move
                        if (StorageUtils.getStorageBytes(false, destIssue.getBaseDir(true)) - totalSize < 104857600L) {
                            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                            logger.tag("FileCleaner");
                            logger.e("Canceled. Destination storage is full");
                            return;
                        }

                        for (File moveFile : siblings) {
                            if (moveFile.isFile()) {
                                File moveToFile = new File(destIssue.getBaseDir(true), moveFile.getName());
                                timber.log.Timber.Forest logger = timber.log.Timber.Forest;
                                logger.tag("FileCleaner");
                                logger.d("Move " + moveFile.getAbsolutePath() + " TO " + moveToFile.getAbsolutePath());
                                // Any old destination file is removed first, and copyTo also
                                // overwrites.
                                moveToFile.delete();

                                try {
                                    // A failed copy is logged and the move stops, leaving the
                                    // source files in place.
                                    kotlin.io.FilesKt.copyTo(moveFile, moveToFile, true, 8192);
                                } catch (Throwable th) {
                                    timber.log.Timber.Forest.e(th);
                                    timber.log.Timber.Forest errorLogger = timber.log.Timber.Forest;
                                    errorLogger.tag("FileCleaner");
                                    errorLogger.e("Failed Move " + moveFile.getAbsolutePath() + " TO " + moveToFile.getAbsolutePath() + " " + th.toString());
                                    return;
                                }
                            }
                        }

                        // Sources are deleted only after every copy has succeeded.
                        for (File moveFile : siblings) {
                            if (moveFile.isFile()) {
                                moveFile.delete();
                            }
                        }
                    }

                    // Removes the issue cache and the old base directory, then stores the new
                    // cacheDir, which may be null, in the library database.
                    kotlin.io.FilesKt.deleteRecursively(this.issue.getIssueCacheDir());
                    kotlin.io.FilesKt.deleteRecursively(this.issue.getBaseDir(false));
                    this.issue.cacheDir = destIssue.cacheDir;
                    MyLibraryItemDbAdapter.updateItem((this.issue));
                } finally {
                    if (started) {
                        this.issue.abortDownload();
                    }

                }
            }
        } catch (Throwable th) {
            timber.log.Timber.Forest logger = timber.log.Timber.Forest;
            logger.tag("FileCleaner");
            logger.e(th.toString());
        } finally {
            // onComplete runs on every path, so subscribers never receive an error.
            context.onComplete();

        }
    }

    public MoveIssueTask(File newDir, Issue destIssue) {
        this.directory = newDir;
        this.issue = destIssue;
    }
}
