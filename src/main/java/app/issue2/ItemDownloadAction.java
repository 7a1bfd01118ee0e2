package app.issue2;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.library.db.MyLibraryItemDbAdapter;

public class ItemDownloadAction {
  public final Issue libraryItem;

  public ItemDownloadAction(Issue myLibraryItem) {
    super();
    this.libraryItem = myLibraryItem;
  }

  /**
   * Partial items and items needing sync are skipped. Fully loaded items are skipped unless the
   * call is automatic.
   */
  public final void startDownload(boolean isThisGoingToBeAutomaticAction) {
    if (!this.libraryItem.isPartial()
        && !this.libraryItem.isNeedsSync()
        && (!this.libraryItem.isFullyLoaded() || isThisGoingToBeAutomaticAction)) {
      if (!this.libraryItem.active
          && !NetworkUtils.isNetworkRestricted()
          && AppContainer.getExistingInstance().getUserSettings().isDownloadAllowed()) {
        this.libraryItem.startDownload();
      } else {
        // If no download can start now (already active, network restricted or downloads
        // disallowed), bit 2 is set instead. onDownloadStart runs in both cases.
        Issue item = this.libraryItem;
        item.flags.set(item.getFlags() | 2);
      }

      this.onDownloadStart();
    }
  }

  public final void stopDownload() {
    if (this.libraryItem.isNeedsSync()) {
      return;
    }
    this.libraryItem.cancelDownload();
    Issue item = this.libraryItem;
    // The mask -3 clears bit 2, the bit startDownload sets, and the new flags are then persisted.
    item.flags.set(item.getFlags() & -3);
    item = this.libraryItem;
    MyLibraryItemDbAdapter.updateState(item.serialId, item.getFlags());
    this.onDownloadStop();
  }

  /**
   * Tells the download service about the item's state once its flags are saved: a running download
   * is (re)queued, anything else is stopped there.
   */
  public final void update() {
    if (this.libraryItem.isDownloading()) {
      this.onDownloadStart();
    } else {
      this.onDownloadStop();
    }
  }

  /**
   * Stops the item's download in the service. The item's flags are left to the caller, so this
   * never calls back into the item; an automatic reset stops it the same way.
   */
  public final void cancel(boolean isAutoDownloadReset) {
    this.onDownloadStop();
  }

  /** Tells the download service the item's download runs; a plain action has no service to tell. */
  public void onDownloadStart() {
  }

  public void onDownloadStop() {
  }
}
