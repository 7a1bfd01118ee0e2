package app.dravino.issues;

import java.util.Comparator;

import app.issue2.Issue;

public final class IssueDateComparator<T> implements Comparator<Issue> {

  @Override
  public final int compare(Issue first, Issue second) {
    // Dates are passed second-first, which reverses the order na.d_2.e gives.
    return na.d_2.e(second.getIssueDate(), first.getIssueDate());
  }
}
