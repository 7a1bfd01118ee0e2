package app.textview;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;

import app.account.details.AccountDetailsFragment;
import navigation.RouterFragmentProvider;

/**
 * R8 lambda group (own code). Case 2: the search screen runs the article search for a picked
 * suggestion. Case 3: the text view page asked for the account ("showAccount"),
 * so the dialog closes and the account screen of the dialog's service opens on the activity's
 * primary router, directly above its root.
 */
public final class FollowUpTask implements Runnable {
    public final Object target;
    public final int classId;

    public FollowUpTask(Object target, int classId) {
        this.target = target;
        this.classId = classId;
    }

    @Override
    public final void run() {
        switch (classId) {
            case 2: {
                // A suggestion was picked while the Articles tab is shown: once the search field's
                // text change has gone through, the article search runs for it.
                ((app.publications.SearchFragment) target).viewModel.submitSearch();
                return;
            }
            case 3: {
                TextViewDialog dialog = ((TextViewDialog.JsBridge) target).dialog;
                if (dialog.activity == null || dialog.activity.isFinishing()) {
                    return;
                }
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Only an activity that hosts routers can show the account screen.
                if (!(dialog.activity instanceof RouterFragmentProvider)) {
                    return;
                }
                RouterFragment router = ((RouterFragmentProvider) dialog.activity).getPrimaryFragment();
                if (router == null) {
                    return;
                }
                Service service = dialog.service;
                router.popToRoot();
                AccountDetailsFragment accountFragment = AccountDetailsFragment.factory.newInstance(service != null ? Long.valueOf(service.id) : null, true, false);
                RouterFragment.addFragment$default(router, accountFragment, null, null, 6, null);
                return;
            }
            default:
                throw new IllegalStateException("FollowUpTask: unknown case " + classId);
        }
    }
}
