/*
 * Function callback that casts its argument to a NewspaperDownloadProgress.State and applies it to
 * the bound progress view.
 */
package app.mylibrary;

import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DownloadStateSetter extends Lambda implements Function1 {

    public final NewspaperDownloadProgress downloadProgress;

    @Override
    public final Object invoke(Object state) {
        // An argument of any other type throws ClassCastException.
        NewspaperDownloadProgress.State downloadState = (NewspaperDownloadProgress.State)state;
        downloadProgress.setState(downloadState, -1);
        return Unit.INSTANCE;
    }

    public DownloadStateSetter(NewspaperDownloadProgress progress) {
        super(1);
        this.downloadProgress = progress;
    }
}
