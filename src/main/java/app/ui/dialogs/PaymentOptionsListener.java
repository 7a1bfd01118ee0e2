package app.ui.dialogs;

import analytics3.ConsumerAdapter2;
import analytics3.SwitchingCallback;

import app.analytics3.AnalyticsTracker;

import android.graphics.Bitmap;

import auth.CallableAdapter;

import billing.BillingService;
import billing.OrderHistoryRequest;

import com.bumptech.glide.RequestBuilder;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;
import com.evsanor.dravino.android.core.catalog.CatalogItem;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;

import handlers.ItemBinder;

import java.util.Objects;

import mappers.MapperAdapter;

import paymentmodel.BitmapTarget;

import app.premium.ErrorResultHandler;
import app.premium.OrderHistoryFilter;
import purchase.PurchaseViewModel;
import app.premium.ReceiptResultHandler;

import app.access.DefaultInstance;

import image.loader.IssueThumbnailRequest;

/**
 * Routes item binder callbacks to the fragment's view model.
 */
public final class PaymentOptionsListener implements ItemBinder.Listener {
    public final PaymentOptionsFragment fragment;

    public PaymentOptionsListener(PaymentOptionsFragment paymentOptionsFragment) {
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final void loadIssueImage(IssueThumbnailRequest issueThumbnailRequest, sr.l<? super Bitmap, kotlin.Unit> callback) {
        p1.f_2 activity = this.fragment.getActivity();
        // With no activity the image is not requested and the callback is never called.
        if (activity != null) {
            PaymentOptionsFragment paymentOptionsFragment = this.fragment;
            PaymentOptionsFragment.Companion companion = PaymentOptionsFragment.Companion;
            paymentOptionsFragment.getViewModel();
            RequestBuilder<Bitmap> requestBuilder = issueThumbnailRequest.loadBitmap(activity);
            int width = issueThumbnailRequest.getWidth();
            // The target is given the requested width along with the callback.
            requestBuilder.P(new BitmapTarget(callback, width), null, requestBuilder, b6.e_2.a);
        }
    }

    @Override
    public final void onPurchaseBundle(Bundle bundle) {
        PurchaseViewModel viewModel = this.fragment.getViewModel();
        p1.f_2 requireActivity = this.fragment.requireActivity();
        // A null info means a plain bundle purchase. onPurchaseNewspaper passes the newspaper info
        // instead.
        viewModel.startPurchase(requireActivity, bundle, null);
    }

    @Override
    public final void onPurchaseNewspaper(NewspaperBundleInfo info, Bundle bundle) {
        PurchaseViewModel viewModel = this.fragment.getViewModel();
        p1.f_2 requireActivity = this.fragment.requireActivity();
        viewModel.startPurchase(requireActivity, bundle, info);
    }

    @Override
    public final void onPurchaseProduct(IapProduct product) {
        PurchaseViewModel viewModel = this.fragment.getViewModel();
        p1.f_2 requireActivity = this.fragment.requireActivity();
        viewModel.purchaseProduct(requireActivity, product);
    }

    @Override
    public final void refreshSubscription() {
        PurchaseViewModel viewModel = this.fragment.getViewModel();
        CatalogItem catalogItem = viewModel.getCatalogItem();
        // Analytics is recorded only when a catalog item is known. The refresh runs either way.
        if (catalogItem != null) {
            AnalyticsTracker tracker = viewModel.analyticsTracker;
            String cid = catalogItem.cid;
            String slug = catalogItem.getSlug();
            tracker.onRefreshSubscription(cid, slug);
        }
        // The purchase result is reset before the refresh starts.
        viewModel.purchaseResultData.k(DefaultInstance.INSTANCE);
        BillingService billingService = viewModel.billingService;
        // With no billing service this throws here, before any request is built.
        Objects.requireNonNull(billingService);
        fq.v statusSingle = fq.v.h(new CallableAdapter(billingService, 1));
        OrderHistoryRequest orderHistoryRequest = new OrderHistoryRequest(billingService);
        fq.v historySingle = statusSingle.o(new MapperAdapter(orderHistoryRequest, 1));
        OrderHistoryFilter orderHistoryFilter = new OrderHistoryFilter(viewModel);
        // Order: billing status, then order history, then the view model's filter, subscribed on
        // io.reactivex.schedulers.Schedulers.io() and observed on io.reactivex.android.schedulers.AndroidSchedulers.mainThread().
        fq.v resultSingle = historySingle.o(new SwitchingCallback(orderHistoryFilter, 2)).D(io.reactivex.schedulers.Schedulers.io()).u(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        ReceiptResultHandler receiptResultHandler = new ReceiptResultHandler(viewModel);
        ConsumerAdapter2 onSuccess = new ConsumerAdapter2(receiptResultHandler, 5);
        ErrorResultHandler errorResultHandler = new ErrorResultHandler(viewModel);
        hq.b_2 disposable = resultSingle.B(onSuccess, new DispatchingMapper(errorResultHandler, 4));
        // Stored in the view model's subscriptions, so it ends when they are cleared.
        viewModel.subscriptions.b(disposable);
    }
}
