package files;

import java.io.File;

import com.evsanor.dravino.android.core.StorageUtils;

/**
 * Folders the PDF renderer reads from. Fonts (with the CJK fallback under fallback/) live in the
 * app's writable data directory.
 */
public final class FileLocations {

    public static final FileLocations INSTANCE = new FileLocations();

    private FileLocations() {
    }

    /** The fonts folder, created when missing. */
    public File getFontsDirectory() {
        File fonts = new File(StorageUtils.getDataDirectory(true), "fonts");
        if (!fonts.exists()) {
            fonts.mkdirs();
        }
        return fonts;
    }
}
