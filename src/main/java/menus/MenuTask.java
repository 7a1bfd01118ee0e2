package menus;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Delayed reader menu job; kind picks it. 1: the options menu that was closed for a layout
 * rebuild (orientation change) is opened again at the drawer panel's More view.
 */
public final class MenuTask implements Runnable {
    public final NewspaperView view;
    public final int kind;

    public MenuTask(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                if (!view.isFinishing()) {
                    view.showActionDialog(null, false, false, false);
                }
                return;
            default:
                throw new IllegalStateException("Unknown menu task " + kind);
        }
    }
}
