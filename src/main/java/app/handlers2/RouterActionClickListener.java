/*
 * Click handler that routes a tap to one of ten actions chosen by caseIndex, across gallery,
 * reader, library, menu, page slider, article and campaign screens. Each case casts target to its
 * own type, so the object given at construction must match the index. Most cases go back, pop or
 * reset navigation, post a toolbar event or clear a selection. Case 8 claims a campaign gift
 * through an asynchronous request whose result is handled on the main thread.
 */
package app.handlers2;

import android.view.View;

import app.access.TaskRunnable;
import app.article.CollectionFragment;
import app.catalog6.GiftAllocator;
import app.events.ToolbarItem;
import app.feed.CampaignGiftViewHolder;
import app.home3.MoreFragment;
import app.mylibrary.DownloadsFragment;
import app.pageslider.PageSliderSectionAdapter;
import app.pageslider.SectionViewHolder;
import app.dravino.issues.DownloadsViewModel;
import app.sharing.SwitchConsumer;
import app.ui.articleactions.ArticleActionCallbacks;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;
import navigation.PageController;

import java.util.Objects;

public final class RouterActionClickListener implements View.OnClickListener {
    /**
     * Object the chosen case acts on; its runtime type must match caseIndex, or the cast throws on
     * click.
     */
    public final Object target;
    public final int caseIndex;

    public RouterActionClickListener(Object target, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Any index above 8 reaches the default branch, which bookmarks through an article tools
        // listener.
        switch (caseIndex) {
            case 0:
                com.evsanor.dravino.android.ImageGalleryFragment this$0 =
                        (com.evsanor.dravino.android.ImageGalleryFragment) target;
                com.evsanor.dravino.android.ImageGalleryFragment.Companion companion0 = com.evsanor.dravino.android.ImageGalleryFragment.Companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Back is routed through the host activity, which requireActivity needs attached
                // or it throws.
                this$0.requireActivity().onBackPressed();
                break;
            case 1:
                NewspaperViewNavigationPanel panel = (NewspaperViewNavigationPanel) this.target;
                int i_n = NewspaperViewNavigationPanel.screenWidth;
                Objects.requireNonNull(panel);
                // The Radio toolbar button is posted as an event through the panel.
                panel.postActionEvent(ToolbarItem.ReaderToolbarButton.Radio);
                break;
            case 2:
                CollectionFragment collectionFragment = (CollectionFragment) target;
                CollectionFragment.Companion companion = CollectionFragment.COMPANION;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(collectionFragment, "this$0");
                RouterFragment routerFragment = collectionFragment.getRouterFragment();
                // handleBack is skipped when the collection fragment has no router fragment.
                if (routerFragment != null) {
                    routerFragment.handleBack();
                }
                break;
            case 3:
                DownloadsFragment myLibraryFragment2 = (DownloadsFragment) target;
                DownloadsFragment.Companion companion1 = DownloadsFragment.companion;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(myLibraryFragment2, "this$0");
                RouterFragment routerFragment1 = myLibraryFragment2.getRouterFragment();
                if (routerFragment1 != null) {
                    // Only the top entry of the router's back stack is popped, and nothing happens
                    // without a router fragment.
                    routerFragment1.popBackStack();
                }
                break;
            case 4:
                MoreFragment moreFragment = (MoreFragment) target;
                int i_n1 = MoreFragment.REQUEST_NONE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(moreFragment, "this$0");
                RouterFragment routerFragment2 = moreFragment.childRouterFragment;
                // An unset childRouterFragment throws an uninitialized-property exception instead
                // of popping.
                if (routerFragment2 == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                routerFragment2.popToRoot();
                // Outside master-detail mode, the child router, now at its root, is presented
                // again through the page controller; in master-detail mode, popping to root is all
                // that happens.
                if (!moreFragment.masterDetail) {
                    PageController pageController = moreFragment.getPageController();
                    RouterFragment routerFragment1_1 = moreFragment.childRouterFragment;
                    if (routerFragment1_1 != null) {
                        PageController.presentWithDefaults(
                                pageController, routerFragment1_1, null, false, 6, null);
                        break;
                    } else {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                        throw null;
                    }
                }
                break;
            case 5:
                DownloadsViewModel viewModel = (DownloadsViewModel) target;
                int i_n2 = ToolbarActionsView.DEFAULT_STATE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "$model");
                // The selection set is emptied and then emitted as the same set, so subscribers to
                // selectedItems see an empty selection.
                viewModel.selectedSet.clear();
                viewModel.selectedItems.onNext(viewModel.selectedSet);
                break;
            case 6:
                PageSliderSectionAdapter adapter = (PageSliderSectionAdapter) this.target;
                Objects.requireNonNull(adapter);
                // The section to bind comes from the clicked view's tag, which must be a
                // SectionViewHolder.
                adapter.bindSection((SectionViewHolder) view.getTag());
                break;
            case 7:
                // The details view handles its own click through the static onDetailsClicked.
                ArticleDetailsView.onDetailsClicked((ArticleDetailsView) target);
                break;
            case 8:
                CampaignGiftViewHolder campaignGiftViewHolder = (CampaignGiftViewHolder) target;
                int i_n3 = CampaignGiftViewHolder.$r8$clinit;
                // onGiftClicked always runs first, whatever the gift's claimed state.
                campaignGiftViewHolder.onGiftClicked();
                // An unclaimed gift is claimed unless the claim policy is blocked, in which case
                // the callbacks are asked to refresh instead. A claimed gift opens its newspaper
                // when both the callbacks and the campaign's issue are present.
                if (!campaignGiftViewHolder.campaign.claimed) {
                    if (campaignGiftViewHolder.claimPolicy.isBlocked()) {
                        campaignGiftViewHolder.callbacks.onRefresh();
                    } else {
                        // Loading is shown before the request starts, so the holder shows progress
                        // while the allocation is pending.
                        campaignGiftViewHolder.showLoading();
                        // The request uses the campaign id and the issue's cid and is added to the
                        // holder's disposables. Results are observed on the main thread: the first
                        // handler, a TaskRunnable on this holder, gets success, and the second, a
                        // SwitchConsumer on this holder, gets the error.
                        campaignGiftViewHolder.disposables.add(
                                GiftAllocator.allocateGift
                                                (campaignGiftViewHolder.campaign.campaignId,
                                                        campaignGiftViewHolder.campaign.issue.cid)
                                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                                .subscribe(new TaskRunnable(campaignGiftViewHolder, 2),
                                                new SwitchConsumer(campaignGiftViewHolder, 4)));
                    }
                } else {
                    ArticleActionCallbacks articleActionCallbacks = campaignGiftViewHolder.callbacks;
                    if (articleActionCallbacks != null) {
                        NewspaperInfo newspaperInfo = campaignGiftViewHolder.campaign.issue;
                        if (newspaperInfo != null) {
                            articleActionCallbacks.onNewspaperSelected(newspaperInfo);
                        }
                    }
                }
                break;
            default:
                ArticleToolsBlock.ArticleToolsListener articleToolsListener = (ArticleToolsBlock.ArticleToolsListener) target;
                ArticleToolsBlock.ActionVisibilityPolicy actionVisibilityPolicy =
                        ArticleToolsBlock.visibilityPolicy;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(articleToolsListener, "$listener");
                // Tapping the tools block's bookmark control forwards straight to the listener's
                // onBookmark.
                articleToolsListener.onBookmark();
        }
    }
}
