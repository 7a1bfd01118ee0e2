/*
 * Handles a pick in an EditTextSpinner's popup list. The spinner's own item listener, if any, is
 * told first; then the spinner selects that position and the popup is dismissed.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import com.evsanor.dravino.android.accounts.payment.view.EditTextSpinner;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final EditTextSpinner spinner;

    public SpinnerItemClickListener(EditTextSpinner spinner) {
        this.spinner = spinner;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        EditTextSpinner spinner = this.spinner;
        AdapterView.OnItemClickListener onItemClickListener = spinner.onItemClickListener;
        if (onItemClickListener != null) {
            // This call comes before setSelection, so the outer listener runs ahead of the
            // spinner's own update.
            onItemClickListener.onItemClick(parent, view, position, id);
        }

        spinner.setSelection(position);
        spinner.popup.dismiss();
    }
}
