/*
 * Receives a loaded bitmap from Glide and publishes it to the payment view model's bitmapData,
 * which is how the newspaper logo reaches the screen.
 */
package app.premium;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class LogoBitmapTarget extends com.bumptech.glide.request.target.CustomTarget {

    public final PaymentViewModel presenter;

    public LogoBitmapTarget(PaymentViewModel paymentViewModel) {
        super();
        this.presenter = paymentViewModel;
    }

    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        Bitmap bitmap = (Bitmap) obj;
        this.presenter.bitmapData.setValue(bitmap);
    }

    /**
     * The target keeps no reference to the bitmap itself, so nothing is released when the load is
     * cleared.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
    }
}
