package app.account.details;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import com.evsanor.dravino.android.reading.nativeflow.views.TagsPanel;

import app.issue.Tag;
import app.feed.FeedItem;
import app.ui.util.InsetsUtils;
import app.ui.articleactions.ArticleActionCallbacks;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import io.reactivex.functions.BiFunction;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One captured object serves three interfaces, and its type must match the one in use. It is a
 * Function2 for apply, a View for insets, and an ArticleActionCallbacks for tag clicks. Any other
 * pairing fails with a ClassCastException.
 */
public final class FeedSectionListener implements BiFunction, TagsPanel.OnTagClickListener, OnApplyWindowInsetsListener {
    public final /* synthetic */ Object f$0;

    public /* synthetic */ FeedSectionListener(Object obj) {
        this.f$0 = obj;
    }

    @Override // io.reactivex.functions.BiFunction
    public final Object apply(Object obj, Object obj2) {
        Function2 tmp0 = (Function2) this.f$0;
        Intrinsics.checkNotNullParameter(tmp0, "$tmp0");
        Intrinsics.checkNotNullParameter(obj, "p0");
        Intrinsics.checkNotNullParameter(obj2, "p1");
        return (kotlin.Pair) tmp0.invoke(obj, obj2);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        // The insets are returned exactly as received, not consumed, so they remain available
        // further down the view tree.
        InsetsUtils.applyTopAndBottomWindowInsets((View) this.f$0, windowInsetsCompat);
        return windowInsetsCompat;
    }

    @Override // com.evsanor.dravino.android.reading.nativeflow.views.TagsPanel.OnTagClickListener
    public final void onTagClick(Tag tag) {
        ArticleActionCallbacks listener = (ArticleActionCallbacks) this.f$0;
        FeedItem feedItem = FeedItem.INSTANCE;
        Intrinsics.checkNotNullParameter(listener, "$listener");
        // Each tag click opens a new section built from that tag.
        listener.onSectionSelected(new HomeFeedSection(tag));
    }
}
