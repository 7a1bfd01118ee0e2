/*
 * Handles clicks for three unrelated screens, choosing the branch from the int action given at
 * construction and casting target and owner to the types that branch needs. Action 0 opens the
 * dialer with the customer-service phone number. Action 1 shows a yes/no dialog whose yes button
 * gets a PrefetchSelectedListener built from the DownloadsViewModel. Any other value logs a
 * search-history entry and puts its text back into the search view. Each action must be
 * constructed with matching target and owner types, or the casts throw ClassCastException on
 * click.
 */
package customerservice;

import app.di.AppContainer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView;

import app.dravino.issues.DownloadsViewModel;

import databinding.CustomerServiceBinding;

import app.search2.HistoryItem;
import app.search2.HistoryListItem;

import app.ui.actions.PrefetchSelectedListener;

import article.progress.DialogDismissListener;

import analytics.SearchSources;

import androidx.appcompat.app.AlertDialog;

import logging.Log;

/**
 * Click listener shared by several views; {@code mAction} selects which click is handled.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final Object mOwner;
    public final Object mTarget;
    public final int mAction;

    @Override
    public final void onClick(View view) {
        switch (mAction){
            case 0: {
                final CustomerServiceBinding $this$onViewBound = (CustomerServiceBinding) mTarget;
                final CustomerServiceFragment this$0 = (CustomerServiceFragment) mOwner;
                // ACTION_DIAL only pre-fills the dialer and places no call. The number comes from
                // the text the phone view currently shows.
                Intent action$iv = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", $this$onViewBound.customerServicePhone.getText().toString(), null));
                // A failure to start the dialer, such as no app handling the intent, is logged
                // instead of crashing the click. A fragment with no attached activity makes the
                // click do nothing.
                try {
                    FragmentActivity fragmentActivity = this$0.getActivity();
                    if (fragmentActivity != null) {
                        fragmentActivity.startActivity(action$iv);
                        return;
                    }
                    return;
                } catch (Exception err$iv) {
                    Log.INSTANCE.d(err$iv);
                    return;
                }
            }
            case 1: {
                final ToolbarActionsView this$0 = (ToolbarActionsView) mTarget;
                final DownloadsViewModel $model = (DownloadsViewModel)mOwner;

                AlertDialog.Builder builder = new AlertDialog.Builder(this$0.getContext(), R.style.Theme_Dravino_Info_Dialog_Alert);
                builder.setTitle(R.string.confirmation);
                builder.setMessage(R.string.dlg_confirm_delete_my_library_selected_items);
                builder.setPositiveButton(R.string.btn_yes, new PrefetchSelectedListener($model));
                builder.setNegativeButton(R.string.btn_no, DialogDismissListener.DISMISS_TOOLBAR);
                builder.show();
                return;
            }
            // Every action value other than 0 and 1 lands here, and it expects a HistoryListItem
            // target and a HistoryItem owner.
            default: {
                final HistoryListItem this$0 = (HistoryListItem) mTarget;
                final HistoryItem $item = (HistoryItem) mOwner;

                // The search is logged first, with the page-derived source and the label
                // "history". The same item text is then put into the adapter's search view.
                AppContainer.getExistingInstance().cacheHelper.logSearch(SearchSources.fromPage(this$0.adapter.getPage()), "history", $item.text);
                this$0.adapter.searchView.setQuery($item.text, true);
                return;
            }
        }



    }

    /**
     * Parameters run target, owner, action, which is not the field order. CustomerServiceFragment
     * passes its binding as the target and itself as the owner.
     */
    public ActionClickListener(Object target, Object owner, int action) {
        mAction = action;
        mTarget = target;
        mOwner = owner;
    }
}
