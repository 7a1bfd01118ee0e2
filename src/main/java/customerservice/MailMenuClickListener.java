/*
 * Handles clicks for three screens, choosing the branch from the action int and casting target and
 * owner to that branch's types. Action 0 opens an email compose intent addressed to the text in
 * the customer-service email view. Action 1 builds and shows a popup menu with edit and cleanup
 * entries for DownloadsFragment. Any other value logs a search suggestion and puts its text into
 * the search view. Each action must be constructed with matching object types, or the casts fail
 * on click.
 */
package customerservice;

import app.di.AppContainer;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.ImageRequest;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import app.menu.StorageItem;
import app.menu.StorageItemAdapter;

import java.util.ArrayList;
import java.util.List;

import databinding.CustomerServiceBinding;

import app.mylibrary.CleanupDialogCallback;
import app.mylibrary.CleanupOptionsCallback;
import app.mylibrary.DownloadsFragment;

import app.search2.RecommendationItem;

import app.catalog6.SearchApi;

import analytics.SearchSources;

import logging.Log;

/**
 * Click listener shared by several views; {@code mAction} selects which click is handled.
 */
public final class MailMenuClickListener implements View.OnClickListener {

    public final Object mTarget;
    public final Object mOwner;
    public final int mAction;

    @Override
    public final void onClick(View view) {
        switch (mAction) {
            case 0: {
                final CustomerServiceBinding $this$onViewBound = (CustomerServiceBinding) mTarget;
                final CustomerServiceFragment this$0 = (CustomerServiceFragment) mOwner;
                // ACTION_SENDTO with a mailto URI targets email apps. The address is read from the
                // view's current text, which onBindingCreated set from the settings.
                Intent action$iv = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", $this$onViewBound.customerServiceEmail.getText().toString(), null));
                // A missing email app or any other start failure is logged instead of propagating.
                // With no attached activity the click does nothing.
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
                final View view2 = (View) mTarget;
                final DownloadsFragment this$0 = (DownloadsFragment) mOwner;
                // A new popup is built on each click and handed, together with the fragment, to
                // both item callbacks.
                ImageRequest menuPopupWindow = ImageRequest.create(view2.getContext());

                List<StorageItem> menuItems = new ArrayList<>();

                StorageItem editButton = new StorageItem(
                        0, R.drawable.i_edit_dark, view2.getContext().getString(R.string.edit), null,
                        new CleanupDialogCallback(menuPopupWindow, this$0));
                editButton.layoutResId = R.layout.menu_list_item_light;
                menuItems.add(editButton);

                StorageItem cleanupButton = new StorageItem(
                        R.drawable.am_removeissues, view2.getContext().getString(R.string.pref_cleanup), null,
                        false, new CleanupOptionsCallback(menuPopupWindow, this$0));
                int keepBackIssuesValue = AppContainer.getExistingInstance().getUserSettings().getKeepBackIssues();
                // A keepBackIssues value of -1 selects the cleanup_never text. Any other value is
                // formatted into keep_back_issues as its argument, so 5 is shown through that
                // string with 5 filled in.
                cleanupButton.subtitle = (keepBackIssuesValue == -1)
                        ? view2.getContext().getString(R.string.cleanup_never)
                        : view2.getContext().getString(R.string.keep_back_issues, keepBackIssuesValue);
                cleanupButton.layoutResId = R.layout.menu_list_item_light;
                menuItems.add(cleanupButton);
                menuPopupWindow.setAdapter(new StorageItemAdapter(view2.getContext(), menuItems));
                // The popup is anchored to the descendant with id menu, not to the clicked view.
                // findViewById searches the clicked view's own subtree.
                menuPopupWindow.anchorView = view2.findViewById(R.id.menu);
                // The offset is 16 multiplied by DeviceUtils.density and truncated by the int
                // cast. For example, 2.5 gives 40 and 1.33 gives 21.
                menuPopupWindow.setHorizontalOffset((int) (16 * DeviceUtils.density));

                // Adapter, anchor and offset are all set before show, so the popup opens with
                // them.
                menuPopupWindow.show();
                return;
            }
            // Every action value other than 0 and 1 lands here. It logs with the label
            // "suggestion" and then puts the same text into the adapter's search view.
            default: {
                final RecommendationItem this$0 = (RecommendationItem) mTarget;
                final SearchApi.SearchSuggestion $item = (SearchApi.SearchSuggestion) mOwner;

                AppContainer.getExistingInstance().cacheHelper.logSearch(SearchSources.fromPage(this$0.adapter.getPage()), "suggestion", $item.text);
                this$0.adapter.searchView.setQuery($item.text, true);
                return;
            }
        }

    }

    /**
     * Parameters run target, owner, action. CustomerServiceFragment passes its binding as the
     * target and itself as the owner, with action 0.
     */
    public MailMenuClickListener(Object target, Object owner, int action) {
        mOwner = owner;
        mTarget = target;
        mAction = action;
    }
}
