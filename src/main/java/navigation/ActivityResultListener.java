/*
 * Callback that receives an activity result's request code, result code and data Intent.
 */
package navigation;

import android.content.Intent;

public interface ActivityResultListener {

    void onActivityResultReceived(int requestCode, int resultCode, Intent data);
}
