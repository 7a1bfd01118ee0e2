/*
 * Holds a single newspaper view reference, fixed at construction.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;

public final class NewspaperViewRef {
    public final NewspaperView view;

    public NewspaperViewRef(NewspaperView view) {
        this.view = view;
    }
}
