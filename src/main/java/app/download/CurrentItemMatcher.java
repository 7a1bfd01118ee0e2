/*
 * Predicate over LibraryItemEvent that answers true only when the event's issue has the same cid
 * and issue date as the host's current newspaper.
 */
package app.download;

import app.events.LibraryItemEvent;
import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class CurrentItemMatcher extends Lambda implements Function1 {

    public final LibraryItemViewModel host;

    public CurrentItemMatcher(final LibraryItemViewModel libraryItemViewModel) {
        super(1);
        host = libraryItemViewModel;
    }

    @Override
    public final Object invoke(final Object paramObj) {
      var localLibraryItemEvent =
        (LibraryItemEvent)paramObj;
      Intrinsics.checkNotNullParameter(localLibraryItemEvent, "e");
      NewspaperItem newspaperItem = host;
      Issue item = localLibraryItemEvent.item;
      Intrinsics.checkNotNullParameter(item, "item");
      // areEqual tolerates null, so a null cid or date on both sides counts as equal and still
      // lets the event match.
      return Intrinsics.areEqual(newspaperItem.newspaper.getCid(), item.getCid())
        && Intrinsics.areEqual(newspaperItem.newspaper.getIssueDate(), item.getIssueDate());
    }
}
