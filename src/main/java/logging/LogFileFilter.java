package logging;

import java.io.File;
import java.io.FilenameFilter;

import ku.p_2;
import ku.t_2;

import tr.Intrinsics;

public final class LogFileFilter implements FilenameFilter {
    public static final LogFileFilter instance = new LogFileFilter();

    public LogFileFilter() {
    }

    /**
     * Used by LogArchiver to choose files to zip. The "lck" test is meant to leave out
     * FileHandler's lock files, such as log0.lck.
     */
    @Override
    public final boolean accept(File file, String filename) {
        Intrinsics.c(filename);
        return p_2.C(filename, "log", false) && !t_2.E(filename, "lck", false);
    }
}
