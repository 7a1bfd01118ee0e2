package app.result;

import android.content.Intent;

/**
 * A screen that takes activity results passed on to it by its host (purchase flows report back
 * this way), besides the ones the fragment receives itself.
 */
public interface ActivityResultHandler {
    void onActivityResult2(int requestCode, int resultCode, Intent data);
}
