package handlers;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;

import image.loader.IssueThumbnailRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binds the payment option rows. text is the text the rows show for the current query; setting it
 * does not rebind rows already shown. listener gets the row actions.
 */
public class ItemBinder {
    public String text;
    public Listener listener;

    public ItemBinder(String text) {
        this.text = text;
    }

    /** Row actions of the payment options list. */
    public interface Listener {
        /** Loads an issue cover; the callback gets the bitmap once it is loaded. */
        void loadIssueImage(IssueThumbnailRequest issueThumbnailRequest, Function1<? super Bitmap, Unit> callback);

        void onPurchaseBundle(Bundle bundle);

        void onPurchaseNewspaper(NewspaperBundleInfo info, Bundle bundle);

        void onPurchaseProduct(IapProduct product);

        /** Checks the store again for a subscription bought earlier. */
        void refreshSubscription();
    }
}
