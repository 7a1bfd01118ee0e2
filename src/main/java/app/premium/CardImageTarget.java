/*
 * Glide custom target for the premium confirmation screen. When the issue cover arrives, it is
 * drawn into the binding's ivOrder view with MATRIX scaling, and the surrounding card gets an
 * elevation scaled by display density. It keeps only the binding it was created with and reads
 * nothing else.
 */
package app.premium;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.evsanor.dravino.android.databinding.PremiumConfirmationBinding;

public final class CardImageTarget extends com.bumptech.glide.request.target.CustomTarget {
    public final PremiumConfirmationBinding binding;

    public CardImageTarget(PremiumConfirmationBinding premiumConfirmationBinding) {
        super();
        this.binding = premiumConfirmationBinding;
    }

    /**
     * Clearing replaces the bitmap with the given placeholder drawable.
     */
    @Override
    public final void onLoadCleared(Drawable drawable) {
        binding.ivOrder.setImageDrawable(drawable);
    }


    @Override
    public final void onResourceReady(Object obj, com.bumptech.glide.request.transition.Transition transition) {
        // Glide hands the resource over untyped, so the request feeding this target must load a
        // Bitmap or this cast throws ClassCastException.
        Bitmap resource = (Bitmap) obj;
        PremiumConfirmationBinding binding = this.binding;
        ImageView imageView = binding.ivOrder;
        ImageView.ScaleType matrix = ImageView.ScaleType.MATRIX;
        // The scale type is switched before the bitmap is set, so the first draw of the cover
        // already uses MATRIX scaling.
        imageView.setScaleType(matrix);

        ImageView imageView2 = binding.ivOrder;
        imageView2.setImageBitmap(resource);

        PremiumConfirmationBinding binding2 = this.binding;
        // Elevation is scaled by the display density. For example, at 3.0 both values are 60.
        binding2.cvImageContainer.setCardElevation((int) (util.DeviceUtils.density * 20));
        binding2.cvImageContainer.setMaxCardElevation((int) (20 * util.DeviceUtils.density));
    }
}
