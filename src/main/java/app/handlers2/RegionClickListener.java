/*
 * Click handler with three behaviours chosen by caseIndex, using owner and extra as the pair of
 * objects each case needs. Case 0 records an analytics event for an image gallery, toggles
 * playback and posts the gallery's readiness check. Case 1 expands or collapses the email promo
 * section while rotating its arrow button. Any other index reports a region to the adapter's
 * listener.
 */
package app.handlers2;

import android.animation.ObjectAnimator;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;

import app.analytics3.CompositeAnalyticsTracker;
import app.issue.MediaContent;
import app.publications.ui.RegionsAdapter;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.accounts.registration.view.RequestUserInfoView;
import com.evsanor.dravino.android.publications.model.Region;

public final class RegionClickListener implements View.OnClickListener {
    /**
     * First object for the click, cast per case: the gallery fragment, the user info view or the
     * regions adapter.
     */
    public final Object owner;
    public final int caseIndex;
    /**
     * Second object for the click, cast per case: an ImageView in cases 0 and 1, a Region
     * otherwise.
     */
    public final Object extra;

    public RegionClickListener(Object owner, Object extra, int caseIndex) {
        this.caseIndex = caseIndex;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (caseIndex) {
            case 0:
                com.evsanor.dravino.android.ImageGalleryFragment this$0 = (com.evsanor.dravino.android.ImageGalleryFragment) owner;
                ImageView it = (ImageView) extra;
                com.evsanor.dravino.android.ImageGalleryFragment.Companion companion = com.evsanor.dravino.android.ImageGalleryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "$this_apply");
                CompositeAnalyticsTracker compositeAnalyticsTracker = this$0.analyticsTracker;
                MediaContent.MediaType imageGallery = MediaContent.MediaType.imageGallery;
                // The issue date, slug and page are read from the fragment and must be non-null;
                // otherwise the checks throw before the event is sent.
                String value = this$0.issueDate.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, "<get-issueDate>(...)");
                String value2 = this$0.issueSlug.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value2, "<get-issueSlug>(...)");
                String value3 = this$0.issuePage.getValue();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value3, "<get-issuePage>(...)");
                // The event is sent before playback changes, with the image gallery media type and
                // the "pauseReStart" label.
                compositeAnalyticsTracker.onIssuePageRequested(imageGallery, "pauseReStart", value, value2, value3);
                this$0.togglePlayback();
                // The readiness check is posted on the button's handler, so it runs after this
                // click returns. An unset checkReadyRunnable throws an uninitialized-property
                // exception instead.
                Handler handler = it.getHandler();
                Runnable checkReadyRunnable = this$0.checkReadyRunnable;
                if (checkReadyRunnable != null) {
                    handler.post(checkReadyRunnable);
                } else {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("checkReadyRunnable");
                    throw null;
                }
                break;
            case 1:
                RequestUserInfoView _owner = (RequestUserInfoView) owner;
                ImageView btn = (ImageView) extra;
                int i_n = RequestUserInfoView.$r8$clinit;
                View findViewById = _owner.findViewById(R.id.email_promo_container);
                int id = findViewById.getVisibility();
                // z is 1 when the container is currently gone (8 is View.GONE). It is then shown,
                // and the arrow turns from 0 to 180 degrees; otherwise it is hidden and the arrow
                // turns back from 180 to 0, both over 200 ms.
                int z = id == 8 ? 1 : 0;
                findViewById.setVisibility(z != 0 ? 0 : 8);
                ObjectAnimator.ofFloat(btn, "rotation", z != 0 ? 0.0F : 180.0F, z != 0 ? 180.0F : 0.0F).setDuration(200L).start();
                break;
            default:
                RegionsAdapter this$02 = (RegionsAdapter) owner;
                Region region = (Region) extra;
                int i2 = RegionsAdapter.ViewHolder.$r8$clinit;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(region, "$region");
                RegionsAdapter.Listener listener = this$02.listener;
                // With no listener set, the click is ignored.
                if (listener != null) {
                    listener.onRegionSelected(region);
                }
                break;
        }
    }
}
