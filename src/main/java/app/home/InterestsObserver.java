package app.home;

import androidx.recyclerview.widget.RecyclerView;

import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.fragments.BaseController;
import app.homefeed.HomeFeedAdapter;
import app.homefeed2.HomeFeedBase;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import theme.FeedTheme;
import ui.view.CoordinatorViewProvider;

/**
 * Home screen of the reader's interests: the home feed's cards in a list. A pull on the list
 * (SwipeRefreshListener) loads the feed again into a new adapter, which DeferredAction attaches
 * once its first page has arrived; a touch on the screen's empty view (NavigationTouchListener)
 * leads back to the main page.
 */
public class InterestsObserver extends BaseController {
    /** The list the feed is shown in; null while the view does not exist. */
    public RecyclerView recyclerView;
    /** The screen's coordinator layout with its refresh layouts; null while the view does not exist. */
    public CoordinatorViewProvider viewProvider;
    /** The adapter of the latest feed load; null before the first load. */
    public HomeFeedAdapter feedLoad;
    /** The reading mode the feed's cards are laid out for. */
    public ReadingMode feedScope = ReadingMode.TopNews;
    /** Receives the card actions (open, bookmark, share...); set by the screen hosting the feed. */
    public ArticleActionCallbacks articleActionCallbacks;
    /** Text style of the cards; null keeps the feed's default style. */
    public FeedTheme feedTheme;

    public InterestsObserver() {
        super();
    }

    /** The adapter of the latest feed load (feedLoad). */
    public final HomeFeedAdapter getFeedAdapter() {
        return feedLoad;
    }

    public final ArticleActionCallbacks getArticleActionCallbacks() {
        return articleActionCallbacks;
    }

    /** The text style the cards are drawn with. */
    public final FeedTheme getFeedParameters() {
        return feedTheme;
    }

    /** The card sizes for this screen, shared with the other article lists. */
    public final ArticleLayoutHelper getFeedOptions() {
        return AppContainer.getExistingInstance().sessionProvider.get();
    }

    /**
     * Starts loading source into a new adapter, which the caller keeps as feedLoad. onFirstPage
     * runs once, when the first page of cards has arrived.
     */
    public final HomeFeedAdapter loadFeed(HomeFeedBase source, ArticleActionCallbacks callbacks, FeedTheme textStyle,
                                          ArticleLayoutHelper dimens, ReadingMode mode, Runnable onFirstPage) {
        return new HomeFeedAdapter(source, callbacks, textStyle, dimens, mode, onFirstPage);
    }
}
