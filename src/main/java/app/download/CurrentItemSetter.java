/*
 * Callback that replaces the host's current newspaper with the event's issue and then pushes the
 * event type on selectedItemsSubject.
 */
package app.download;

import app.events.LibraryItemEvent;
import app.issue2.Issue;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class CurrentItemSetter extends Lambda implements Function1 {

    public final LibraryItemViewModel host;

    public CurrentItemSetter(final LibraryItemViewModel libraryItemViewModel) {
        super(1);
        host = libraryItemViewModel;
    }

    @Override
    public final Object invoke(final Object paramObj) {
      var event =
        (LibraryItemEvent)paramObj;
      NewspaperItem newspaperItem = host;
      Issue item = event.item;
      Intrinsics.checkNotNullParameter(item, "<set-?>");
      // Assigned before the emission, so subscribers of selectedItemsSubject already see the new
      // issue. A null issue throws first and leaves the host unchanged.
      newspaperItem.newspaper = item;
      host.selectedItemsSubject.onNext(event.type);
      return Unit.INSTANCE;
    }
}
