/*
 * Click handler whose action depends on type. Type 0 passes an IAP product to a HubFragment's
 * listener, and 1 shows an image in an ArticleDetailsView. Any other value sends an open-URL
 * intent to an AboutFragment's view model. owner and payload are cast per branch and must match
 * the chosen type.
 */
package app.ui.handlers;

import android.graphics.drawable.ColorDrawable;
import android.view.View;

import about.AboutFragment;
import about.AboutIntent;

import app.issue.ImageInfo;

import com.evsanor.dravino.android.iap.IapProduct;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object owner;
    public final Object payload;
    /**
     * Chooses the onClick branch and so fixes the types expected in owner and payload.
     */
    public final int type;

    public SwitchClickListener(Object owner, Object payload, int type) {
        this.type = type;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                HubFragment this$0 = (HubFragment) owner;
                IapProduct iapProduct = (IapProduct) payload;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(iapProduct, "$iapProduct");
                HubFragment.Listener listener = this$0.listener;
                // A fragment without a listener ignores the click.
                if (listener != null) {
                    listener.onProductSelected(iapProduct);
                }
                return;
            }
            case 1: {
                ArticleDetailsView detailsView = (ArticleDetailsView) owner;
                ImageInfo imageInfo = (ImageInfo) payload;
                ColorDrawable colorDrawable = ArticleDetailsView.placeholderDrawable;
                detailsView.showImage(imageInfo);
                return;
            }
            default: {
                AboutFragment this$02 = (AboutFragment) owner;
                String url = (String) payload;
                AboutFragment.Companion companion = AboutFragment.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // The URL is not opened here. It is wrapped in AboutIntent.OpenUrl and left to the
                // view model.
                this$02.getViewModel().dispatch(new AboutIntent.OpenUrl(url));
                return;
            }
        }
    }
}
