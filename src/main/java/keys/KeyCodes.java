package keys;

import android.util.SparseIntArray;

/**
 * Key codes sent by external page-turner devices, mapped onto the Android key codes the reader
 * handles. Filled from the key map file; lock the map while changing it.
 */
public final class KeyCodes {
    public static final SparseIntArray keyCodeMap = new SparseIntArray();

    private KeyCodes() {
    }
}
