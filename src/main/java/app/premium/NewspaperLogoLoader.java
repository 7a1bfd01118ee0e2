/*
 * Loads the newspaper's issue thumbnail as a bitmap and routes it into the payment view model. It
 * acts as a two-argument callback that receives an Activity and a requested size.
 */
package app.premium;

import android.app.Activity;

import app.image.ImageSizeCalculator;

import com.bumptech.glide.RequestBuilder;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import kotlin.Unit;
import image.loader.ImageLoaderManager;
import image.loader.IssueThumbnailRequest;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NewspaperLogoLoader extends Lambda implements Function2 {

    public final NewspaperInfo newspaperInfo;
    public final PaymentViewModel viewModel;

    public NewspaperLogoLoader(NewspaperInfo newspaperInfo, PaymentViewModel paymentPresenter) {
        super(2);
        this.newspaperInfo = newspaperInfo;
        this.viewModel = paymentPresenter;
    }

    @Override
    public final Object invoke(Object activity, Object i) {
        Activity activity1 = (Activity) activity;
        // The size arrives boxed as a Number and is unboxed to int.
        int size = ((Number) i).intValue();
        Intrinsics.checkNotNullParameter(activity1, "glideRequest");
        IssueThumbnailRequest request = new IssueThumbnailRequest(this.newspaperInfo);
        // The request priority comes from the size passed through ImageSizeCalculator.
        request.priority = ImageSizeCalculator.calculateSize(size);
        ImageLoaderManager.ScaleMode scaleMode = ImageLoaderManager.ScaleMode.None;
        // Fit-to-width is turned off for this logo request.
        request.fitWidth = false;

        RequestBuilder request1 = request.loadBitmap(activity1);
        // A new target per call delivers the bitmap into the view model's bitmapData when Glide
        // finishes.
        LogoBitmapTarget target = new LogoBitmapTarget(this.viewModel);
        request1.into(target);
        return Unit.INSTANCE;
    }
}
