/*
 * Two shared Actions chosen by kind: kind 0 reads a static of Main, and any other kind reads a
 * static of BaseCommentsThreadView.
 */
package app.startup;

import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import io.reactivex.functions.Action;

// Does nothing beyond reading a static of the owning class.
public final class PlaceholderTask implements Action {
    public static final PlaceholderTask FOR_MAIN = new PlaceholderTask(0);
    public static final PlaceholderTask FOR_COMMENTS = new PlaceholderTask(1);
    /** The same instance as FOR_MAIN. */
    public static final PlaceholderTask INSTANCE = FOR_MAIN;
    /**
     * Kind 0 is FOR_MAIN. Any other value behaves like FOR_COMMENTS, because the constructor is
     * public and accepts any int.
     */
    public final int kind;

    public PlaceholderTask(int i) {
        this.kind = i;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                int i = Main.STABILITY;
                return;
            default:
                int i2 = BaseCommentsThreadView.DEFAULT_FLAG;
                return;
        }
    }
}
