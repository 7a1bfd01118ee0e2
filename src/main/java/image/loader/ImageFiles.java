package image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Decoding of page images stored in an issue's archives. */
public final class ImageFiles {
    private ImageFiles() {
    }

    /**
     * Decodes the image called name from source: a file inside source when it is a directory,
     * otherwise an entry of the zip archive source. Null when there is no such image or it does
     * not decode.
     */
    public static Bitmap decodeBitmap(File source, String name) throws IOException {
        if (source.isDirectory()) {
            File file = new File(source, name);
            return file.exists() ? BitmapFactory.decodeFile(file.getAbsolutePath()) : null;
        }
        try (ZipFile zipFile = new ZipFile(source)) {
            ZipEntry entry = zipFile.getEntry(name);
            if (entry == null) {
                return null;
            }
            try (InputStream in = zipFile.getInputStream(entry)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }
}
