/*
 * Kotlin one-argument callback that puts a received Bitmap into the held HubAdapter item's image
 * view and returns Unit.
 */
package app.ui.handlers;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.publications.adapter.HubAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

public final class ImageBitmapSetter extends Lambda implements Function1 {
    public final HubAdapter.ItemViewHolder holder;

    public ImageBitmapSetter(HubAdapter.ItemViewHolder holder) {
        super(1);
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object bitmap) {
        Bitmap it = (Bitmap) bitmap;
        // A null bitmap throws here and leaves the image view untouched.
        Intrinsics.checkNotNullParameter(it, "it");
        this.holder.image.setImageBitmap(it);
        return Unit.INSTANCE;
    }
}
