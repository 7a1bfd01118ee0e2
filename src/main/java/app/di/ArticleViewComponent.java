package app.di;

import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.AddCommentView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;

import app.access.AppVersionTracker;
import app.activity.LibraryServicePresenter;
import articles.ArticleLoader;
import articleviews.ArticleViewState;
import app.collection.load.PageSetCollectionLoader;
import app.collection.load.ServiceCollectionLoader;
import app.externalauth.AuthDialog;
import app.homefeed2.BookmarksFeed;
import app.homefeed2.CategoryFeed;
import app.homefeed2.HomeFeedSource;
import app.homefeed2.IssueFeed;
import app.homefeed2.SocialProfileFeed;
import app.reader.actions.SmartPopupWindow;

/**
 * Adds member-injection methods on top of the AppComponent getters. Each one takes an object that
 * was already created elsewhere and fills in its dependencies; it does not construct the target.
 */
public interface ArticleViewComponent extends AppComponent {
    void injectArticleViewState(ArticleViewState target);

    void injectServiceCollectionLoader(ServiceCollectionLoader target);
    void injectPageSetCollectionLoader(PageSetCollectionLoader target);

    void injectBaseCommentsThreadView(BaseCommentsThreadView target);

    void injectAddCommentView(AddCommentView target);

    void injectSmartPopupWindow(SmartPopupWindow target);

    void injectSocialProfileFeed(SocialProfileFeed target);
    void injectCategoryFeed(CategoryFeed target);
    void injectAuthDialog(AuthDialog target);
    void injectHomeFeedSource(HomeFeedSource target);
    void injectArticleLoader(ArticleLoader target);
    void injectAppVersionTracker(AppVersionTracker target);
    void injectIssueFeed(IssueFeed target);
    void injectArticleToolsBlock(ArticleToolsBlock target);
    void injectBookmarksFeed(BookmarksFeed target);
    void injectLibraryServicePresenter(LibraryServicePresenter target);
    void injectArticleDetailsView(ArticleDetailsView target);
}
