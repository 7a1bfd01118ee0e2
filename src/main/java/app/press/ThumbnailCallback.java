/*
 * Passes a loaded thumbnail bitmap on to its completion only if the target view still carries the
 * tag it had when the request was made. A recycled view that now shows another item drops the late
 * result.
 */
package app.press;

import android.graphics.Bitmap;
import android.view.View;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThumbnailCallback extends Lambda implements Function1 {
    public final View view;
    /**
     * Tag value the view carried when the request was made.
     */
    public final int hash;
    public final Function1<Bitmap, Unit> completion;


    /**
     * A null bitmap throws through checkNotNullParameter. A mismatched tag skips the completion
     * silently; in both cases the result is Unit.
     */
    @Override
    public final Object invoke(Object obj) {
        Bitmap bitmap = (Bitmap) obj;
        Intrinsics.checkNotNullParameter(bitmap, "image");
        if (Intrinsics.areEqual(this.view.getTag(), this.hash)) {
            completion.invoke(bitmap);
        }
        return Unit.INSTANCE;
    }

    public ThumbnailCallback(View view, int hash, Function1<? super Bitmap, Unit> completion) {
        super(1);
        this.view = view;
        this.hash = hash;
        this.completion = (Function1<Bitmap, Unit>) completion;
    }

}
