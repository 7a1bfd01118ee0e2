/*
 * Stateless shared click listener; onClick only reads PageSliderView.NO_OFFSET into a local and
 * changes nothing.
 */
package app.pageslider;

import android.view.View;

import com.evsanor.dravino.android.pageslider.PageSliderView;

public final class SectionClickListener implements View.OnClickListener {

    public static final SectionClickListener INSTANCE = new SectionClickListener();

    @Override
    public final void onClick(View view) {
        int offset = PageSliderView.NO_OFFSET;
    }
}
