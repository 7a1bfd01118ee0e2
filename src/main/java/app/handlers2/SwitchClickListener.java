/*
 * Click handler that runs one of twelve actions chosen by caseIndex, each casting target to the
 * type that case expects. The actions cover going back from several screens, navigating to a
 * flow's router fragment, posting a Font toolbar event, marking a downloads model as prevented,
 * forwarding article taps, raising the text size and syncing its seek bar, a gift holder's
 * secondary click, showing an article tools dialog, closing an order screen, and passing a
 * download state to its listener.
 */
package app.handlers2;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.SeekBar;

import app.account.details.AccountDetailsFragment;
import app.article.views.ArticleTextStyler;
import app.collections3.ArticleToolsDialog;
import app.di.AppContainer;
import app.download.DownloadStateTracker;
import app.events.ToolbarItem;
import app.feed.CampaignGiftViewHolder;
import app.dravino.issues.DownloadsViewModel;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.dravino.android.ui.NewOrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;
import com.evsanor.dravino.android.v2.thumbnail.view.DownloadProgressView;
import customerservice.CustomerServiceFragment;
import navigation.PageController;

import java.util.Objects;

public final class SwitchClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseIndex;

    public SwitchClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Indices above 10 reach the default branch, which expects a DownloadProgressView.
        switch (caseIndex) {
            case 0:
                com.evsanor.dravino.android.ImageGalleryFragment this$0 = (com.evsanor.dravino.android.ImageGalleryFragment) target;
                com.evsanor.dravino.android.ImageGalleryFragment.Companion companion = com.evsanor.dravino.android.ImageGalleryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Back is routed through the host activity; requireActivity throws if the fragment
                // is detached.
                this$0.requireActivity().onBackPressed();
                break;
            case 1:
                CustomerServiceFragment customerServiceFragment = (CustomerServiceFragment) target;
                CustomerServiceFragment.Factory factory = CustomerServiceFragment.FACTORY;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(customerServiceFragment, "this$0");
                RouterFragment routerFragment = customerServiceFragment.getRouterFragment();
                if (routerFragment != null) {
                    // handleBack is skipped when the customer service fragment has no router
                    // fragment.
                    routerFragment.handleBack();
                }
                break;
            case 2:
                AccountDetailsFragment this$02 = (AccountDetailsFragment) target;
                AccountDetailsFragment.Factory factory2 = AccountDetailsFragment.factory;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$02, "this$0");
                androidx.fragment.app.FragmentActivity activity = this$02.getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            case 3:
                FlowFragment fragment = (FlowFragment) target;
                int i = FlowFragment.DEFAULT_INT;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment, "this$0");
                PageController pageController = AppContainer.getExistingInstance().getNavigationController();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pageController, "getNavigationController(...)");
                // This flow fragment's router fragment is passed to the app-wide navigation
                // controller, which must already exist in the container.
                PageController.navigateWithDefaults(pageController, fragment.getRouterFragment(), false, null, 4, null);
                break;
            case 4:
                NewspaperViewNavigationPanel panel = (NewspaperViewNavigationPanel) this.target;
                int i_n = NewspaperViewNavigationPanel.screenWidth;
                Objects.requireNonNull(panel);
                // The Font toolbar button is posted as an event through the panel.
                panel.postActionEvent(ToolbarItem.ReaderToolbarButton.Font);
                break;
            case 5:
                DownloadsViewModel viewModel = (DownloadsViewModel) target;
                int i_n1 = ToolbarActionsView.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$model");
                // The model is only flagged as prevented here; no selection or list is changed.
                viewModel.setPrevented(true);
                break;
            case 6:
                ArticleDetailsView target1 = (ArticleDetailsView) target;
                ColorDrawable _columnLayoutPageMargins = ArticleDetailsView.BACKGROUND_DRAWABLE;
                // && binds tighter than ||, so a forced tap always runs handleTap, while an
                // unforced one needs both a tap action and tap permission.
                if (target1.hasTapAction() && target1.isTapAllowed() || target1.isTapForced()) {
                    target1.handleTap();
                }
                break;
            case 7:
                SeekBar bar = (SeekBar) target;
                // The scale is raised first and the bar then reads the stored offset back. With
                // max 20, (20 + 1) / 2 = 10, so an offset of 2 puts the thumb at 12.
                ArticleTextStyler.instance.increaseTextScale();
                // The seek bar is centred, so the stored offset is shifted by half its range.
                bar.setProgress(AppContainer.getExistingInstance().getUserSettings().getTextSizeOffset() + ((bar.getMax() + 1) / 2));
                break;
            case 8:
                CampaignGiftViewHolder campaignGiftViewHolder = (CampaignGiftViewHolder) target;
                int i_n2 = CampaignGiftViewHolder.$r8$clinit;
                // The holder decides what its secondary control does.
                campaignGiftViewHolder.onSecondaryClicked();
                break;
            case 9:
                ArticleToolsBlock fragment2 = (ArticleToolsBlock) target;
                ArticleToolsBlock.ActionVisibilityPolicy actionVisibilityPolicy = ArticleToolsBlock.visibilityPolicy;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fragment2, "this$0");
                Context context = fragment2.getContext();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                // The dialog is built on the block's own context, which must be non-null.
                new ArticleToolsDialog(context).show();
                break;
            case 10:
                PublicationOrderFragment publicationOrderFragment = (PublicationOrderFragment) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(publicationOrderFragment, "this$0");
                // The order screen ends with result code 0, as its cancel path does.
                publicationOrderFragment.finish(0, null);
                break;
            default:
                DownloadProgressView downloadProgressView = (DownloadProgressView) target;
                int i_n4 = DownloadProgressView.baseSize;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(downloadProgressView, "this$0");
                DownloadStateTracker downloadStateTracker = downloadProgressView.model;
                if (downloadStateTracker != null) {
                    // The model, host activity and current download state must all exist; if any
                    // is missing, the click is ignored. The clicked view must be non-null, since
                    // it is passed on to the listener along with the activity and state.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(view);
                    Activity hostActivity = PageController.Companion.findActivity(downloadProgressView.getContext());
                    if (hostActivity != null) {
                        DownloadStateTracker.DownloadState state = downloadStateTracker.stateChanges.getValue();
                        if (state != null) {
                            downloadStateTracker.stateListener.invoke(hostActivity, view, state);
                        }
                    }
                }
        }
    }
}
