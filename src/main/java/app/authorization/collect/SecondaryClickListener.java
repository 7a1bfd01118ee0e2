/*
 * Click listener whose mode picks the target's type and the action. Mode 0 dismisses the push
 * request fragment, and mode 1 navigates to the home fragment's router fragment. Mode 2 selects
 * all the text of a CopyArticleView and long-clicks it, mode 3 forwards the click to an article
 * holder's action view, and any other mode closes a SearchView.
 */
package app.authorization.collect;

import android.text.Selection;
import android.text.Spannable;
import android.view.View;

import app.di.AppContainer;
import com.evsanor.dravino.android.reading.nativeflow.dialog.CopyArticleView;
import com.evsanor.dravino.android.search.SearchView;
import app.home4.HomeFragment;
import navigation.PageController;
import kotlin.jvm.internal.Intrinsics;
import app.feed.ArticleViewHolder2;

public final class SecondaryClickListener implements View.OnClickListener {
    public final Object target;
    public final int mode;

    public SecondaryClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PushNotificationsRequestFragment pushNotificationsRequestFragment = (PushNotificationsRequestFragment) this.target;
                PushNotificationsRequestFragment.Companion companion = PushNotificationsRequestFragment.Companion;
                Intrinsics.checkNotNullParameter(pushNotificationsRequestFragment, "this$0");
                pushNotificationsRequestFragment.dismiss();
                return;
            case 1:
                HomeFragment homeFragment = (HomeFragment) this.target;
                HomeFragment.Companion companion2 = HomeFragment.Companion;
                Intrinsics.checkNotNullParameter(homeFragment, "this$0");
                PageController.navigateTo(AppContainer.getExistingInstance().getNavigationController(), homeFragment.getRouterFragment(), false, null, 4, null);
                return;
            case 2:
                CopyArticleView copyArticleView = (CopyArticleView) this.target;
                // The cast throws ClassCastException if the text view's content is not Spannable;
                // selecting first means the long click acts on the whole text.
                Selection.selectAll((Spannable) copyArticleView.textView.getText());
                copyArticleView.textView.performLongClick();
                return;
            case 3:
                ArticleViewHolder2 articleViewHolder2 = (ArticleViewHolder2) this.target;
                ArticleViewHolder2.Companion companion3 = ArticleViewHolder2.Companion;
                Intrinsics.checkNotNullParameter(articleViewHolder2, "this$0");
                // callOnClick runs the action view's own click listener directly, so both views
                // share one behaviour.
                articleViewHolder2.actionView.callOnClick();
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                int i = SearchView.NO_OP_INDEX;
                searchView.onCloseAction(true);
                return;
        }
    }
}
