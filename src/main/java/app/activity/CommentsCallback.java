/*
 * Implements both an RxJava Consumer and an RxJava Function, with an int kind that selects the
 * behaviour and the type target is cast to. As a Consumer it reacts to an emitted value: it
 * reloads a presenter's catalog after manual sign-in, stores collections JSON in a popup, reports
 * a comments error, fills a gift message, or updates an article session and posts an event. As a
 * Function it either forwards to a Kotlin Function1 with a cast result or turns an error into a
 * delay timer or the same error, using a RetryPolicy. The same kind number means different things
 * in accept and apply.
 */
package app.activity;

import android.widget.Toast;

import app.access.Optional;
import app.collection.load.ServiceCollectionLoader;
import app.di.AppContainer;
import app.events.ArticleEvent;
import app.events.ManualSignInEvent;
import app.feed.CampaignGiftViewHolder;
import app.reader.actions.SmartPopupWindow;
import app.events.EventBus;
import app.rx.RetryPolicy;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.SingleSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import issue.access.IssueAccessStatus;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

public final class CommentsCallback implements Consumer, Function {
    public final int kind;
    public final Object target;

    @Override
    public void accept(Object obj) {
        // Each kind expects its own target and value types, and a mismatch throws
        // ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                {
                    LibraryServicePresenter presenter = (LibraryServicePresenter) this.target;
                    ManualSignInEvent event = (ManualSignInEvent) obj;
                    Service service = event.service;
                    // All three checks must pass, so an event with no service, or with an inactive
                    // or unauthorized one, is ignored.
                    if (service != null && service.active && service.isAuthorized()) {
                        presenter.loadCatalog(true);
                    }
                    return;
                }
            case 1:
                {
                    SmartPopupWindow popup = (SmartPopupWindow) this.target;
                    // The popup keeps the latest collections JSON. updateCollections then gets an
                    // empty JsonArray and that same element.
                    popup.collectionsJson = (JsonElement) obj;
                    popup.updateCollections(new JsonArray(), popup.collectionsJson);
                    return;
                }
            case 2:
                {
                    CommentsThreadView view = (CommentsThreadView) this.target;
                    Throwable error = (Throwable) obj;
                    // 8 is View.GONE. The progress view is hidden before a long toast (duration 1)
                    // shows the error's localized message.
                    view.progressView.setVisibility(8);
                    Toast.makeText(view.getContext(), error.getLocalizedMessage(), 1).show();
                    return;
                }
            case 3:
                {
                    CampaignGiftViewHolder holder = (CampaignGiftViewHolder) this.target;
                    Optional optional = (Optional) obj;
                    Publication2 publication = (Publication2) optional.value;
                    // An empty Optional leaves the holder and its view unchanged.
                    if (publication != null) {
                        // The app container must already exist. The publication title is formatted
                        // into the congratulation string.
                        String message = AppContainer.getExistingInstance().appContext
                                .getString(com.evsanor.eldoradonewstimes.android.R.string.gift_congratulation,
                                publication.title);
                        // The text is stored on the gift item as well as set on the message view.
                        holder.giftItem.message = message;
                        holder.messageView.setText(message);
                    }
                    return;
                }
            default:
                {
                    ServiceCollectionLoader loader = (ServiceCollectionLoader) this.target;
                    JsonElement element = (JsonElement) obj;
                    // element must be a JSON object, or getAsJsonObject throws. Only its
                    // "collections" member is used: the ids of the collections that hold the
                    // loader's article.
                    loader.session.setIdsFromJson(element.getAsJsonObject().getAsJsonArray("collections"));
                    // The ids are set before the event is posted, so subscribers receive a session
                    // that already holds them.
                    EventBus.INSTANCE.post(new ArticleEvent(loader.session));
                    return;
                }
        }
    }

    @Override
    public Object apply(Object t) {
        // Kinds 0 to 5 apply the Function1 held in target. Each cast throws ClassCastException
        // if the function returns another type.
        switch (this.kind) {
            case 0:
                return (List) ((Function1) this.target).invoke(t);
            case 1:
                return (IssueAccessStatus) ((Function1) this.target).invoke(t);
            case 2:
                return (List) ((Function1) this.target).invoke(t);
            case 3:
                return (SingleSource) ((Function1) this.target).invoke(t);
            case 4:
                return (SingleSource) ((Function1) this.target).invoke(t);
            case 5:
                return (List) ((Function1) this.target).invoke(t);
            default:
                {
                    // Waits before the next attempt while retries remain, otherwise passes the error on.
                    RetryPolicy policy = (RetryPolicy) this.target;
                    Throwable error = (Throwable) t;
                    Flowable result;
                    // retryCount lives on the shared policy and is incremented before the
                    // comparison. With maxRetries 3, the first two errors return a timer and the
                    // third returns the error.
                    if (++policy.retryCount < policy.maxRetries) {
                        long delay = policy.delayMillis;
                        TimeUnit unit = TimeUnit.MILLISECONDS;
                        Scheduler scheduler = Schedulers.computation();
                        Objects.requireNonNull(unit, "unit is null");
                        Objects.requireNonNull(scheduler, "scheduler is null");
                        // Math.max turns a negative delay into 0. The Flowable emits once, after
                        // the delay, on the computation scheduler.
                        result = Flowable.timer(Math.max(0L, delay), unit, scheduler);
                    } else {
                        Objects.requireNonNull(error, "throwable is null");
                        // The returned Flowable fails with the very Throwable it received.
                        result = Flowable.error(error);
                    }
                    return result;
                }
        }
    }

    public CommentsCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
