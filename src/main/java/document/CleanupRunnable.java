package document;

import db.articles.ArticlesTable;

import com.evsanor.dravino.android.core.AppExecutor;

import app.library.db.MyLibraryStatsDbAdapter;

import app.di.AppContainer;

import files.FileIo;

import app.issue2.Issue;

import db.pages.PagesTable;

/**
 * Deletes stored pages, the stored articles, stats, page files, the cache directory and the search
 * entry for a document.
 */
public final class CleanupRunnable extends AppExecutor.CancellableTask {

    /**
     * deleteIssue passes the same object for both fields.
     */
    public final Issue issue;
    public final DocumentItem document;

    // Removes everything stored for a deleted document.
    @Override
    public final void run() {
        PagesTable.deletePages(this.issue);
        ArticlesTable.deleteForIssue(this.issue);
        MyLibraryStatsDbAdapter.deleteStats(this.document.getIssueCode());
        this.document.deletePages();
        FileIo.deleteRecursively(this.document.getIssueCacheDir());
        AppContainer.getExistingInstance().getSearchManager().removeIssue(this.issue);
    }

    public CleanupRunnable(Issue issue, DocumentItem document) {
        super();
        this.issue = issue;
        this.document = document;
    }
}
