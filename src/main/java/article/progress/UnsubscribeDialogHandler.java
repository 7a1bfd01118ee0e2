/*
 * Opens a confirm dialog when a subscription row's unsubscribe control is clicked. The title is
 * the item's title and the message is the btn_unsubscribe text. The yes button hands the fragment,
 * the item and code 2 to MultiClickListener, and the no button only dismisses.
 */
package article.progress;

import androidx.fragment.app.Fragment;

import com.evsanor.eldoradonewstimes.android.R;

import app.access.MultiClickListener;

import ui.click.ClickAdapter;

import model.SubscriptionItem;

public final class UnsubscribeDialogHandler implements ClickAdapter.ClickListener {
    public final IxnotorFragment fragment;

    public UnsubscribeDialogHandler(IxnotorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onUnsubscribeClicked(SubscriptionItem item) {
        Fragment fragment = this.fragment;

        // The dialog is built on the hosting activity; requireActivity throws if the fragment is
        // no longer attached.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(fragment.requireActivity(),
                R.style.Theme_Dravino_Info_Dialog_Alert);

        builder.setTitle(item.title);
        builder.setMessage(R.string.btn_unsubscribe);

        builder.setPositiveButton(R.string.btn_yes, new MultiClickListener(fragment, item,
                2));

        // The shared listener dismisses the dialog and does nothing else.
        builder.setNegativeButton(R.string.btn_no, DialogDismissListener.DISMISS_FIRST);
        builder.show();
    }
}
