package paymentmodel;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Hands a loaded cover bitmap to the callback. The bitmap is loaded at the given width (or at its
 * own size when width is Target.SIZE_ORIGINAL); the height follows the image.
 */
public final class BitmapTarget extends CustomTarget<Bitmap> {
    public final Function1<? super Bitmap, Unit> callback;

    public BitmapTarget(Function1<? super Bitmap, Unit> callback, int width) {
        super(width, Target.SIZE_ORIGINAL);
        this.callback = callback;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.callback.invoke(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
