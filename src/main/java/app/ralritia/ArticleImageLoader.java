/*
 * Crops image regions out of stored page rasters and resolves and downloads region image URLs.
 * loadArticleImage decodes a page from the publication's zoom or page archives, crops the region
 * and caches the crop as a JPEG file keyed by issue, article title, region guid and width bucket;
 * a later call returns that file if it is non-empty. buildImageUrl turns a region URL into an
 * absolute URL, adding a scale query for hi-res requests. getCachedImageFile downloads that URL
 * into a hashed file in the common cache directory. drawVideoIcon paints a white video icon over a
 * bitmap in place.
 */
package app.ralritia;

import app.access.NetworkUtils;
import app.catalog6.ServerRequest;
import device.DeviceUtils;
import app.di.AppContainer;
import app.issue.Article;
import app.issue.ImageRegion;
import app.paths.FileLocations;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.StorageUtils;

import image.loader.ImageFiles;
import image.loader.ImageLoaderManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class ArticleImageLoader {

    /**
     * Centers a white 48dp video icon on the given bitmap, which must be mutable because a Canvas
     * draws straight into it. The icon is first rendered into its own ARGB bitmap so the tint
     * affects only the icon. For example, at density 2.0 the icon is 96 px and on a 400x300 bitmap
     * it lands at (152, 102).
     */
    public static void drawVideoIcon(Bitmap bitmap) {
        Context context = AppContainer.getExistingInstance().appContext;
        Drawable icon = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.ic_video);
        int iconSize = (int) (48 * DeviceUtils.density);
        Bitmap iconBitmap = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas iconCanvas = new Canvas(iconBitmap);
        icon.setBounds(0, 0, iconCanvas.getWidth(), iconCanvas.getHeight());
        // -1 is the ARGB int 0xFFFFFFFF, opaque white. SRC_IN keeps the drawable's alpha shape and
        // replaces its colors with white.
        icon.setColorFilter(new PorterDuffColorFilter(-1, PorterDuff.Mode.SRC_IN));
        icon.draw(iconCanvas);
        iconCanvas.setBitmap(null);

        // Draw the tinted icon centered over the given bitmap
        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(iconBitmap, (canvas.getWidth() - iconSize) * 1.0F / 2.0F,
                (canvas.getHeight() - iconSize) * 1.0F / 2.0F, null);
        canvas.setBitmap(null);
        // The temporary icon bitmap is freed once it has been drawn, since it is not kept
        // anywhere.
        iconBitmap.recycle();
    }

    /**
     * Returns the cropped JPEG file. It returns null when the region or its rect is null, or when
     * decoding, cropping or writing fails; those errors, including OutOfMemoryError, are logged.
     * Any previewWidth other than 400 goes into the 100 bucket of the file name, so widths 200 and
     * 100 share one cache file.
     */
    public static File loadArticleImage(ImageRegion imageRegion, int previewWidth) {
        if (imageRegion != null && imageRegion.rect != null) {
            Article article = imageRegion.article;
            int pg = article.page.number;
            File imageDir = new File(
                    article.issueInfo.getPublication().getSubDir("article_html_image/"),
                    String.format(Locale.US, "%s_%s_%s_%s",
                            article.issueInfo.getId2(),
                            article.getDisplayTitle(), imageRegion.regionGuid, previewWidth == 400 ? 400 : 100));

            // An existing non-empty file counts as a finished crop. A zero-length file is rebuilt.
            if (imageDir.exists() && imageDir.length() != 0) {
                return imageDir;
            } else {
                try {
                    Bitmap bitmap = null;
                    // Only the 400 preview first tries the background layer in the zoom archive.
                    // If that path is skipped or the decode returns null, the page archive is
                    // used.
                    if (previewWidth == 400 && article.issueInfo.getPublication().getZoomsFile().exists()) {
                        bitmap = ImageFiles.decodeBitmap(
                                article.issueInfo.getPublication().getZoomsFile(), "p" + pg + "_bg.jpg");
                    }
                    if (bitmap == null) {
                        // Entries are looked up in the page archive in this order: pN.jpg, then
                        // pN.png, then pN_bg.jpg.
                        ZipFile zipFile = new ZipFile(article.issueInfo.getPublication().getPagesFile());
                        ZipEntry ze = zipFile.getEntry("p" + pg + ".jpg");
                        if (ze == null) {
                            ze = zipFile.getEntry("p" + pg + ".png");
                        }

                        if (ze == null) {
                            ze = zipFile.getEntry("p" + pg + "_bg.jpg");
                        }

                        BufferedInputStream bgStream = null;
                        try {
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // A mutable decode lets the foreground layer be drawn onto the same
                            // bitmap.
                            options.inMutable = true;
                            bgStream = new BufferedInputStream(zipFile.getInputStream(ze));
                            bitmap = BitmapFactory.decodeStream(bgStream, null, options);

                            // When a pN_fg.png layer exists it is drawn over the background at the
                            // origin. A failure here is logged and the background alone is kept.
                            ze = zipFile.getEntry("p" + pg + "_fg.png");
                            if (ze != null) {
                                // If the decoder still returned an immutable bitmap, it is copied
                                // into a mutable RGB_565 one, because a Canvas cannot draw into an
                                // immutable bitmap.
                                if (!bitmap.isMutable()) {
                                    final Bitmap newBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
                                    bitmap.recycle();
                                    bitmap = newBitmap;
                                }

                                BufferedInputStream fgStream = null;

                                try {
                                    fgStream = new BufferedInputStream(zipFile.getInputStream(ze));

                                    Canvas canvas = new Canvas(bitmap);
                                    Bitmap scanBitmap = BitmapFactory.decodeStream(fgStream);
                                    canvas.drawBitmap(scanBitmap, 0, 0, null);
                                } catch (OutOfMemoryError | Exception e) {
                                    timber.log.Timber.Forest.e(e);
                                } finally {
                                    if (fgStream != null) {
                                        try {
                                            fgStream.close();
                                        } catch (IOException e2) {
                                            timber.log.Timber.Forest.e(e2);
                                        }
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            if (bgStream != null) {
                                try {
                                    bgStream.close();
                                } catch (IOException e) {
                                    timber.log.Timber.Forest.e(e);
                                }
                            }

                            try {
                                zipFile.close();
                            } catch (IOException e) {
                                timber.log.Timber.Forest.e(e);
                            }
                            throw th;
                        }

                        // On the normal path the background stream and the archive are closed
                        // here, as in the failure branch.
                        if (bgStream != null) {
                            try {
                                bgStream.close();
                            } catch (IOException e) {
                                timber.log.Timber.Forest.e(e);
                            }
                        }

                        try {
                            zipFile.close();
                        } catch (IOException e) {
                            timber.log.Timber.Forest.e(e);
                        }
                    }

                    // Region coordinates are in page units, and scale converts them to bitmap
                    // pixels. For example, a 2000 px raster of a 1000-unit-wide page gives scale
                    // 2, so a rect at x 100 with width 300 becomes x 200 with width 600.
                    float scale = (float) bitmap.getWidth() / article.page.size.width;
                    RectF rectF = imageRegion.rect.toRectF(scale);
                    // The scaled rect is clamped to the bitmap bounds so createBitmap never reads
                    // outside the source.
                    if (rectF.right > bitmap.getWidth()) {
                        rectF = new RectF(rectF.left, rectF.top, (float) bitmap.getWidth(), rectF.bottom);
                    }
                    if (rectF.bottom > bitmap.getHeight()) {
                        rectF = new RectF(rectF.left, rectF.top, rectF.right, (float) bitmap.getHeight());
                    }
                    if (rectF.left < 0) {
                        rectF.left = 0.0f;
                    }
                    if (rectF.top < 0) {
                        rectF.top = 0.0f;
                    }

                    // Float edges are truncated to int, so the crop can be up to a pixel smaller
                    // than the scaled rect.
                    Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, (int) rectF.left, (int) rectF.top, (int) rectF.width(), (int) rectF.height());
                    bitmap.recycle();
                    // The stream is closed in finally even if compress throws. The JPEG is written
                    // at quality 80.
                    final FileOutputStream fos = new FileOutputStream(imageDir);

                    try {
                        resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fos);
                        resizedBitmap.recycle();
                    } finally {
                        fos.close();
                    }

                    return imageDir;
                } catch (OutOfMemoryError | Exception e) {
                    timber.log.Timber.Forest.e(e);
                }
            }

        } else {
            return null;
        }
        return null;
    }

    /**
     * Returns a local copy of the region's built image URL, downloading it through the active
     * service when online. It returns null for an empty URL, when offline with no cached copy,
     * when the download fails, or on any throwable. The file name is a hash of the full built URL,
     * so different widths or hiRes values get separate cache files.
     */
    @Deprecated
    public static File getCachedImageFile(ImageRegion imageRegion, int viewWidth, boolean hiRes) {
        File cachedImageFile = null;
        if (!TextUtils.isEmpty(imageRegion.getUrl())) {
            try {
                String imageUrl = buildImageUrl(imageRegion, viewWidth, hiRes);
                URL url = new URL(imageUrl);
                cachedImageFile = new File(StorageUtils.getCacheSubdirectory("common"), ImageLoaderManager.hashFileName(url.toString()));

                // length() is 0 for a missing file as well, so this single check covers both the
                // missing and the empty case.
                if (cachedImageFile.length() > 0L) {
                    return cachedImageFile;
                }

                if (NetworkUtils.isConnected() && ServerRequest.downloadFile(AppContainer.getExistingInstance().getServiceManager().getActiveService(), imageUrl, cachedImageFile)) {
                    return cachedImageFile;
                }
            } catch (Throwable throwable) {
                timber.log.Timber.Forest.e(throwable);
                return null;
            }
        }

        return null;
    }

    /**
     * An empty URL is returned unchanged. With hiRes, scale is desiredWidth as a percentage of the
     * region width, using integer division and capped at 400. For example, width 250 with
     * desiredWidth 500 gives scale=200, while width 100 with 800 would give 800 and is capped to
     * 400.
     */
    public static String buildImageUrl(ImageRegion imageRegion, int desiredWidth, boolean hiRes) {
        String imageUrl = imageRegion.getUrl();
        if (TextUtils.isEmpty(imageUrl)) {
            return imageUrl;
        } else {
            if (hiRes && imageRegion.rect != null && imageRegion.rect.width > 0 && desiredWidth > 0) {
                int scaleFactor = Math.min(400, (desiredWidth * 100) / imageRegion.rect.width);
                // The parameter is joined with & when the URL already has a query string.
                imageUrl = (new StringBuilder()).append(imageUrl).append(imageUrl.contains("?") ? "&" : "?").append("scale=").append(scaleFactor).toString();
            }

            // Protocol-relative URLs are given an http: scheme.
            if (imageUrl.startsWith("//")) {
                imageUrl = "http:" + imageUrl;
            }

            // Any URL not starting with http is treated as relative and prefixed with the active
            // service's base URL.
            return !imageUrl.startsWith("http") ? FileLocations.baseUrlProvider.getBaseUrl(AppContainer.getExistingInstance().getServiceManager().getActiveService()) + imageUrl : imageUrl;
        }
    }
}
