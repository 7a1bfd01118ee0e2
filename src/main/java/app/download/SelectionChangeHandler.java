/*
 * Callback that takes the current selection set and records in the host whether the host's
 * newspaper is among it. It then pushes inEditMode && found on editModeSubject.
 */
package app.download;

import java.util.Iterator;
import java.util.Set;

import app.access.IssueInfo;
import app.access.IssueInfo2;
import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class SelectionChangeHandler extends Lambda implements Function1 {

    public final LibraryItemViewModel host;
    public final IssueInfo newspaper;

    public SelectionChangeHandler(final LibraryItemViewModel host, final IssueInfo newspaper) {
        super(1);
        this.host = host;
        this.newspaper = newspaper;
    }

    @Override
    public final Object invoke(final Object selection) {
      // Each element is cast to Issue, so a set holding anything else throws ClassCastException; a
      // null set throws at the check below.
      Iterable selectedItems = (Set) selection;
      Intrinsics.checkNotNull(selectedItems);
      final IssueInfo2 newspaper = this.newspaper;
      Iterator items = selectedItems.iterator();
      Object selectedItem;
      Issue issue;
      // Linear search that stops at the first issue whose cid and metadata date equal the
      // newspaper's cid and issue date. An empty set or no match leaves selectedItem null.
      do {
        if (!items.hasNext()) {
          selectedItem = null;
          break;
        }
        selectedItem = items.next();
        issue = (Issue) selectedItem;
      } while (!(Intrinsics.areEqual(issue.getCid(), newspaper.getCid())
        && Intrinsics.areEqual(issue.getMetadata().getDate(), newspaper.getIssueDate())));
      Issue match = (Issue) selectedItem;
      var host = this.host;
      boolean found = match != null;
      host.hasSelection = found;
      host.editModeSubject.onNext(host.inEditMode && found);
      return Unit.INSTANCE;
    }

}
