package app.ui.handlers;

import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.iap.IapProduct;

/**
 * A bundle's title list: a tap on one title of a bundle goes to the listener (CatalogClickListener
 * case 0). Without a listener the tap is ignored.
 */
public final class HubFragment {
    public Listener listener;

    /** Receives the picked title together with the bundle it belongs to. */
    public interface Listener {
        void onBundleSelected(NewspaperBundleInfo newspaperBundleInfo, Bundle bundle);

        /** Receives a picked single-issue product (SwitchClickListener case 0). */
        void onProductSelected(IapProduct iapProduct);
    }
}
