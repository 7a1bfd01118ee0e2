package app.publications4;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Glide target of a cover image loaded at a square size: the loaded bitmap is handed to the
 * callback. A failed or cleared load calls nothing.
 */
public final class CoverTarget extends CustomTarget<Bitmap> {
    public final Function1<? super Bitmap, Unit> onCoverReady;

    public CoverTarget(Function1<? super Bitmap, Unit> onCoverReady, int size) {
        super(size, size);
        this.onCoverReady = onCoverReady;
    }

    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        this.onCoverReady.invoke(resource);
    }

    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }
}
