package app.notification;

import app.issue2.Issue;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * The content a sync run has on the device: issues by id and articles by cid. Thread safe; the
 * download callbacks of several items may use it at once.
 */
public final class ContentCache {
    private final Map<Long, Issue> issues = new HashMap<>();
    private final Set<String> articles = new HashSet<>();

    /** Records the issue as present, under its serial id. */
    public final synchronized void addIssue(Issue issue) {
        issues.put(issue.serialId, issue);
    }

    public final synchronized void removeIssue(long id) {
        issues.remove(id);
    }

    public final synchronized void addArticle(String cid) {
        articles.add(cid);
    }

    public final synchronized void removeArticle(String cid) {
        articles.remove(cid);
    }

    public final synchronized boolean containsIssue(long id) {
        return issues.containsKey(id);
    }

    public final synchronized boolean containsArticle(String cid) {
        return articles.contains(cid);
    }
}
