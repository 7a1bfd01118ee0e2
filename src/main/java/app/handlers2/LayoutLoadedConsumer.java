/*
 * Reacts to a loaded IssueLayout by setting up a NewspaperView for it and showing the issue.
 * Nothing runs once the view is finishing, and a missing-files error is shown instead when there
 * is no issue or its number is not positive. Otherwise the code decides on double-page display,
 * applies the page or article from the launching intent, and starts background fetches for article
 * data and radio articles. It then copies the layout to the library's copy of the issue, wires the
 * page sliders and schedules toolbar and tooltip timing. The redraw flag is passed to showContent
 * and also forces a final postInvalidate.
 */
package app.handlers2;

import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.pageslider.PageSliderView;

import app.access.NetworkUtils;
import app.issue.Article;
import app.issue.IssueLayout;
import app.issue2.Issue;
import app.results.NewspaperResultConsumer;
import app.util.DeviceUtils;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.completable.CompletableFromSingle;
import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.schedulers.Schedulers;

public final class LayoutLoadedConsumer implements Consumer {
    public final NewspaperView newspaperView;
    /**
     * Passed on to showContent; when true, accept also invalidates the render view at the end.
     */
    public final boolean redraw;

    public LayoutLoadedConsumer(NewspaperView newspaperView, boolean redraw) {
        this.newspaperView = newspaperView;
        this.redraw = redraw;
    }

    @Override
    public final void accept(Object obj) {
        int maxSide;
        NewspaperView newspaperView = this.newspaperView;
        boolean redraw = this.redraw;
        IssueLayout issueLayout = (IssueLayout) obj;
        Log.v(newspaperView.tag, "On layout loaded : " + issueLayout.toString());
        // A layout that arrives after the activity started finishing changes nothing.
        if (!newspaperView.isFinishing()) {
            if (newspaperView.issue != null && newspaperView.issue.getIssueNumber() > 2) {
                // maxSide is the longer side of the render view, while the spread width below is
                // scaled by the shorter side.
                if (newspaperView.renderView.getHeight() > newspaperView.renderView.getWidth()) {
                    maxSide = newspaperView.renderView.getHeight();
                } else {
                    maxSide = newspaperView.renderView.getWidth();
                }
                // Width of pages 2 and 3 side by side, scaled to the view's shorter side
                int spreadWidth = (int) ((((float) (newspaperView.renderView.getHeight() < newspaperView.renderView.getWidth() ? newspaperView.renderView.getHeight() : newspaperView.renderView.getWidth())) / ((float) newspaperView.issue.layout.getPage(2).size.height)) * ((float) (newspaperView.issue.layout.getPage(2).size.width + newspaperView.issue.layout.getPage(3).size.width)));
                // Example: view 1000x1600, page 2 height 2000, pages 2 and 3 each 1500 wide. Then
                // 1000 / 2000 * 3000 = 1500 > 0.7 * 1600 = 1120, so keepDoublePage is true.
                newspaperView.keepDoublePage = ((double) spreadWidth) > ((double) maxSide) * 0.7d;
            }
            Issue issue = newspaperView.issue;
            // This check comes after the double-page step, which skips a null issue on its own.
            if (issue == null || issue.getIssueNumber() <= 0) {
                newspaperView.showMissingFilesError();
                return;
            }
            newspaperView.updateToolbars();
            // initialized is read and then cleared, so restorePage runs at most once each time the
            // flag is set.
            boolean shouldRestore = newspaperView.initialized;
            newspaperView.initialized = false;
            newspaperView.progressView.setVisibility(8);
            BaseBundle extras = newspaperView.getIntent().getExtras();
            // A page_number extra sets the page directly. An article_id extra schedules a
            // highlight of that article and moves to the article's page only when no page_number
            // was given. With page_number 5 and an article on page 3, the reader opens on page 5.
            if (extras != null) {
                boolean containsKey = extras.containsKey("page_number");
                if (containsKey) {
                    newspaperView.currentPage = extras.getInt("page_number");
                }
                if (extras.containsKey("article_id")) {
                    Article article = newspaperView.issue.layout.findArticle(extras.getString("article_id"));
                    if (article != null) {
                        if (!containsKey) {
                            newspaperView.currentPage = article.page.number;
                        }
                        newspaperView.scheduleArticleHighlight(article, false);
                    }
                }
            }
            if (shouldRestore) {
                newspaperView.restorePage();
            }
            // If the layout has legacy article data, network and radio work starts and the toolbar
            // marks the layout as available before content is shown. Otherwise the toolbar is
            // marked as having no layout, and content is still shown.
            IssueLayout issueLayout2 = newspaperView.issue.layout;
            if (issueLayout2 != null && issueLayout2.hasArticlesLegacy()) {
                // This runs only for a connected, non-anonymous session. NewspaperCallable runs on
                // the io scheduler, NewspaperResultConsumer gets its result on the main thread,
                // errors are dropped by an empty consumer, and the observer joins uiDisposables so
                // it is disposed with them.
                if (NetworkUtils.isConnected() && !newspaperView.sessionManager.isAnonymous()) {
                    CompositeDisposable disposables = newspaperView.uiDisposables;
                    NewspaperCallable newspaperCallable = new NewspaperCallable(newspaperView, 0);
                    Single deferred = new SingleFromCallable<>(newspaperCallable).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    NewspaperResultConsumer resultConsumer = new NewspaperResultConsumer(newspaperView, 0);
                    Consumer<Throwable> errorHandler = Functions.emptyConsumer();
                    ConsumerSingleObserver consumerObserver2 = new ConsumerSingleObserver<>(resultConsumer, errorHandler);
                    deferred.subscribe(consumerObserver2);
                    disposables.add(consumerObserver2);
                }
                // Radio articles are fetched only when the issue supports radio and the user has
                // not hidden it. On success, PageViewActionConsumer kind 1 marks the radio
                // articles in the layout. onErrorComplete turns any failure into plain completion,
                // so no error surfaces from this chain.
                if (newspaperView.issue.isRadioSupported() && !newspaperView.settings.isRadioHidden()) {
                    CompositeDisposable disposables = newspaperView.uiDisposables;
                    Single radioArticles = newspaperView.radioRepository.fetchRadioIssue(newspaperView.issue.getCid(), newspaperView.issue.getIssueDate(), newspaperView.serviceManager.getService(newspaperView.issue.getServiceName()));
                    PageViewActionConsumer pageViewActionConsumer = new PageViewActionConsumer(newspaperView, 1);
                    SingleDoOnSuccess successHook = new SingleDoOnSuccess<>(radioArticles, pageViewActionConsumer);
                    CompletableFromSingle completion = new CompletableFromSingle<>(successHook);
                    disposables.add(completion.onErrorComplete().subscribe(NoOpRunnable.INSTANCE, IgnoreErrorConsumer.INSTANCE));
                }
                // The library's stored item gets the same layout object, so lookups through the
                // library see the loaded layout. If the item is not in the library, nothing is
                // copied.
                Issue storedIssue = newspaperView.library.findItem(newspaperView.issue.getItemId());
                if (storedIssue != null) {
                    storedIssue.layout = newspaperView.issue.layout;
                }
                newspaperView.showContent(redraw);
                newspaperView.pageToolbar.getState().layoutAvailable = true;
                newspaperView.pageToolbar.update();
            } else {
                newspaperView.pageToolbar.getState().layoutAvailable = false;
                newspaperView.pageToolbar.update();
                newspaperView.showContent(redraw);
            }
            // Slider setup runs only when the compact slider exists. The full slider is optional
            // and, when present, is opened as well.
            if (newspaperView.pageSliderCompact != null) {
                PageSliderView pageSliderView = newspaperView.pageSlider;
                if (pageSliderView != null) {
                    pageSliderView.setDocument(newspaperView.issue);
                    newspaperView.pageSlider.setOpen(true);
                }
                newspaperView.pageSliderCompact.setDocument(newspaperView.issue);
                NewspaperViewRef pageSliderHost = new NewspaperViewRef(newspaperView);
                // A restored article id reopens that article's text; an id not found in the layout
                // is skipped.
                if (!TextUtils.isEmpty(newspaperView.restoredArticleId)) {
                    Article pendingArticle = newspaperView.issue.layout.findArticle(newspaperView.restoredArticleId);
                    if (pendingArticle != null) {
                        newspaperView.openArticleText(pendingArticle);
                    }
                }
                // Both sliders share one NewspaperViewRef host.
                newspaperView.pageSliderCompact.newspaperHost = pageSliderHost;
                PageSliderView pageSliderView2 = newspaperView.pageSlider;
                if (pageSliderView2 != null) {
                    pageSliderView2.newspaperHost = pageSliderHost;
                }
            }
            // isFinishing is checked again before delayed work is posted on the main handler, so
            // no callbacks are scheduled for a finishing activity.
            if (!newspaperView.isFinishing()) {
                // The highlight tooltip shows at once and hides after 4000 ms, and the toolbar hide
                // posts after 2000 ms on the main handler.
                if (newspaperView.highlightTooltip != null) newspaperView.highlightTooltip.update(0L);
                DeviceUtils.getMainHandler().removeCallbacks(newspaperView.hideToolbarRunnable);
                DeviceUtils.getMainHandler().postDelayed(newspaperView.showToolbarRunnable, 2000L);
                if (newspaperView.highlightTooltip != null) newspaperView.highlightTooltip.update(4000L);
                if (redraw) {
                    newspaperView.renderView.postInvalidate();
                }
                // refreshState runs last, after content, sliders and toolbars are set up.
                newspaperView.refreshState();
            }
        }
    }
}
