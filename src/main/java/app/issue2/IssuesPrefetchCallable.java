/*
 * Loads an issue's layout, reusing the cached one unless forced. It refreshes the display name on
 * every call, even when the cached layout is returned. A null load stores null and sets
 * issueNumber to 0.
 */
package app.issue2;

import app.issue.IssueLayout;

import java.util.concurrent.Callable;

public final class IssuesPrefetchCallable implements Callable {
  public final Issue owner;
  public final boolean force;

  @Override
  public final Object call() {
    Issue issue = this.owner;
    boolean force = this.force;
    issue.refreshDisplayName();
    if (issue.layout == null || force) {
      IssueLayout loaded = IssueLayout.load(issue);
      issue.layout = loaded;
      issue.issueNumber = loaded != null ? loaded.getPages(false).size() : 0;
    }
    return issue.layout;
  }

  public IssuesPrefetchCallable(Issue owner, boolean force) {
    super();
    this.owner = owner;
    this.force = force;
  }
}
