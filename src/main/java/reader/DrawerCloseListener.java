package reader;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * When the reader's navigation drawer closes, a keyboard opened from the panel is hidden and the
 * panel gives up the focus, so keys go to the pages again.
 */
public final class DrawerCloseListener extends DrawerLayout.SimpleDrawerListener {
    @Override
    public void onDrawerClosed(View drawerView) {
        InputMethodManager inputMethods = (InputMethodManager) drawerView.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethods != null) {
            inputMethods.hideSoftInputFromWindow(drawerView.getWindowToken(), 0);
        }
        drawerView.clearFocus();
    }
}
