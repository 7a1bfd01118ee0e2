package app.dravino.issues;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

import app.issue2.Issue;

public final class IssueDateComparator<T> implements Comparator<Issue> {

  @Override
  public final int compare(Issue first, Issue second) {
    // Dates are passed second-first, which reverses the order compareValues gives.
    return ComparisonsKt.compareValues(second.getIssueDate(), first.getIssueDate());
  }
}
