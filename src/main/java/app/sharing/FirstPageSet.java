/*
 * Mutable integer set that starts out holding only the value 0.
 */
package app.sharing;

import java.util.HashSet;

public final class FirstPageSet extends HashSet<Integer> {
    public FirstPageSet() {
        add(0);
    }
}
