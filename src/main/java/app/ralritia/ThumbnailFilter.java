/*
 * Accepts every file and every directory except one named "thumbnail"; INSTANCE is a shared
 * instance with no state.
 */
package app.ralritia;

import java.io.File;
import java.io.FileFilter;

public final class ThumbnailFilter implements FileFilter {
    public static final ThumbnailFilter INSTANCE = new ThumbnailFilter();

    @Override
    public final boolean accept(File pathname) {
        return pathname.isFile() || !pathname.getName().equals("thumbnail");
    }
}
