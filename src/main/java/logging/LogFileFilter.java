/*
 * Accepts names that start with "log" and do not contain "lck", both case-sensitive, so a
 * FileHandler file such as "log0" passes and its lock file "log0.lck" does not.
 */
package logging;

import java.io.File;
import java.io.FilenameFilter;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.Intrinsics;

public final class LogFileFilter implements FilenameFilter {
    public static final LogFileFilter instance = new LogFileFilter();

    public LogFileFilter() {
    }

    @Override
    public final boolean accept(File file, String filename) {
        Intrinsics.checkNotNull(filename);
        return StringsKt.startsWith(filename, "log", false) && !StringsKt.contains(filename, "lck", false);
    }
}
