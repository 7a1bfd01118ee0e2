/*
 * Opens the rotating log files for a FileLogger. It creates a "logs" folder in the fallback
 * directory, builds a FileHandler there and stores it in the logger's fileHandler with a
 * SimpleFormatter. Any exception is logged at debug level and swallowed; one thrown while building
 * the handler leaves it unset.
 */
package logging;

import android.content.Context;

import com.evsanor.dravino.android.core.StorageUtils;

import kotlin.Unit;

import java.io.File;
import java.util.logging.FileHandler;
import java.util.logging.Handler;
import java.util.logging.SimpleFormatter;

import timber.log.Timber;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class LogFileInitializer extends Lambda implements Function1 {
    public final Context context;
    public final FileLogger fileLogger;

    public LogFileInitializer(Context context, FileLogger fileLogger) {
        super(1);
        this.context = context;
        this.fileLogger = fileLogger;
    }

    @Override // sr.Function1
    public final Object invoke(Object obj) {
        try {
            File file = new File(StorageUtils.getFallbackDirectory(this.context), "logs");
            file.mkdir();
            // Up to 3 rotating files of 5 MB each, appending.
            this.fileLogger.fileHandler = new FileHandler(new File(file, "log%g").getAbsolutePath(), 5242880, 3, true);
            Handler handler = this.fileLogger.fileHandler;
            if (handler != null) {
                handler.setFormatter(new SimpleFormatter());
            }
        } catch (Throwable th) {
            Timber.Forest.d(th);
        }
        return Unit.INSTANCE;
    }
}
