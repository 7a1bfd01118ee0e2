/*
 * Callbacks for unrelated RxJava flows: handing a created service to authorization, caching
 * articles, sharing comment text, mapping analytics errors to a default, building render streams,
 * paging search results, activating library items and querying purchases.
 */
package app.auth;

import app.analytics3.AnalyticsTracker;
import app.billing.BillingService;
import app.billing.PurchaseQueryCallback;
import app.catalog6.ArticleApi;
import app.di.AppContainer;
import app.analytics2.KymAnalyticsConfig;
import app.feed.items.EndOfResultsItem;
import app.feed.items.NoResultsItem;
import app.homefeed2.SearchFeed;
import app.issue.Article;
import app.issue2.LibraryItemDownloader;
import app.render.RenderRequestSource;
import app.sharing.SharingHelper;
import util.CoroutineUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;
import navigation.PageController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * One class serves several callbacks. kind picks the behaviour in accept, apply and subscribe, and target
 * and the argument must have the types that kind casts to.
 */
public final class FlowCallbacks implements io.reactivex.functions.Consumer, io.reactivex.functions.Function, io.reactivex.SingleOnSubscribe {
    public final int kind;
    public final Object target;

    public FlowCallbacks(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void accept(Object p1) {
        switch (kind) {
            case 0: {
                AuthorizationController owner = (AuthorizationController)target;
                // Taking the service here lets confirmInternalMemory(true) later report it as
                // created, either after the storage prompt or at once.
                owner.service = (Service)p1;
                owner.confirmInternalMemory(true);
                return;
            }
            // Pairs the target string with the delivered article in the shared cache list.
            case 1: ArticleApi.cachedItems.add(new ArticleApi.ArticleKey((String) target, (Article) p1)); return;
            default:
                BaseCommentsThreadView view = (BaseCommentsThreadView) target;
                String text = ((String) p1);
                // The comment text is shared from the activity that hosts the view, and the share
                // is then logged with the article's slug.
                SharingHelper.shareText(PageController.getActivity(view.getContext()), text);
                var cacheHelper = AppContainer.getExistingInstance().cacheHelper;
                cacheHelper.logShare(AnalyticsTracker.ContentType.Comment, view.article.getSlug());
        }
    }

    @Override public final Object apply(Object p1) {
        switch (kind) {
            case 0: {
                // Acts as an error-to-value mapper: the throwable is only null-checked and the
                // fallback config is returned in its place.
                KymAnalyticsConfig fallback = (KymAnalyticsConfig) target;
                Throwable it = ((Throwable)p1);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                return fallback;
            }
            case 1: {
                BaseRenderView.PageRenderer renderer = (BaseRenderView.PageRenderer) target;
                BaseRenderView.RenderRequest request = (BaseRenderView.RenderRequest) p1;
                Objects.requireNonNull(renderer);
                RenderRequestSource source = new RenderRequestSource(renderer, request);
                // LATEST backpressure keeps only the newest pending render when the consumer falls
                // behind.
                io.reactivex.BackpressureStrategy mode = io.reactivex.BackpressureStrategy.LATEST;
                Objects.requireNonNull(mode, "mode is null");
                return new io.reactivex.internal.operators.flowable.FlowableCreate<>(source, mode);
            }
            case 2: {
                SearchFeed feed = (SearchFeed) target;
                JsonElement element = (JsonElement) p1;
                Objects.requireNonNull(feed);
                // getAsJsonObject throws if the element is not a JSON object, so the response must
                // be an object.
                JsonObject asJsonObject = element.getAsJsonObject();
                io.reactivex.Observable result;
                if (asJsonObject.has("Items")) {
                    JsonElement items = asJsonObject.get("Items");
                    if (items.isJsonArray() && items.getAsJsonArray().size() > 0) {
                        // offset (the next request's start row) grows only by pages that had
                        // items. That way an empty first page shows NoResultsItem, and a later
                        // empty page shows EndOfResultsItem.
                        feed.offset += items.getAsJsonArray().size();
                        result = feed.parseItems(items.getAsJsonArray(), new app.homefeed2.SearchParams()).toObservable();
                    } else {
                        // An empty or non-array Items ends the feed (isLoaded reports hasMore).
                        feed.hasMore = true;
                        ArrayList list = new ArrayList<>();
                        if (feed.offset == 0) {
                            list.add(new NoResultsItem());
                        } else {
                            list.add(new EndOfResultsItem());
                        }
                        result = io.reactivex.Observable.just(list);
                    }
                } else {
                    // A response without an "Items" key becomes an error carrying an IOException
                    // instead of a page.
                    result = io.reactivex.Observable.error(new IOException("Something went wrong"));
                }
                return result;
            }
            default:
                // Delegates to the Function1 in target and casts its result to int[].
                return (int[]) CoroutineUtil.invokeChecked((kotlin.jvm.functions.Function1) target, "$tmp0", p1, "p0", p1);
        }
    }

    @Override public final void subscribe(io.reactivex.SingleEmitter promise) {
        switch (kind) {
            case 0: {
                var task = (LibraryItemDownloader) target;
                // activate runs on whatever thread subscribes, and its result completes the
                // Single.
                Boolean activated = task.activate();
                promise.onSuccess(activated);
                return;
            }
            default:
                var owner = (BillingService) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(owner, "this$0");
                com.android.billingclient.api.QueryPurchasesParams params = com.android.billingclient.api.QueryPurchasesParams.newBuilder()
                        .setProductType(com.android.billingclient.api.BillingClient.ProductType.INAPP).build();
                // The query is asynchronous; PurchaseQueryCallback holds the emitter and completes
                // the Single once results arrive.
                owner.billingClient.queryPurchasesAsync(params, new PurchaseQueryCallback(owner, promise));
        }
    }


}
