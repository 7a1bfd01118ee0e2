/*
 * Click listener that packs three handlers into one class: classId picks the branch and decides
 * what the untyped fields first and second hold, and each branch casts them to its own types.
 * Branch 0 forwards the click to an optional listener and then drops the category fragment's
 * stored value and list entries for its section id. Branch 1 opens an image region in an
 * ArticleDetailsView. Any other classId reports an article as removed to ArticleActionCallbacks.
 * If classId and the objects passed in don't match, the click fails with ClassCastException.
 */
package app.category;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import app.ui.articleactions.ArticleActionCallbacks;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import feed.FeedState;

import app.issue.Article;
import app.issue.ImageRegion;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class ClickDispatcher implements View.OnClickListener {
    public final int classId;
    public final Object first;
    public final Object second;

    /**
     * Arguments come in the order first, second, then the branch selector; the constructor checks
     * none of them.
     */
    public ClickDispatcher(Object obj, Object obj2, int i) {
        this.classId = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.classId) {
            case 0:
                View.OnClickListener listener = (View.OnClickListener) this.first;
                CategoryFragment fragment = (CategoryFragment) this.second;
                int i = CategoryFragment.CLASS_INIT;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null listener is allowed; the section's state below is cleared either way.
                if (listener != null) {
                    listener.onClick(view);
                }
                // Both maps are cleared under the same section id, so the stored value and the
                // stored list entry for this section go together.
                fragment.getViewModel().valuesByName.remove(fragment.getSection().id);
                fragment.getViewModel().listsByName.remove(fragment.getSection().id);
                return;
            case 1:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.first;
                ImageRegion imageRegion = (ImageRegion) this.second;
                ColorDrawable colorDrawable = ArticleDetailsView.DEFAULT_BACKGROUND;
                // Throws NullPointerException if no view was supplied, before the region is
                // opened.
                Objects.requireNonNull(articleDetailsView);
                // The region is opened directly, as openImage does once it has found it by id.
                articleDetailsView.openImageRegion(imageRegion);
                return;
            default:
                ArticleActionCallbacks listener2 = (ArticleActionCallbacks) this.first;
                Article article = (Article) this.second;
                FeedState feedState = FeedState.INSTANCE;
                Intrinsics.checkNotNullParameter(listener2, "$listener");
                Intrinsics.checkNotNullParameter(article, "$article");
                listener2.onArticleRemoved(article);
                return;
        }
    }
}
