package wl;

import app.di.AppContainer;

import android.graphics.Bitmap;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import d8.PlayerEventFilters;

import app.player.PlayerEventFilter;

import app.article.views.ArticleLayoutHelper;

import io.reactivex.Single;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;

import io.reactivex.internal.observers.ConsumerSingleObserver;

import ql.ArticleTransition;
import ql.RadioTransitionEnd;

import playback.PlaybackEvent;
import playback.PlaybackState;

import reader.state.ArticleInfo;
import reader.state.ArticleItem;
import reader.state.ArticleSection;

import io.reactivex.internal.operators.single.SingleFromCallable;

/**
 * Shared state for presenters: subjects for items, transitions and bitmaps, plus one disposable
 * container. Subclasses move the position and report each move through dispatch().
 */
public abstract class BasePresenter
{
    public CompositeDisposable disposables;
    public PlayerEventFilter scheduler;
    public ArticleLayoutHelper repository;
    public Subject<ArticleItem> issueSubject;
    public Subject<ArticleTransition> actionSubject;
    public Subject<Bitmap> bitmapSubject;
    /**
     * The moves as the radio session plays them: the end of the issue, or an article the filter
     * (scheduler) refuses, e.g. one not bought, stops; any other move plays its article.
     */
    public Observable<PlaybackEvent> onDemandActions;
    /** The loaded items (issueSubject), the latest one replayed to a late subscriber. */
    public Observable<ArticleItem> updates;

    public BasePresenter() {
        super();
        this.scheduler = PlayerEventFilters.DEFAULT;
        this.issueSubject = PublishSubject.create();
        Subject<ArticleTransition> obj4 = PublishSubject.create();
        this.actionSubject = obj4;
        Subject<Bitmap> obj2 = PublishSubject.create();
        this.bitmapSubject = obj2;
        this.disposables = new CompositeDisposable();
        // Used to find the page region when an image has to be produced offline.
        this.repository = AppContainer.getExistingInstance().sessionProvider.get();
        this.onDemandActions = this.actionSubject.map(action -> new PlaybackEvent(
                action.transition == RadioTransitionEnd.INSTANCE || !this.scheduler.onEvent(action.articleInfo)
                        ? PlaybackState.STOPPED : PlaybackState.PLAYING, action.articleInfo));
        // Connected at once: subclasses emit their first item while they are constructed.
        this.updates = this.issueSubject.replay(1).autoConnect(0);
    }

    /**
     * The image load runs on IO and is delivered to bitmapSubject on the main thread. The
     * transition is emitted at once, before the image arrives.
     */
    public final void dispatch(ArticleTransition action) {
        ArticleInfo articleInfo = action.articleInfo;
        CompositeDisposable disposable = this.disposables;
        Single cs = new SingleFromCallable<>(new PageImageCallable(this, articleInfo, 0)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ResultConsumer(this, 0), ErrorConsumer.LOG_ERRORS);
        cs.subscribe(observer);
        disposable.add(observer);
        this.actionSubject.onNext(action);
    }

    public abstract boolean isAvailable();

    public abstract String getTitle();

    public abstract int getArticleIndex();

    public abstract List<ArticleInfo> getSectionArticles(int integer);

    public abstract int getSectionIndex();

    public abstract List<ArticleSection> getSections();

    public abstract void setSection(int integer);

    public abstract void share();

    public abstract void nextArticle();

    public abstract void nextSection();

    public abstract void previousArticle();

    public abstract void previousSection();

    public abstract void autoAdvance();

    public abstract void saveState();

    /** The language of the spoken text; the presenters' getTitle() returns that language code. */
    public String getLanguage() {
        return getTitle();
    }

    /** True when the articles are read on the device (isAvailable()); otherwise their audio streams. */
    public boolean isCached() {
        return isAvailable();
    }

    public void previous() {
        previousArticle();
    }

    public void next() {
        nextArticle();
    }

    /** The track finished: the radio moves on by itself. */
    public void onTrackCompleted() {
        autoAdvance();
    }
}
