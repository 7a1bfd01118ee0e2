package app.covers;

import android.graphics.BitmapFactory;

import app.issue2.Issue;

import java.io.File;

/**
 * Finds cover sizes for issues whose catalog entry carries none.
 */
public final class CoverSizes {
    private CoverSizes() {
    }

    /**
     * The size of the issue's stored thumbnail (read from the file header only, the image is not
     * decoded); null when no readable thumbnail is on disk.
     */
    public static CoverSize find(Issue issue) {
        if (issue == null) {
            return null;
        }
        File file = issue.getThumbnailFile();
        if (file == null || !file.isFile()) {
            return null;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        return new CoverSize(options.outWidth, options.outHeight);
    }
}
