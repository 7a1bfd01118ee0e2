/*
 * Holds the mutable state of an issue reading session: sections of article infos, page ranges
 * keyed by int, bookmarked ids and two current indices. Lookups go through getArticle, which
 * returns null for bad indices instead of throwing.
 */
package reader.state;

import android.util.SparseArray;

import com.evsanor.dravino.android.core.Service;

import java.util.ArrayList;
import timber.log.Timber;

/**
 * POJO class to hold issue reading session state
 */
public final class ReadingSession implements ArticleItem {

    public String issueKey;
    public String issueName;
    public String issueId;
    public Service service;

    public final ArrayList<ArticleSection> issues = new ArrayList<>();
    public final SparseArray<PageRange> pageRanges = new SparseArray<>();

    public int issueIndex = 0;
    public int articleIndex = 0;

    public final ArrayList<String> bookmarks = new ArrayList<>();


    public final int getIssueCount() {
        // Returns one less than the number of sections, so an empty session gives -1.
        return issues.size() - 1;
    }

    public final ArticleInfo getArticle(int index, int position) {
        try {
            return issues.get(index).articles.get(position);
        } catch (IndexOutOfBoundsException e) {
            Timber.Forest.e(e);
            return null;
        }
    }

    public final ArticleInfo getCurrentArticle() {
        return getArticle(articleIndex, issueIndex);
    }

    /**
     * Unlike getArticle, a bad index here throws IndexOutOfBoundsException.
     */
    public final int getLastPageIndex(int index) {
        return issues.get(index).articles.size() - 1;
    }
}
