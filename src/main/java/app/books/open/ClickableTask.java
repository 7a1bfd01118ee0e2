/*
 * Runnable whose type chooses the action. Type 0 treats the target as an Issue and toggles its
 * download. Any other type treats the target as an AvatarView and loads its image source into its
 * image view with a circle crop through Glide.
 */
package app.books.open;

import app.access.NetworkUtils;
import app.issue2.Issue;
import app.notification.DownloadTask;
import com.evsanor.dravino.android.view.AvatarView;

final class ClickableTask implements Runnable {
    public final Object target;
    public final int type;

    public ClickableTask(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 0:
                Issue issue = (Issue) this.target;
                // A download starts only when the device is connected and the issue is not already
                // active. Otherwise the download is cancelled and the shared download count is set
                // to 0.
                if (NetworkUtils.isConnected() && !issue.active) {
                    issue.startDownload();
                } else {
                    issue.cancelDownload();
                    DownloadTask.downloadCount = 0;
                }
                break;
            default:
                AvatarView avatarView = (AvatarView) this.target;
                avatarView.requestManager.load(avatarView.imageSource).apply(new com.bumptech.glide.request.RequestOptions().circleCrop()).into(avatarView.imageView);
                break;
        }
    }
}
