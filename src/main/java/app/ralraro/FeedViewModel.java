package app.ralraro;

import app.AppContainer;

import app.homefeed2.SimilarStoriesFeed;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

import navigation.PageController;

import ou.b_2;

import ou.f_2;

import ou.i_2;

import t1.u_2;

public final class FeedViewModel extends u_2 {
    public final b_2 events;
    public final pu.b_2 updates;
    public SimilarStoriesFeed screenState;
    public Article currentArticle;
    public final PageController navigationController;

    public FeedViewModel() {
        // events and updates are built on this one channel object.
        f_2 channel = i_2.a(-1, null, 6);
        this.events = (b_2) channel;
        this.updates = new pu.b_2<>(channel);
        // A null navigation controller throws here, so the container must supply one before any
        // FeedViewModel is built.
        PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
        Intrinsics.checkNotNullExpressionValue(navigationController, "getNavigationController(...)");
        this.navigationController = navigationController;
    }
}
