/*
 * Handles two kinds of NewspaperView events. Kind 0 runs the action for a tapped reader toolbar
 * button, such as opening the contents popup, switching between page and text mode, changing font
 * scale or showing action dialogs, and then refreshes state and menu. Any other kind receives the
 * ReadingSession of a radio issue and marks the layout's article groups that appear in it. The
 * matching article gets isMainArticle and its whole group gets inRadioGroup. LayoutLoadedConsumer
 * creates kind 1 for the success of its radio fetch.
 */
package app.handlers2;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.RouterFragment;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import app.article.views.ArticleTextStyler;
import app.events.ToolbarItem;
import app.issue.Article;
import app.issue.IssueLayout;
import app.issue2.Issue;
import androidx.appcompat.view.ContextThemeWrapper;

import app.content.IssueItem;
import app.toc.TocPopup;
import app.util.DeviceUtils;
import logging.Log2;
import io.reactivex.functions.Consumer;
import reader.state.ArticleInfo;
import reader.state.ReadingSession;

public final class PageViewActionConsumer implements Consumer {
    public final int kind;
    public final NewspaperView target;

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                NewspaperView newspaperView = this.target;
                ToolbarItem toolbarItem = (ToolbarItem) obj;
                String str = NewspaperView.lastArticleId;
                Objects.requireNonNull(newspaperView);
                // The button type selects one branch. A type that is not listed does nothing here
                // but still leads to refreshState and updateMenu.
                ToolbarItem.ReaderToolbarButton button = toolbarItem.type;
                try {
                    // Title shows the issue info and, while no article is open, slides the
                    // navigation panel to position 0 if the panel exists.
                    if (ToolbarItem.ReaderToolbarButton.Title.equals(button)) {
                        newspaperView.showIssueInfo(true);
                        if (!newspaperView.flowRouter.isArticleOpen()) {
                            if (newspaperView.navigationPanel != null) newspaperView.navigationPanel.slideTo(true, 0);
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.PageSlider.equals(button)) {
                        // The popup uses the app's base day/night theme over the button's context
                        // and a PageSelectListener for selection, and tablets get the dropdown
                        // animation. The popup is shown before it is bound to the issue.
                        TocPopup tocPopup = new TocPopup(new ContextThemeWrapper(toolbarItem.view.getContext(), R.style.Theme_Dravino_Base_DayNight), new PageSelectListener(newspaperView));
                        if (DeviceUtils.isTablet()) {
                            tocPopup.setAnimationStyle(R.style.DropdownPopupAnimation);
                        }
                        tocPopup.showAsDropDown(toolbarItem.view);
                        tocPopup.bind(new IssueItem(newspaperView.issue));
                    } else if (ToolbarItem.ReaderToolbarButton.SetCurrentPage.equals(button)) {
                        // The render view jumps to the page of the last viewed article; with no
                        // such article, nothing changes.
                        Article article = newspaperView.flowRouter.getReadingState().getLastViewedArticle();
                        if (article != null) {
                            newspaperView.renderView.setCurrentPage(article.page);
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.PageMode.equals(button)) {
                        // This toggles the mode: text mode switches to page mode and page mode
                        // switches to text mode. The setting is stored per issue cid when an issue
                        // exists, and on phones page mode is stored as the opposite of text mode.
                        // The view switches even when there is no issue.
                        if (newspaperView.isTextMode()) {
                            if (newspaperView.isTextMode()) {
                                Issue issue = newspaperView.issue;
                                if (issue != null) {
                                    newspaperView.settings.setTextMode(issue.getCid(), false);
                                    if (!DeviceUtils.isTablet()) {
                                        newspaperView.settings.setPageMode(newspaperView.issue.getCid(), true);
                                    }
                                }
                                newspaperView.switchToPageMode();
                            }
                        } else if (!newspaperView.isTextMode()) {
                            Issue issue2 = newspaperView.issue;
                            if (issue2 != null) {
                                newspaperView.settings.setTextMode(issue2.getCid(), true);
                                if (!DeviceUtils.isTablet()) {
                                    newspaperView.settings.setPageMode(newspaperView.issue.getCid(), false);
                                }
                            }
                            newspaperView.switchToTextMode();
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.PageView.equals(button)) {
                        // An open article is closed by clearing the router's back stack.
                        // onViewModeChanged runs only on phones.
                        RouterFragment routerFragment = newspaperView.flowRouter;
                        if (routerFragment != null && routerFragment.isArticleOpen()) {
                            newspaperView.flowRouter.clearBackStack();
                        }
                        if (!DeviceUtils.isTablet()) {
                            newspaperView.onViewModeChanged();
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.TextView.equals(button)) {
                        // openArticleText is given null rather than a particular article.
                        newspaperView.openArticleText(null);
                        if (!DeviceUtils.isTablet()) {
                            newspaperView.onViewModeChanged();
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.Radio.equals(button)) {
                        newspaperView.startRadio();
                    } else if (ToolbarItem.ReaderToolbarButton.Favorites.equals(button)) {
                        newspaperView.toggleFavorite();
                    } else if (ToolbarItem.ReaderToolbarButton.FontIncrease.equals(button)) {
                        // Font scale changes only while an article is open, and they go through
                        // the shared ArticleTextStyler instance.
                        RouterFragment routerFragment2 = newspaperView.flowRouter;
                        if (routerFragment2 != null && routerFragment2.isArticleOpen()) {
                            Objects.requireNonNull(newspaperView.flowRouter);
                            ArticleTextStyler.instance.increaseTextScale();
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.FontDecrease.equals(button)) {
                        RouterFragment routerFragment3 = newspaperView.flowRouter;
                        if (routerFragment3 != null && routerFragment3.isArticleOpen()) {
                            Objects.requireNonNull(newspaperView.flowRouter);
                            ArticleTextStyler.instance.decreaseTextScale();
                        }
                    } else if (ToolbarItem.ReaderToolbarButton.More.equals(button)) {
                        // More, Share and Bookmarks each call showActionDialog with a different
                        // set of three flags, anchored to the tapped button's view.
                        newspaperView.showActionDialog(toolbarItem.view, true, true, true);
                    } else if (ToolbarItem.ReaderToolbarButton.Share.equals(button)) {
                        newspaperView.showActionDialog(toolbarItem.view, false, true, false);
                    } else if (ToolbarItem.ReaderToolbarButton.Bookmarks.equals(button)) {
                        newspaperView.showActionDialog(toolbarItem.view, false, false, true);
                    }
                } catch (Throwable error) {
                    // A failure in any branch is logged and reported with the button type, the
                    // message, and the issue title and date ("null" when there is no issue), and
                    // is then swallowed. If reporting itself throws, refreshState and updateMenu
                    // still run before that error is rethrown.
                    try {
                        Log2.logError(error);
                        newspaperView.errorReporter.report(new Throwable("NewspaperView.onPageViewEvent failed with action " + toolbarItem.type.toString()
                                + " " + error.getMessage() + " newspaper=" + (newspaperView.issue != null ? newspaperView.issue.getTitle() + " " + newspaperView.issue.getIssueDate() : "null")));
                    } catch (Throwable reportError) {
                        newspaperView.refreshState();
                        newspaperView.updateMenu();
                        throw reportError;
                    }
                }
                // Both run after every handled button, whether or not its action failed.
                newspaperView.refreshState();
                newspaperView.updateMenu();
                return;
            default:
                NewspaperView newspaperView2 = this.target;
                ReadingSession readingSession = (ReadingSession) obj;
                // The view's issue must be non-null here, because its layout is read without a
                // check.
                IssueLayout issueLayout = newspaperView2.issue.layout;
                // Collect the identifiers of every article in the radio session
                HashSet hashSet = new HashSet();
                // Both loops have inclusive bounds through + 1. With getIssueCount() 1 and
                // getLastPageIndex(i) 2, i runs 0..1 and j runs 0..2. Null entries are skipped,
                // and each entry found adds its region id, article key, long id and article id to
                // one set.
                for (int i = 0; i < readingSession.getIssueCount() + 1; i++) {
                    for (int j = 0; j < readingSession.getLastPageIndex(i) + 1; j++) {
                        ArticleInfo articleInfo = readingSession.getArticle(i, j);
                        if (articleInfo != null) {
                            hashSet.add(articleInfo.regionId);
                            hashSet.add(articleInfo.articleKey);
                            hashSet.add(articleInfo.articleIdLong);
                            hashSet.add(articleInfo.articleId);
                        }
                    }
                }
                // Each layout article's related group (both flags true) is scanned. When a
                // member's title equals an entry in the set, that member becomes the main article
                // and every member of the group is flagged inRadioGroup. contains uses equals, so
                // a title matches only an entry of equal type and value.
                for (Article layoutArticle : issueLayout.getArticles()) {
                    List<Article> relatedArticles = layoutArticle.getRelatedArticles(true, true);
                    for (Article relatedArticle : relatedArticles) {
                        if (hashSet.contains(relatedArticle.title)) {
                            relatedArticle.isMainArticle = true;
                            for (Article groupArticle : relatedArticles) {
                                groupArticle.inRadioGroup = true;
                            }
                        }
                    }
                }
                return;
        }
    }

    public PageViewActionConsumer(NewspaperView newspaperView, int kind) {
        this.kind = kind;
        this.target = newspaperView;
    }
}
