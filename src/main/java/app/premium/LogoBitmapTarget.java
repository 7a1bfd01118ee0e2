package app.premium;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public final class LogoBitmapTarget extends y5.c_2 {

    public final PaymentViewModel presenter;

    public LogoBitmapTarget(PaymentViewModel paymentViewModel) {
        super();
        this.presenter = paymentViewModel;
    }

    @Override
    public final void d(Object obj, z5.d_2 transition) {
        Bitmap bitmap = (Bitmap) obj;
        // Each loaded logo replaces bitmapData.
        this.presenter.bitmapData.k(bitmap);
    }

    /**
     * Ignores the drawable, leaving bitmapData as it was.
     */
    @Override
    public final void m(Drawable drawable) {
    }
}
