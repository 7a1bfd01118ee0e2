/*
 * Callback that takes a Boolean and copies it into the host's inEditMode flag. Leaving edit mode
 * also clears hasSelection and pushes false on editModeSubject.
 */
package app.download;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

import kotlin.Unit;

public final class AutoDownloadToggleHandler extends Lambda implements Function1 {

    public final LibraryItemViewModel host;

    public AutoDownloadToggleHandler(final LibraryItemViewModel libraryItemViewModel) {
        super(1);
        host = libraryItemViewModel;
    }

    @Override
    public final Object invoke(final Object paramObj) {
      Boolean editModeSubject = (Boolean)paramObj;
      var host = this.host;
      // A null argument throws here, before any host state changes.
      Intrinsics.checkNotNull(editModeSubject);
      host.inEditMode = editModeSubject;
      if (!host.inEditMode) {
        host.hasSelection = false;
        host.editModeSubject.onNext(Boolean.FALSE);
      }
      return Unit.INSTANCE;
    }
}
