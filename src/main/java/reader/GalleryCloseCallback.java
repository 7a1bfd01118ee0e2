package reader;

import androidx.fragment.app.FragmentTransaction;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Transaction setup for the reader's gallery: it fades in over the page and fades out again when
 * it is closed (popped).
 */
public final class GalleryCloseCallback implements Function1<FragmentTransaction, Unit> {
    public static final GalleryCloseCallback INSTANCE = new GalleryCloseCallback();

    private GalleryCloseCallback() {
    }

    @Override
    public final Unit invoke(FragmentTransaction transaction) {
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out,
                android.R.anim.fade_in, android.R.anim.fade_out);
        return Unit.INSTANCE;
    }
}
