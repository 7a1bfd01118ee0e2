/*
 * Screen for one gift campaign: onCreateView inflates the layout, disables the open button,
 * subscribes a ResultConsumer through NetworkUtils and then calls loadPromoBlock. loadPromoBlock
 * takes the campaign either from a built-in sample or from the promoblock endpoint and hands it,
 * on the main thread, to DetailsEventConsumer or ErrorConsumer. fetchGiftStatus allocates the gift
 * for the current campaign, and the loading flag blocks overlapping requests. onDestroyView
 * releases the stored subscriptions before the base class tears the view down.
 */
package app.callbacks;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.access.NetworkUtils;
import app.books.open.OpenNewspaperHelper;
import app.catalog6.GiftAllocator;
import app.catalog6.GiftCampaignLoader;
import app.fragments.BaseController;
import app.handlers2.DetailsEventConsumer;
import app.loading.ProgressDialogPresenter;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ConsumerSingleObserver;
import io.reactivex.internal.observers.LambdaObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import listeners.ViewClickListener;

import plugins.Plugin;

import app.session.AppSession;

import social.gift.GiftCampaign;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public class GiftedIssueCampaignFragment extends BaseController {
    public static final int requestCode = 0;
    /**
     * Holds only the request started last, either loadPromoBlock's observer or fetchGiftStatus's
     * subscription, so starting one drops the handle to the other; onDestroyView disposes
     * whichever is held.
     */
    public AtomicReference disposable;
    public GiftCampaign issue;
    public Button openButton;
    /**
     * Subscription made in onCreateView through NetworkUtils and disposed in onDestroyView.
     */
    public LambdaObserver promoDisposable;
    public View rootView;
    public View progressView;
    /**
     * When non-null, onDestroyView calls start() on it; no code in this class assigns it.
     */
    public Plugin loader;
    /**
     * Volatile flag set true when an allocation starts; TaskConsumer kind 0 clears it on error so
     * the user can try again.
     */
    public volatile boolean loading = false;
    public CompositeDisposable disposables = new CompositeDisposable();
    public ImageView logoView;
    public ImageView backgroundView;
    public View shadowView;
    public TextView custom1Text;
    public TextView custom2Text;
    public TextView disclaimerText;

    /**
     * Returns at once while an allocation is running, so repeated taps start only one. The issue
     * field must already be set, because its campaignId and issue cid are read without a null
     * check.
     */
    public final void fetchGiftStatus() {
        if (!this.loading) {
            this.loading = true;
            GiftCampaign giftCampaign = this.issue;
            Completable b = GiftAllocator.allocateGift(giftCampaign.campaignId, giftCampaign.issue.cid);
            ProgressDialogPresenter progressDialogPresenter = new ProgressDialogPresenter<>(getActivity());
            // Success goes to DeferredTask kind 0; errors go to TaskConsumer kind 0, which clears
            // loading and shows a connection-error toast.
            this.disposable = (AtomicReference) ((Completable) b.compose(progressDialogPresenter)).subscribe(new DeferredTask(this, 0), new TaskConsumer((Object) this, 0));
        }
    }

    public final void loadPromoBlock() {
        // 0 is View.VISIBLE, so the progress view is shown before either source is chosen.
        this.progressView.setVisibility(0);
        // The "id" argument must be present, because equals is called on it directly.
        String string = getArgs().getString("id");
        Single single;
        // An id of "-1" uses the sample loader on the computation scheduler, delayed by one
        // second, and makes no network call.
        if (string.equals("-1")) {
            GiftCampaignLoader giftCampaignLoader = GiftCampaignLoader.SAMPLE;
            SingleFromCallable source = new SingleFromCallable<>(giftCampaignLoader);
            TimeUnit unit = TimeUnit.SECONDS;
            Scheduler scheduler = Schedulers.computation();
            Objects.requireNonNull(unit, "unit is null");
            Objects.requireNonNull(scheduler, "scheduler is null");
            // The sample campaign arrives after a one second delay, as a network answer would.
            single = source.delay(1L, unit, scheduler).subscribeOn(scheduler);
        } else {
            // Any other id goes into the path: id "42" requests v1/gifts/campaigns/42/promoblock,
            // and GiftCampaignFunction maps the response.
            Single request = new LocaleFormatter(AppSession.current(), String.format("v1/gifts/campaigns/%s/promoblock", string)).execute();
            GiftCampaignFunction mapper = GiftCampaignFunction.INSTANCE;
            single = new SingleMap<>(request, mapper);
        }
        // Both sources deliver on the main thread, so the consumers can update views.
        Single observed = single.observeOn(AndroidSchedulers.mainThread());
        DetailsEventConsumer onSuccess = new DetailsEventConsumer(this, 1);
        ErrorConsumer onError = new ErrorConsumer(this, 0);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(onSuccess, onError);
        observed.subscribe(observer);
        // Kept so that onDestroyView can cancel a request that is still running.
        this.disposable = observer;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_gifted_issue_campaign, viewGroup, false);
        this.rootView = inflate;
        inflate.setOnClickListener(NoOpClickListener.instance);
        this.progressView = this.rootView.findViewById(R.id.progress);
        this.logoView = (ImageView) this.rootView.findViewById(R.id.customLogo);
        Button button = (Button) this.rootView.findViewById(R.id.open_button);
        this.openButton = button;
        button.setOnClickListener(new ViewClickListener(this, 1));
        // The open button starts disabled at half opacity, and ViewClickListener kind 1 handles
        // its clicks.
        this.openButton.setEnabled(false);
        this.openButton.setAlpha(0.5f);
        this.shadowView = this.rootView.findViewById(R.id.customShadow);
        this.backgroundView = (ImageView) this.rootView.findViewById(R.id.imageBackground);
        this.custom1Text = (TextView) this.rootView.findViewById(R.id.userCustom1);
        this.custom2Text = (TextView) this.rootView.findViewById(R.id.userCustom2);
        this.disclaimerText = (TextView) this.rootView.findViewById(R.id.disclaimer);
        // Subscribed before loadPromoBlock starts and disposed again in onDestroyView.
        this.promoDisposable = (LambdaObserver) NetworkUtils.subscribe(new ResultConsumer(this, 0));
        loadPromoBlock();
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        OpenNewspaperHelper.dispose();
        // The field is typed AtomicReference but holds a Disposable, so it is cast back before
        // dispose.
        AtomicReference atomicReference = this.disposable;
        if (atomicReference != null) {
            ((Disposable) atomicReference).dispose();
        }
        LambdaObserver progressObserver = this.promoDisposable;
        if (progressObserver != null) {
            DisposableHelper.dispose(progressObserver);
        }
        Plugin plugin = this.loader;
        if (plugin != null) {
            plugin.start();
        }
        // The base class is called last, after every subscription held here has been released.
        super.onDestroyView();
    }
}
