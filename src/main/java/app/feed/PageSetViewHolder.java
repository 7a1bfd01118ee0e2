package app.feed;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.views.PageSetView;
import com.evsanor.dravino.android.view.AvatarView;

import app.catalog6.PageSetApi;
import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.events.EventBus;
import app.events.types.PageSetEvent;
import feed.items.FeedItem;
import feed.items.SummaryItem;
import glide.GlideAppModule;
import app.menus.ContextMenuClickListener;
import social.gift.Bookmark;
import app.reader.actions.ReadingMode;
import app.rx.EventConsumer;
import app.ui.articleactions.ArticleActionCallbacks;
import auth.DispatchAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFlatMap;
import theme.FeedTheme;

/**
 * Feed card for a shared page set. Everything added to disposables during bind is disposed in
 * recycle, so pending loads and event listens end with the bound item.
 */
public final class PageSetViewHolder extends FeedViewHolder {
    public static final int TYPE_DEFAULT = 0;
    /** The default view type, under the name the dispatch adapters read. */
    public static final int TYPE = TYPE_DEFAULT;
    public AvatarView avatar;
    public View contextMenu;
    public CompositeDisposable disposables;
    public TextView owner;
    public PageSetView pagesFrame;
    public Service service;

    public PageSetViewHolder(View itemView) {
        super(itemView);
        this.disposables = new CompositeDisposable();
        this.owner = (TextView) itemView.findViewById(R.id.owner);
        this.pagesFrame = (PageSetView) itemView.findViewById(R.id.pages_frame);
        this.avatar = (AvatarView) itemView.findViewById(R.id.avatar);
        this.contextMenu = itemView.findViewById(R.id.image_contextMenu);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks articlePagerListener, FeedTheme theme, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        SummaryItem pageSetFeedItem = (SummaryItem) feedItem;
        this.service = service;
        Bookmark item = pageSetFeedItem.summary;
        // If the bookmark service already knows the newspaper, its text direction is used at once
        // and no request is made.
        Publication2 newspaper = AppContainer.getExistingInstance().getBookmarkService().findNewspaper(null, item.coverId);
        if (newspaper != null) {
            bindPageSet(item, newspaper.isRightToLeft, articlePagerListener, articlePreviewLayoutManager);
        } else {
            // The text direction is not known locally, so it is loaded before the pages are shown.
            Single request = new SingleFlatMap<>(PageSetApi.getPageSet(service, item.fallbackId), new DispatchAdapter(service, 7)).observeOn(AndroidSchedulers.mainThread());
            // Success binds with the response's direction. Failure logs and binds left to right.
            // Either way, bindPageSet runs once per request.
            ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new SuccessConsumer(this, item, articlePagerListener, articlePreviewLayoutManager), new ErrorConsumer(this, item, articlePagerListener, articlePreviewLayoutManager));
            request.subscribe(observer);
            // Registering the observer lets recycle cancel a request still in flight, so a late
            // response cannot bind into a recycled holder.
            this.disposables.add(observer);
        }
        // Each bind adds another PageSetEvent subscription. The clear in recycle removes all of
        // them.
        this.disposables.add(EventBus.INSTANCE.listen(PageSetEvent.class).observeOn(AndroidSchedulers.mainThread()).subscribe(EventConsumer.INSTANCE));
    }

    @Override
    public final void recycle() {
        PageSetView pageSetView = this.pagesFrame;
        GlideAppModule.clearView(pageSetView.getContext(), pageSetView.singlePageView);
        AvatarView avatar = this.avatar;
        View view = this.itemView;
        GlideAppModule.clearView(view.getContext(), avatar);
        this.disposables.clear();
    }

    /**
     * Sets owner, pages, avatar and the context menu. isRTL decides the page order in the frame.
     */
    public final void bindPageSet(Bookmark pageSet, boolean isRTL, final ArticleActionCallbacks listener, ArticleLayoutHelper layoutManager) {
        this.owner.setText(pageSet.ownerNickname);
        this.pagesFrame.populate(pageSet.pages, pageSet.firstPage, isRTL, true, listener, layoutManager);
        this.avatar.setAvatar(pageSet.ownerNickname, pageSet.ownerPhotoUrl);
        View view = this.contextMenu;
        view.setOnClickListener(new ContextMenuClickListener(this, listener, pageSet, 1));
    }
}
