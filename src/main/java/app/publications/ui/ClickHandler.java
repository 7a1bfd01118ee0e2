/*
 * One click listener for three uses, selected by kind, with target and extra cast differently in
 * each case. Kind 0 asks for fine location permission through the activity behind a banner's
 * parent view and records an offer response in analytics. Kind 1 reports that a note was added to
 * an article. Any other kind bookmarks the article held by an article item.
 */
package app.publications.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.analytics3.AnalyticsTracker;
import app.articles.holders.ImageContainerViewHolder;
import app.feed.ArticleViewHolder2;
import app.issue.Article;
import permissions.PermissionUtils;
import app.ui.articleactions.ArticleActionCallbacks;

import feed.items.ArticleItem;

import navigation.PageController;

import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Argument order differs from field order: target comes first and kind comes last.
     */
    public ClickHandler(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        Object obj = this.target;
        Object obj2 = this.extra;
        switch (i) {
            case 0:
                View parent = (ViewGroup) obj;
                HubBannerAdapter this$0 = (HubBannerAdapter) obj2;
                Intrinsics.checkNotNullParameter(parent, "$parent");
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Activity activityFromContext = PageController.Companion.getActivity(parent.getContext());
                // If no activity can be found for the context, the permission request is skipped
                // but the analytics event is still recorded.
                if (activityFromContext != null) {
                    PermissionUtils.requestPermission(activityFromContext, "android.permission.ACCESS_FINE_LOCATION");
                }
                this$0.settings.trackOfferResponse(AnalyticsTracker.PromoType.HotSpotServices, AnalyticsTracker.OfferAction.Proceed, AnalyticsTracker.HomeTab.Publications);
                break;
            case 1:
                ArticleActionCallbacks articlesListener = (ArticleActionCallbacks) obj;
                Article article = (Article) obj2;
                ArticleViewHolder2.Companion companion = ArticleViewHolder2.COMPANION;
                Intrinsics.checkNotNullParameter(articlesListener, "$listener");
                Intrinsics.checkNotNullParameter(article, "$article");
                // No note content is passed; null goes as the second argument.
                articlesListener.onArticleNoteAdded(article, null);
                break;
            default:
                ArticleActionCallbacks articlesListener2 = (ArticleActionCallbacks) obj;
                ArticleItem article2 = (ArticleItem) obj2;
                ImageContainerViewHolder.Companion companion2 = ImageContainerViewHolder.COMPANION;
                Intrinsics.checkNotNullParameter(articlesListener2, "$listener");
                Intrinsics.checkNotNullParameter(article2, "$model");
                // Bookmarks the wrapped article, not the list item itself.
                articlesListener2.onArticleBookmark(article2.article);
                break;
        }
    }
}
