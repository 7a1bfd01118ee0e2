/*
 * Packages diagnostics for export. call dumps the current logcat buffer and each log file accepted
 * by LogFileFilter into a temporary zip. It then runs the zip through Exporter with the app's
 * export key, writing a "Logs " file named with the current date into the logs cache folder, and
 * returns that File.
 */
package logging;

import kotlin.io.CloseableKt;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.StorageUtils;

import app.io.FileIo;

import grid.Exporter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.Callable;
import java.util.zip.ZipOutputStream;

import strings.StringBuilders;

public final class LogArchiver implements Callable {
    public static final LogArchiver instance = new LogArchiver();

    public LogArchiver() {
    }

    // Zips the logcat output and the log files, then exports the zip into the logs cache folder.
    @Override
    public final Object call() throws IOException {
        // The temporary zip sits in the fallback directory and is named after the current time in
        // milliseconds. It is marked for deletion on exit in case a later step throws before the
        // explicit delete.
        File file = new File(StorageUtils.getFallbackDirectory(AppContainer.getExistingInstance().appContext), StringBuilders.newBuilder("").append(System.currentTimeMillis()).toString());
        file.deleteOnExit();
        ZipOutputStream zipOutputStream = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
        try {
            // logcat -d dumps the buffer and exits, so reading its output reaches end of stream
            // instead of following new lines.
            BufferedInputStream bufferedInputStream = new BufferedInputStream(Runtime.getRuntime().exec("logcat -d -v long").getInputStream());
            try {
                FileIo.addZipEntry(zipOutputStream, "logcat", bufferedInputStream);
            } catch (Throwable th) {
                CloseableKt.closeFinally(bufferedInputStream, th);
                throw th;
            }
            CloseableKt.closeFinally(bufferedInputStream, null);
            File file2 = new File(StorageUtils.getFallbackDirectory(AppContainer.getExistingInstance().appContext), "logs");
            // list returns null when the logs directory is missing or unreadable; the zip then
            // holds only the logcat entry.
            String[] list = file2.list(LogFileFilter.instance);
            if (list != null) {
                int length = list.length;
                int i = 0;
                while (i < length) {
                    String str = list[i];
                    FileInputStream fileInputStream = new FileInputStream(new File(file2, str));
                    try {
                        FileIo.addZipEntry(zipOutputStream, str, fileInputStream);
                    } catch (Throwable th) {
                        CloseableKt.closeFinally(fileInputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(fileInputStream, null);
                    i++;
                }
            }
        } catch (Throwable th) {
            // closeFinally closes the stream and, if closing also fails, adds that error to the
            // original one before it is rethrown.
            CloseableKt.closeFinally(zipOutputStream, th);
            throw th;
        }
        CloseableKt.closeFinally(zipOutputStream, null);
        // The exported file goes to the "logs" cache subdirectory, which is separate from the
        // fallback "logs" folder that LogFileFilter reads.
        File file3 = new File(StorageUtils.getCacheSubdirectory("logs"), StringBuilders.newBuilder("Logs ").append(new Date()).toString());
        try {
            Exporter exporter = new Exporter();
            String str2 = AppContainer.getExistingInstance().generalInfo.exportKey;
            FileInputStream fileInputStream3 = new FileInputStream(file);
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file3);
                try {
                    exporter.export(fileInputStream3, fileOutputStream, str2);
                    fileOutputStream.flush();
                } catch (Throwable th) {
                    CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                CloseableKt.closeFinally(fileOutputStream, null);
            } catch (Throwable th) {
                CloseableKt.closeFinally(fileInputStream3, th);
                throw th;
            }
            CloseableKt.closeFinally(fileInputStream3, null);
        } finally {
            // The temporary zip is deleted whether or not the export succeeds; only the exported
            // file is returned.
            file.delete();
        }
        file3.deleteOnExit();
        return file3;
    }
}
