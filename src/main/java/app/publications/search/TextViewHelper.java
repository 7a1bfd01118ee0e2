/*
 * Sets a masthead title on a TextView, as text or as a loaded image. setFittedText uses the large
 * font only when the title, measured at that size, is narrower than the maximum width.
 * setIconOrText loads the first string with Glide when PremiumSkuValidator accepts it and shows
 * the bitmap as a left drawable with empty text. When the check fails or the load fails, it clears
 * the drawables and shows the second string.
 */
package app.publications.search;

import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.target.CustomTarget;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import device.DeviceUtils;
import app.di.PremiumSkuValidator;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.evsanor.eldoradonewstimes.android.R;

public final class TextViewHelper {
    public static final void setFittedText(final TextView itemView, String title) {
        float f = itemView.getResources().getDimension(R.dimen.publication_details_masthead_large_font);
        // Measuring with a copy of the view's paint leaves the view's own paint untouched during
        // the test.
        Paint paint = new Paint(itemView.getPaint());
        paint.setTextSize(f);
        float f2 = itemView.getResources().getDimension(R.dimen.publication_details_masthead_max_width);
        // A title as wide as the limit or wider leaves the size as it was, including a large size
        // set earlier on a reused view.
        if (paint.measureText(title) < f2) {
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, which matches the pixel value that
            // getDimension returns.
            itemView.setTextSize(0, f);
        }
        itemView.setText(title);
    }

    public static final void setIconOrText(final TextView itemView, String barrierPattern, final String barrierEncoded) {
        if (PremiumSkuValidator.isValid(barrierPattern)) {
            RequestBuilder request = Glide.with(itemView.getContext()).asBitmap().load(barrierPattern);
            request.into(new CustomTarget() {
                @Override
                public final void onResourceReady(Object bitmap, Transition transition) {
                    Bitmap resource = (Bitmap) bitmap;
                    Drawable bitmapDrawable = new BitmapDrawable(itemView.getContext().getResources(), resource);
                    itemView.setCompoundDrawablesWithIntrinsicBounds(bitmapDrawable, null, null, null);
                    // This is 8 dp in pixels, for example 16 at density 2.
                    itemView.setCompoundDrawablePadding((int) (8 * DeviceUtils.density));
                    TextViewHelper.setFittedText(itemView, "");
                }

                @Override
                public final void onLoadFailed(Drawable errorDrawable) {
                    itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    TextViewHelper.setFittedText(itemView, barrierEncoded);
                }

                @Override
                public final void onLoadCleared(Drawable placeholder) {
                }
            });
            return;
        }
        itemView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        setFittedText(itemView, barrierEncoded);
    }
}
