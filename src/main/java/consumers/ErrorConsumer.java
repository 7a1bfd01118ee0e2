package consumers;

import com.evsanor.dravino.android.NewspaperView;

import io.reactivex.functions.Consumer;
import timber.log.Timber;

/**
 * Takes an error of a reader job; kind picks the job and target must be of the type it casts to.
 * 0 (NewspaperView): the pages could not be loaded, so the error is logged and the reader
 * reports missing or corrupted files and closes (unless it is closing already).
 */
public final class ErrorConsumer implements Consumer<Throwable> {
    public final Object target;
    public final int kind;

    public ErrorConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Throwable error) {
        switch (kind) {
            case 0: {
                NewspaperView view = (NewspaperView) target;
                Timber.Forest.e(error);
                if (!view.isFinishing()) {
                    view.showMissingFilesError();
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown error consumer " + kind);
        }
    }
}
