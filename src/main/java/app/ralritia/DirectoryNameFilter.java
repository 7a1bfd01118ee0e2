/*
 * Accepts directories whose name is longer than 20 characters and contains any of the given
 * substrings. Files, shorter names and an empty list are rejected.
 */
package app.ralritia;

import java.io.File;
import java.io.FileFilter;
import java.util.Iterator;
import java.util.List;

public final class DirectoryNameFilter implements FileFilter {
    public final List<String> names;

    @Override
    public final boolean accept(File pathname) {
        List<String> names = this.names;
        if (pathname.getName().length() > 20 && pathname.isDirectory()) {
            Iterator<String> iterator = names.iterator();
            while (true) {
                if (!iterator.hasNext()) {
                    return false;
                }
                String str = iterator.next();
                // Substring match: the first list entry found anywhere in the name accepts the
                // directory.
                if (pathname.getName().indexOf(str) != -1) {
                    return true;
                }
            }
        }
        return false;
    }

    public DirectoryNameFilter(List<String> list) {
        this.names = list;
    }
}
