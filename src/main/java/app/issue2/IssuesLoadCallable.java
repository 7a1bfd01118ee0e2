/*
 * Loads a queued issue's layout, reusing the cached one unless forced. It sets issueNumber to the
 * size of getPages(false), or to 0 when loading returns null. QueuedIssue.fetchPages runs it on
 * the io scheduler.
 */
package app.issue2;

import app.issue.IssueLayout;

import java.util.concurrent.Callable;

public final class IssuesLoadCallable implements Callable {
  public final QueuedIssue owner;
  public final boolean force;

  @Override
  public final Object call() {
    Issue issue = this.owner;
    boolean force = this.force;
    if (issue.layout == null || force) {
      IssueLayout loaded = IssueLayout.load(issue);
      issue.layout = loaded;
      issue.issueNumber = loaded != null ? loaded.getPages(false).size() : 0;
    }
    return issue.layout;
  }

  public IssuesLoadCallable(QueuedIssue owner, boolean force) {
    super();
    this.owner = owner;
    this.force = force;
  }
}
