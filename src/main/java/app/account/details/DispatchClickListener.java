/*
 * One click handler serves two unrelated views, and kind chooses which. Kind 0 asks the user to
 * confirm cancelling a bundle product, and every other kind forwards the click to a
 * related-stories listener. target and item are untyped and cast on each click, so the
 * constructor's pair must match the kind: an AccountDetailsFragment with a BundleProduct for 0, or
 * a RelatedStoriesView.RelatedStoriesListener with an Article otherwise, or the click throws
 * ClassCastException. The dialog's yes button hands off to CancelBundleClickListener, which sends
 * the cancel event.
 */
package app.account.details;

import android.view.View;

import app.issue.Article;
import com.evsanor.dravino.android.core.purchase.BundleProduct;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.views.RelatedStoriesView;

public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object item;

    @Override
    public final void onClick(View view) {
        Object targetRef;
        Object itemRef;
        switch (this.kind) {
            case 0:
                targetRef = this.target;
                itemRef = this.item;
                AccountDetailsFragment fragment = (AccountDetailsFragment) targetRef;
                BundleProduct product = (BundleProduct) itemRef;
                AccountDetailsFragment.Factory companion = AccountDetailsFragment.factory; // triggers class initialization
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(product, "$product");
                int i = product.id;
                androidx.fragment.app.FragmentActivity owner = fragment.getActivity();
                // A fragment with no activity has nothing to host the dialog, so the click then
                // does nothing at all.
                if (owner != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner, R.style.Theme_Dravino_Info_Dialog_Alert);
                    builder.setTitle(R.string.confirmation);
                    builder.setMessage(R.string.bundle_product_cancel);
                    // Only the product id travels on, so a product with id 12 leads to
                    // CancelBundleAction(12) if the user taps yes.
                    builder.setPositiveButton(R.string.btn_yes, new CancelBundleClickListener(fragment, i));
                    builder.setNegativeButton(R.string.btn_no, DismissClickListener.FEED_DISMISS);
                    builder.show();
                    return;
                }
                return;
            default:
                targetRef = this.target;
                itemRef = this.item;
                RelatedStoriesView.RelatedStoriesListener listener = (RelatedStoriesView.RelatedStoriesListener) targetRef;
                Article article = (Article) itemRef;
                int relatedStoriesInit = RelatedStoriesView.classInit; // triggers class initialization
                listener.onStoryMenuClicked(article, view);
                return;
        }
    }

    public DispatchClickListener(Object target, Object item, int type) {
        int kind = type;
        this.kind = kind;
        this.target = target;
        this.item = item;
    }
}
