package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import app.issue2.Issue;

import ep.odyssey.PdfDocument;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.Log2;

/**
 * Decodes a page image at a given size, from the issue's PDF or its pages archive, and keeps the
 * result as a cache file for the next time.
 */
public final class ImageLoader {
    private ImageLoader() {
    }

    /** How a page image is decoded. */
    public static final class DecodeParams {
        /** Render the page from document instead of reading the pages archive. */
        public boolean renderPdf;
        public PdfDocument document;
        /** Lets the decoder read the archive image at a power-of-two reduction close to the size asked. */
        public boolean allowSampling;
        /** inSampleSize starts at 1, which lets allowSampling choose one; a caller sets 0 to keep full size. */
        public BitmapFactory.Options options = new BitmapFactory.Options();

        public DecodeParams() {
            options.inSampleSize = 1;
        }
    }

    /**
     * The image of page pageNumber, width wide or height high (a zero side follows the page's
     * aspect ratio). A decoded image is written to cacheFile when that file does not exist yet.
     * Null when the page has no image.
     */
    public static Bitmap decode(File cacheFile, Issue issue, int pageNumber, ZipFile zipFile, int width, int height, DecodeParams params) {
        if (params == null) {
            params = new DecodeParams();
        }
        BitmapFactory.Options options = params.options != null ? params.options : new BitmapFactory.Options();
        Bitmap bitmap = null;
        try {
            if (params.renderPdf && params.document != null) {
                bitmap = renderPdf(params.document, pageNumber, width, height, options);
            } else if (zipFile != null) {
                bitmap = decodeFromArchive(zipFile, pageNumber, width, height, params.allowSampling, options);
            } else if (cacheFile != null && cacheFile.exists() && cacheFile.length() > 0) {
                return BitmapFactory.decodeFile(cacheFile.getAbsolutePath(), options);
            }
        } catch (Throwable e) {
            Log2.error(e);
            return null;
        }
        if (bitmap != null && cacheFile != null && (!cacheFile.exists() || cacheFile.length() == 0)) {
            File dir = cacheFile.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            try (FileOutputStream out = new FileOutputStream(cacheFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (Throwable e) {
                Log2.error(e);
                cacheFile.delete();
            }
        }
        return bitmap;
    }

    private static Bitmap renderPdf(PdfDocument document, int pageNumber, int width, int height, BitmapFactory.Options options) {
        float pageWidth = document.getWidth(pageNumber);
        float pageHeight = document.getHeight(pageNumber);
        if (pageWidth <= 0 || pageHeight <= 0) {
            return null;
        }
        float scale = height > 0 ? height / pageHeight : (width > 0 ? width / pageWidth : 1.0f);
        int w = Math.max(1, Math.round(pageWidth * scale));
        int h = Math.max(1, Math.round(pageHeight * scale));
        Bitmap.Config config = options.inPreferredConfig != null ? options.inPreferredConfig : Bitmap.Config.ARGB_8888;
        Bitmap bitmap = Bitmap.createBitmap(w, h, config);
        if (!document.renderPageToBitmapWithBackground(bitmap, pageNumber, scale, scale, Color.WHITE)) {
            bitmap.recycle();
            return null;
        }
        return bitmap;
    }

    private static Bitmap decodeFromArchive(ZipFile zipFile, int pageNumber, int width, int height, boolean allowSampling, BitmapFactory.Options options) throws java.io.IOException {
        // Archive lookup order is p<n>.jpg, then p<n>.png, then p<n>_bg.jpg.
        ZipEntry entry = zipFile.getEntry("p" + pageNumber + ".jpg");
        if (entry == null) {
            entry = zipFile.getEntry("p" + pageNumber + ".png");
        }
        if (entry == null) {
            entry = zipFile.getEntry("p" + pageNumber + "_bg.jpg");
        }
        if (entry == null) {
            return null;
        }
        if (allowSampling && options.inSampleSize == 1 && (width > 0 || height > 0)) {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = zipFile.getInputStream(entry)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            while ((height > 0 && bounds.outHeight / (sample * 2) >= height) || (height <= 0 && width > 0 && bounds.outWidth / (sample * 2) >= width)) {
                sample *= 2;
            }
            options.inSampleSize = sample;
        }
        Bitmap decoded;
        try (InputStream in = zipFile.getInputStream(entry)) {
            decoded = BitmapFactory.decodeStream(in, null, options);
        }
        if (decoded == null) {
            return null;
        }
        int targetWidth = width > 0 ? width : (height > 0 ? decoded.getWidth() * height / decoded.getHeight() : decoded.getWidth());
        int targetHeight = height > 0 ? height : decoded.getHeight() * targetWidth / decoded.getWidth();
        if (targetWidth <= 0 || targetHeight <= 0 || (targetWidth == decoded.getWidth() && targetHeight == decoded.getHeight())) {
            return decoded;
        }
        Bitmap scaled = Bitmap.createScaledBitmap(decoded, targetWidth, targetHeight, true);
        if (scaled != decoded) {
            decoded.recycle();
        }
        return scaled;
    }
}
