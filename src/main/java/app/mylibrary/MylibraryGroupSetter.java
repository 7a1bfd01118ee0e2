/*
 * Function callback that casts its argument to LibraryItemWrapper and passes it to the bound
 * download progress view as its My Library group.
 */
package app.mylibrary;

import app.books.open.LibraryItemWrapper;
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class MylibraryGroupSetter extends Lambda implements Function1 {

    public final NewspaperDownloadProgress downloadProgress;

    @Override
    public final Object invoke(Object newspaper) {
        // An argument of any other type throws ClassCastException.
        LibraryItemWrapper item = (LibraryItemWrapper)newspaper;
        downloadProgress.setMylibraryGroup(item);
        return Unit.INSTANCE;
    }

    public MylibraryGroupSetter(NewspaperDownloadProgress progress) {
        super(1);
        this.downloadProgress = progress;
    }
}
