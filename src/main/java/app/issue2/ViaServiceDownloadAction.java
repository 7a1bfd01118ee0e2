/*
 * Download action that hands start and stop to the app's background operation handler and logs
 * each under one tag. Start passes the item's serialId, while stop passes getLastOpened.
 */
package app.issue2;

import app.di.AppContainer;
import logging.Log2;

public class ViaServiceDownloadAction extends ItemDownloadAction {
  @Override
  public void onDownloadStart() {
    Log2.Logger logger = Log2.logger;
    logger.tag("MyLibraryItemDownloadingViaService");
    logger.debug("startDownloadingProcess");
    AppContainer.getExistingInstance().backgroundOperationHandler.startDownload(this.libraryItem.serialId);
  }

  @Override
  public void onDownloadStop() {
    Log2.Logger logger = Log2.logger;
    logger.tag("MyLibraryItemDownloadingViaService");
    logger.debug("stopDownloadingProcess");
    AppContainer.getExistingInstance().backgroundOperationHandler.stopDownload(this.libraryItem.getLastOpened());
  }

  public ViaServiceDownloadAction(Issue myLibraryItem) {
    super(myLibraryItem);
  }
}
