/*
 * Smaller host contract with only dismiss and a Context, and no user binding.
 */
package userview;

import android.content.Context;

public interface ViewHost {

    void dismiss();

    Context getContext();
}
