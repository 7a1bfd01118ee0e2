/*
 * Prepares thumbnail bitmaps for a publication cell. processBitmap scales a downloaded image to
 * the cell width, then roundCorners keeps its top imageHeight rows and clips it to rounded
 * corners. The corner radius comes from a dimension resource, read once in the constructor through
 * the app container's context. A second constructor lets callers mark arguments for default values
 * through a bit mask.
 */
package app.thumbnails;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import app.access.IssueInfo;
import app.di.AppContainerKt;
import app.download.NewspaperDownloadItem;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import io.reactivex.disposables.CompositeDisposable;

public class RoundedThumbnail extends NewspaperDownloadItem {

    /**
     * Radius in pixels, since Resources.getDimension converts the dimension to pixels; it is used
     * for both the x and y radius.
     */
    public final float cornerRadius;
    /** The cell size in pixels that processed bitmaps are fitted to. */
    public final int imageWidth;
    /**
     * Minimum height that processBitmap scales up to, and the height that roundCorners trims down
     * to.
     */
    public final int imageHeight;

    /**
     * imageWidth and imageHeight are stored here as well as passed up, because processBitmap and
     * roundCorners read them.
     */
    @SuppressWarnings("ParameterNumber") // Delegating to parent constructor
    public RoundedThumbnail(
        @NonNull IssueInfo newspaper,
        @NonNull CompositeDisposable subscription,
        @NonNull String baseUrl,
        int imageWidth,
        int imageHeight,
        boolean showDate,
        boolean showServiceName,
        boolean openNewspaper,
        @NonNull NewspaperFilter.FilterMode filterMode
    ) {
        super(newspaper, subscription, baseUrl, imageWidth, imageHeight, showDate, showServiceName, openNewspaper, filterMode);
        this.imageWidth = imageWidth;
        this.imageHeight = imageHeight;

        this.cornerRadius = AppContainerKt.getAppContainer().appContext.getResources().getDimension(R.dimen.publications_cell_corner_radius);
    }

    // Each bit set in defaultsMask replaces the matching argument with its default value
    @SuppressWarnings("ParameterNumber") // Delegating to parent constructor
    public RoundedThumbnail(
        @NonNull IssueInfo newspaper,
        @NonNull CompositeDisposable subscription,
        @NonNull String baseUrl,
        int imageWidth,
        int imageHeight,
        boolean showDate,
        boolean showServiceName,
        boolean openNewspaper,
        NewspaperFilter.FilterMode filterMode,
        int defaultsMask ) {
        // For example mask 0x180 sets openNewspaper to false and filterMode to All while keeping
        // showDate and showServiceName as passed; bits below 0x20 have no effect here.
        this(newspaper, subscription, baseUrl, imageWidth, imageHeight,
            (defaultsMask & 0x20) != 0 ? false : showDate,
            (defaultsMask & 0x40) != 0 ? false : showServiceName,
            (defaultsMask & 0x80) != 0 ? false : openNewspaper,
            (defaultsMask & 0x100) != 0 ? NewspaperFilter.FilterMode.All : filterMode);
    }

    @NonNull
    @Override
    public Bitmap processBitmap(@NonNull Bitmap bitmap) {
        // Scale bitmap to the fixed width while preserving the aspect ratio,
        // keeping at least the fixed height.
        final float ratio = (float) imageWidth / bitmap.getWidth();

        var previewWidth = imageWidth;
        // Example with a 200x300 cell: a 400x800 image gives ratio 0.5 and a 200x400 result, which
        // roundCorners trims to 300 rows. A 400x500 image gives 250, raised to 300, so it is
        // stretched vertically.
        var previewHeight = (int) (bitmap.getHeight() * ratio);
        if (previewHeight < imageHeight) {
            previewHeight = imageHeight;
        }

        // Passing false for filter means the scaling uses no bilinear filtering.
        var scaledBitmap = Bitmap.createScaledBitmap(bitmap, previewWidth, previewHeight, false);
        return roundCorners(scaledBitmap);
    }

    // Trims the bitmap to imageHeight and clips it to rounded corners
    @NonNull
    public final Bitmap roundCorners(@NonNull Bitmap originalBitmap) {
        var finalHeight = originalBitmap.getHeight() <= imageHeight ?
            originalBitmap.getHeight() :
            imageHeight;
        // Trimming keeps rows from the top, so anything below imageHeight is cut off.
        var originalBitmapTrimmed = Bitmap.createBitmap(originalBitmap, 0, 0, originalBitmap.getWidth(), finalHeight);

        // ARGB_8888 provides the alpha channel that the transparent corners need.
        var roundedCornersOutput = Bitmap.createBitmap(originalBitmapTrimmed.getWidth(), originalBitmapTrimmed.getHeight(), Bitmap.Config.ARGB_8888);
        var canvas = new Canvas(roundedCornersOutput);

        var paint = new Paint();

        var rect = new Rect(0, 0, originalBitmapTrimmed.getWidth(), originalBitmapTrimmed.getHeight());
        var rectF = new RectF(rect);

        paint.setAntiAlias(true);

        // Clearing to fully transparent leaves zero alpha in the corners outside the rounded
        // rectangle.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // The rounded rectangle must be drawn before SRC_IN is set. SRC_IN then keeps bitmap
        // pixels only where the rectangle already has alpha, so the corners stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(originalBitmapTrimmed, rect, rect, paint);

        // Detaches the output bitmap from the canvas before it is returned.
        canvas.setBitmap(null);
        return roundedCornersOutput;
    }
}
