package app.thumbnails;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.access.IssueInfo;
import app.di.AppContainerKt;

import io.reactivex.disposables.CompositeDisposable;

/**
 * ScaledThumbnail extends RoundedThumbnail with an optional height-based scaling.
 * 
 * 1. Default: the base scaling of RoundedThumbnail is used.
 * 
 * 2. When scaleWidthEnabled is true, images are scaled to imageHeight keeping their aspect ratio,
 *    but the width is kept at least at 70% of imageWidth; in that case the height grows in
 *    proportion and is trimmed back to imageHeight when the corners are rounded.
 */
public final class ScaledThumbnail extends RoundedThumbnail {
    
    public final boolean scaleWidthEnabled;
    
    public ScaledThumbnail(
        IssueInfo newspaper,
        CompositeDisposable subscription,
        String baseUrl,
        int imageWidth,
        int imageHeight,
        boolean showDate,
        boolean showServiceName
    ) {
        // Mask 384 is 0x80 | 0x100, so openNewspaper is forced to false and the null filterMode
        // becomes FilterMode.All.
        super(newspaper, subscription, baseUrl, imageWidth, imageHeight, 
              showDate, showServiceName, false, null, 384);
        // Read once at construction, so later configuration changes do not affect this instance.
        this.scaleWidthEnabled = AppContainerKt.getAppContainer().getAppConfiguration().thumbnailConfig.scaleWidthEnabled;
    }

    @NonNull
    @Override
    public final Bitmap processBitmap(@NonNull Bitmap bitmap) {
        if (scaleWidthEnabled) {
            // Uniform width scaling: scale to uniform height and enforce minimum width as a percentage of base imageWidth
            final float ratio = (float) imageHeight / bitmap.getHeight();
            final int originalWidth = (int) (bitmap.getWidth() * ratio);
            final int targetHeight = imageHeight;

            final int minimumWidth = (int) (imageWidth * 0.7);
            final int targetWidth = originalWidth < minimumWidth ? minimumWidth : originalWidth;
            // Example: imageWidth 200, imageHeight 300, source 100x300. Width 100 is below 140, so
            // the bitmap becomes 140x420 and roundCorners trims it to 140x300.
            final int adjustedHeight = originalWidth < minimumWidth ? (int) ((float) targetHeight * minimumWidth / originalWidth) : targetHeight;

            var scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, adjustedHeight, false);
            return roundCorners(scaledBitmap);
        } else {
            // Otherwise use the base class scaling
            return super.processBitmap(bitmap);
        }
    }
}
