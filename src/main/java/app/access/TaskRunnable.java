/*
 * RxJava Action whose run performs one of three completion steps on the stored target, chosen by
 * kind: release a CountDownLatch, clear a HotspotManager's fetching flag, or finish a campaign
 * gift subscription in a CampaignGiftViewHolder.
 */
package app.access;

import app.activity.CommentsCallback;
import app.di.ServiceLocator;
import app.feed.CampaignGiftViewHolder;
import app.ui.articleactions.ArticleActionCallbacks;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import hotspot.HotspotManager;

import java.util.concurrent.CountDownLatch;

public final class TaskRunnable implements io.reactivex.functions.Action {

    public final int kind;

    public final Object target;

    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                CountDownLatch isCurrentProfileLoaded = (CountDownLatch) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(isCurrentProfileLoaded, "$isCurrentProfileLoaded");
                // Lowers the latch count by one, releasing threads blocked in await once it
                // reaches zero.
                isCurrentProfileLoaded.countDown();
                break;
            }
            case 1: {
                HotspotManager manager = (HotspotManager) target;
                manager.fetching = false;
                break;
            }
            default: {
                CampaignGiftViewHolder holder = (CampaignGiftViewHolder) target;
                // Marks the gift as subscribing before reloading its newspaper by cid; the loaded
                // result goes to a CommentsCallback of kind 3 and is delivered on the main thread.
                holder.gift.subscribing = true;
                io.reactivex.disposables.CompositeDisposable compositeDisposable = holder.disposables;
                io.reactivex.Single subscribe = ServiceLocator.getInstance().getCatalogRepository().loadNewspaper(holder.gift.newspaper.cid).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                CommentsCallback success = new CommentsCallback(holder, 3);
                // With ON_ERROR_MISSING, a load failure is passed to RxJavaPlugins.onError wrapped
                // in OnErrorNotImplementedException, which by default crashes the app.
                io.reactivex.functions.Consumer<Throwable> failure = io.reactivex.internal.functions.Functions.ON_ERROR_MISSING;
                io.reactivex.internal.observers.ConsumerSingleObserver consumerObserver = new io.reactivex.internal.observers.ConsumerSingleObserver<>(success, failure);
                subscribe.subscribe(consumerObserver);
                // Tracking the observer in the holder's CompositeDisposable lets it be disposed
                // together with the holder's other subscriptions.
                compositeDisposable.add(consumerObserver);
                // These view updates run right away rather than after the load; 8 is View.GONE,
                // hiding the progress indicator.
                holder.progressView.setVisibility(8);
                holder.button.setText(R.string.menu_issue_open);
                holder.refresh();
                ArticleActionCallbacks articleActionCallbacks = holder.callbacks;
                if (articleActionCallbacks != null) {
                    NewspaperInfo newspaperInfo = holder.gift.newspaper;
                    if (newspaperInfo != null) {
                        articleActionCallbacks.onNewspaperSelected(newspaperInfo);
                        break;
                    }
                }
                break;
            }
        }
    }
}
