/*
 * Forwards download progress into a job. It stores the downloaded and total byte counts, then sets
 * the item's progress to the downloader's computed value without the extra flag.
 */
package app.issue2;

import app.notification.DownloadTask;

public final class ProgressCallbackAdapter implements DownloadTask.ProgressListener {
  public final LibraryItemDownloader.DownloadJob state;

  @Override
  public final void onProgress(long downloaded, long total) {
    this.state.downloadedBytes = downloaded;
    this.state.totalBytes = total;
    this.state.downloader.item.setProgress(this.state.downloader.computeProgress(), false);
  }

  public ProgressCallbackAdapter(LibraryItemDownloader.DownloadJob state) {
    this.state = state;
  }
}
