/*
 * A ViewModel that holds a one-way event channel exposed as a Flow, mutable screen state and
 * current article fields, and the app-wide PageController taken from AppContainer when the model
 * is constructed.
 */
package app.ralraro;

import app.di.AppContainer;

import app.homefeed2.SimilarStoriesFeed;

import app.issue.Article;

import kotlin.jvm.internal.Intrinsics;

import navigation.PageController;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.channels.Channel;

import kotlinx.coroutines.channels.ChannelKt;

import androidx.lifecycle.ViewModel;

public final class FeedViewModel extends ViewModel {
    public final Channel events;
    public final kotlinx.coroutines.flow.Flow updates;
    public SimilarStoriesFeed screenState;
    public Article currentArticle;
    public final PageController navigationController;

    public FeedViewModel() {
        // Capacity -1 is Kotlin's Channel.CONFLATED: sends never suspend and only the newest
        // unreceived event is kept. SUSPEND is the only overflow setting this capacity accepts.
        Channel channel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
        this.events = channel;
        // receiveAsFlow delivers each event to just one collector, which consumes it on receipt.
        this.updates = kotlinx.coroutines.flow.FlowKt.receiveAsFlow(channel);
        PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
        Intrinsics.checkNotNullExpressionValue(navigationController, "getNavigationController(...)");
        this.navigationController = navigationController;
    }
}
