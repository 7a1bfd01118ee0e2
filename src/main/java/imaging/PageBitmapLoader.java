package imaging;

import android.graphics.Bitmap;

import image.loader.ImageFiles;

import java.io.File;

import logging.Log2;

/**
 * Reads a page's images from the pages archive of a downloaded issue: the base image (p<n>.jpg,
 * p<n>.png or the scan background p<n>_bg.jpg) and the transparent foreground layer p<n>_fg.png.
 */
public final class PageBitmapLoader {
    private PageBitmapLoader() {
    }

    /**
     * issueDir is the issue's local folder, which holds the "pages" archive (or folder). Returns
     * {base, foreground}; either may be null. Null when the archive is missing or holds neither.
     */
    public static Bitmap[] load(String issueDir, int page) {
        if (issueDir == null) {
            return null;
        }
        File pages = new File(issueDir, "pages");
        if (!pages.exists()) {
            return null;
        }
        Bitmap base = null;
        Bitmap foreground = null;
        try {
            for (String name : new String[]{"p" + page + ".jpg", "p" + page + ".png", "p" + page + "_bg.jpg"}) {
                base = ImageFiles.decodeBitmap(pages, name);
                if (base != null) {
                    break;
                }
            }
            foreground = ImageFiles.decodeBitmap(pages, "p" + page + "_fg.png");
        } catch (Throwable e) {
            Log2.error(e);
        }
        if (base == null && foreground == null) {
            return null;
        }
        return new Bitmap[]{base, foreground};
    }
}
