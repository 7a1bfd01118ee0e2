/*
 * Function callback that ignores its argument and refreshes the bound NewspaperDownloadProgress
 * view each time it is invoked.
 */
package app.mylibrary;

import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadProgressRefresher extends Lambda implements Function1 {

    public final NewspaperDownloadProgress downloadProgress;

    @Override
    public final Object invoke(Object visible) {
        downloadProgress.refresh();
        return Unit.INSTANCE;
    }

    public DownloadProgressRefresher(NewspaperDownloadProgress progress) {
        super(1);
        this.downloadProgress = progress;
    }
}
