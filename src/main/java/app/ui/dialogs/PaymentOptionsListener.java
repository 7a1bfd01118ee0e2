/*
 * Receives actions from the list's item binder and forwards each one to the fragment's view model:
 * image loads, bundle, newspaper and product purchases, and a subscription refresh. Purchase calls
 * pass the fragment's activity from requireActivity, which throws IllegalStateException if the
 * fragment is not attached. refreshSubscription builds its own billing chain, and the view model
 * keeps that chain's disposable.
 */
package app.ui.dialogs;

import analytics3.ConsumerAdapter2;
import analytics3.SwitchingCallback;

import app.analytics3.AnalyticsTracker;

import android.graphics.Bitmap;

import auth.CallableAdapter;

import app.billing.BillingService;
import billing.OrderHistoryRequest;

import com.bumptech.glide.RequestBuilder;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;

import handlers.ItemBinder;

import java.util.Objects;

import mappers.MapperAdapter;

import paymentmodel.BitmapTarget;

import app.premium.ErrorResultHandler;
import app.premium.OrderHistoryFilter;
import app.premium.PaymentViewModel;
import app.premium.ReceiptResultHandler;

import app.access.DefaultInstance;

import image.loader.IssueThumbnailRequest;

public final class PaymentOptionsListener implements ItemBinder.Listener {
    public final PaymentOptionsFragment fragment;

    public PaymentOptionsListener(PaymentOptionsFragment paymentOptionsFragment) {
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final void loadIssueImage(IssueThumbnailRequest issueThumbnailRequest, kotlin.jvm.functions.Function1<? super Bitmap, kotlin.Unit> callback) {
        // When the fragment has no activity, the request is skipped and callback is never invoked,
        // so callers cannot count on a bitmap arriving.
        androidx.fragment.app.FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {
            PaymentOptionsFragment paymentOptionsFragment = this.fragment;
            PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
            paymentOptionsFragment.getViewModel();
            RequestBuilder<Bitmap> requestBuilder = issueThumbnailRequest.loadBitmap(activity);
            int width = issueThumbnailRequest.getTargetSize();
            // Glide loads the bitmap for this activity into a BitmapTarget holding callback and
            // the target size taken from the same request.
            requestBuilder.into(new BitmapTarget(callback, width));
        }
    }

    @Override
    public final void onPurchaseBundle(Bundle bundle) {
        PaymentViewModel viewModel = this.fragment.getViewModel();
        androidx.fragment.app.FragmentActivity requireActivity = this.fragment.requireActivity();
        // A plain bundle purchase passes null where onPurchaseNewspaper passes its
        // NewspaperBundleInfo; both go through the same startPurchase.
        viewModel.startPurchase(requireActivity, bundle, null);
    }

    @Override
    public final void onPurchaseNewspaper(NewspaperBundleInfo info, Bundle bundle) {
        PaymentViewModel viewModel = this.fragment.getViewModel();
        androidx.fragment.app.FragmentActivity requireActivity = this.fragment.requireActivity();
        viewModel.startPurchase(requireActivity, bundle, info);
    }

    @Override
    public final void onPurchaseProduct(IapProduct product) {
        PaymentViewModel viewModel = this.fragment.getViewModel();
        androidx.fragment.app.FragmentActivity requireActivity = this.fragment.requireActivity();
        // Products go through purchaseProduct rather than startPurchase, with the same activity.
        viewModel.purchaseProduct(requireActivity, product);
    }

    @Override
    public final void refreshSubscription() {
        PaymentViewModel viewModel = this.fragment.getViewModel();
        Publication2 catalogItem = viewModel.getCatalogItem();
        // Analytics are recorded only when the view model has a catalog item; the refresh below
        // runs in both cases.
        if (catalogItem != null) {
            AnalyticsTracker tracker = viewModel.analyticsTracker;
            String cid = catalogItem.cid;
            String slug = catalogItem.getSlug();
            tracker.onRefreshSubscription(cid, slug);
        }
        // setValue is a LiveData main-thread call, so refreshSubscription must be called on the
        // main thread. The value is set before any billing work starts.
        viewModel.purchaseResultData.setValue(DefaultInstance.INSTANCE);
        BillingService billingService = viewModel.billingService;
        // A null billingService throws NullPointerException here, before any request is built or
        // subscribed.
        Objects.requireNonNull(billingService);
        // fromCallable defers the billing call until subscription, so the call runs on the io
        // scheduler set below, not on the caller's thread.
        io.reactivex.Single statusSingle = io.reactivex.Single.fromCallable(new CallableAdapter(billingService, 1));
        OrderHistoryRequest orderHistoryRequest = new OrderHistoryRequest(billingService);
        io.reactivex.Single historySingle = statusSingle.flatMap(new MapperAdapter(orderHistoryRequest, 1));
        OrderHistoryFilter orderHistoryFilter = new OrderHistoryFilter(viewModel);
        // Order: billing status, then order history, then the view model's filter, subscribed on
        // io.reactivex.schedulers.Schedulers.io() and observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        io.reactivex.Single resultSingle = historySingle.flatMap(new SwitchingCallback(orderHistoryFilter, 2)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ReceiptResultHandler receiptResultHandler = new ReceiptResultHandler(viewModel);
        ConsumerAdapter2 onSuccess = new ConsumerAdapter2(receiptResultHandler, 5);
        ErrorResultHandler errorResultHandler = new ErrorResultHandler(viewModel);
        // Success goes to ReceiptResultHandler, and an error from any of the three steps goes to
        // ErrorResultHandler, both on the main thread.
        io.reactivex.disposables.Disposable disposable = resultSingle.subscribe(onSuccess, new DispatchingMapper(errorResultHandler, 4));
        // Stored in the view model's disposables, so it ends when they are cleared.
        viewModel.disposables.add(disposable);
    }
}
