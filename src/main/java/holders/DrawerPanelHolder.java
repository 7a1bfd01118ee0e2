package holders;

import android.view.View;

/**
 * The navigation panel shown in the reader's drawer and the side it opens from: the right in a
 * right-to-left issue, else the left.
 */
public final class DrawerPanelHolder {
    public final View panel;
    public final boolean rightToLeft;

    public DrawerPanelHolder(View panel, boolean rightToLeft) {
        this.panel = panel;
        this.rightToLeft = rightToLeft;
    }
}
