/*
 * Mutable integer set that starts out holding only the given page number.
 */
package app.sharing;

import java.util.HashSet;

public final class SinglePageSet extends HashSet<Integer> {
    public SinglePageSet(int i) {
        add(i);
    }
}
