/*
 * Accepts directories with names longer than 20 characters whose absolute path matches none of the
 * listed files, compared case-insensitively. An empty list accepts every such directory.
 */
package app.ralritia;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

public final class DirectoryPathFilter implements FileFilter {
    public final List<File> files;

    @Override
    public final boolean accept(File pathname) {
        List<File> files = this.files;
        if (pathname.getName().length() > 20 && pathname.isDirectory()) {
            Iterator<File> iterator = files.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return true;
                }
                File next = iterator.next();
                // A match excludes the directory, so the list acts as a set of paths to skip.
                if (next.getAbsolutePath().equalsIgnoreCase(pathname.getAbsolutePath())) {
                    return false;
                }
            }
        }
        return false;
    }

    public DirectoryPathFilter(List<File> list) {
        this.files = list;
    }
}
