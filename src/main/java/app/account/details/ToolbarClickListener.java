/*
 * One click listener serves many screens. The mode given at construction picks the action, and the
 * single target is cast to the type that mode expects. Mode 0 presses back on the account
 * fragment's activity. Modes 1 to 10 cover router back, reader font increase, opening the account
 * screen in More, navigating home, clearing the downloads prevented flag, page-slider back, filter
 * dismissal, a translation disclaimer, resetting the text-size slider, and opening a campaign
 * gift. Any other mode tries to place an order.
 */
package app.account.details;

import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.FragmentActivity;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import article.progress.IxnotorFragment;
import app.dravino.issues.DownloadsViewModel;
import app.events.ToolbarItem;
import app.feed.CampaignGiftViewHolder;
import app.fragments.BaseFragment;
import app.home4.MultipleRssHomeController;
import app.di.AppContainer;
import app.home3.MoreFragment;
import navigation.PageController;
import tracking.TextSizeTracker;

import kotlin.jvm.internal.Intrinsics;

public final class ToolbarClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Case 0 falls out of the switch into the back-press code at the end. Every other case
        // returns or throws inside the switch.
        switch (this.mode) {
            default: {
                PublicationOrderFragment publicationOrderFragment = (PublicationOrderFragment)this.target;
                publicationOrderFragment.tryPlaceOrder();
                return;
            }
            case 10: {
                CampaignGiftViewHolder campaignGiftViewHolder = (CampaignGiftViewHolder)this.target;
                campaignGiftViewHolder.openGift();
                return;
            }
            case 9: {
                SeekBar seekBar = (SeekBar)this.target;
                // The reset is tracked before the bar moves.
                TextSizeTracker.INSTANCE.trackReset();
                // (max + 1) / 2 takes the bar's midpoint, rounded up. A max of 10 gives 5, and a
                // max of 9 also gives 5. The saved text-size delta is added to it, so a delta of
                // -2 with a max of 10 sets progress to 3.
                int middle = (seekBar.getMax() + 1) / 2;
                seekBar.setProgress(AppContainer.getInstance().getUserSettings().getTextSizeDelta() + middle);
                return;
            }
            case 8: {
                ArticleDetailsView articleDetailsView = (ArticleDetailsView)this.target;
                // The notification is built from the view's context with a null second argument
                // and the translation disclaimer string, then shown straight away.
                articleDetailsView.getUserNotification()
                        .build(articleDetailsView.getContext(), null, articleDetailsView.getContext().getString(R.string.translation_disclaimer)).show();
                return;
            }
            case 7: {
                PublicationsFilterView publicationsFilterView = (PublicationsFilterView)this.target;
                PublicationsFilterView.FilterViewListener listener = publicationsFilterView.listener;
                // This does the same as case 5 of NavigationClickListener. Without a listener, the
                // click does nothing.
                if (listener != null) {
                    listener.onDismissed();
                }
                return;
            }
            case 6: {
                View pageSliderView = (PageSliderView)this.target;
                // This does the same as case 4 of NavigationClickListener. Back is pressed on the
                // activity found from the slider's context.
                PageController.findActivity(pageSliderView.getContext()).onBackPressed();
                return;
            }
            case 5: {
                DownloadsViewModel downloadsViewModel = (DownloadsViewModel)this.target;
                // Only the prevented flag is cleared. Any work that depends on the flag happens
                // inside the view model.
                downloadsViewModel.setPrevented(false);
                return;
            }
            case 4: {
                MultipleRssHomeController homeController = (MultipleRssHomeController)this.target;
                PageController navigationController = AppContainer.getInstance().getNavigationController();
                // Navigation goes through the app-wide navigation controller, not the home
                // controller. The home controller supplies only its router fragment.
                PageController.navigateHomeDefault(navigationController, homeController.getRouterFragment(), false, null, 4, null);
                return;
            }
            case 3: {
                MoreFragment moreFragment = (MoreFragment)this.target;
                RouterFragment childRouterFragment = moreFragment.childRouterFragment;
                if (childRouterFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                // As in NavigationClickListener's customer service path, the stack is cleared and
                // the lateinit router is read twice. Here, however, the page controller's factory
                // builds the screen and the page controller supplies its fragment tag.
                childRouterFragment.clearStack();
                PageController pageController = moreFragment.getPageController();
                RouterFragment router = moreFragment.childRouterFragment;
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                BaseFragment accountFragment = pageController.fragmentFactory.createAccountScreen();
                RouterFragment.openFragmentDefault(router, accountFragment, pageController.getFragmentTag(accountFragment), null, 4, null);
                return;
            }
            case 2: {
                NewspaperViewNavigationPanel navigationPanel = (NewspaperViewNavigationPanel)this.target;
                navigationPanel.postActionEvent(ToolbarItem.ReaderToolbarButton.FontIncrease);
                return;
            }
            case 1: {
                IxnotorFragment ixnotorFragment = (IxnotorFragment)this.target;
                RouterFragment routerFragment = ixnotorFragment.getRouterFragment();
                // If the fragment has no router, the click does nothing.
                if (routerFragment != null) {
                    routerFragment.handleBack();
                }
                return;
            }
            case 0: 
        }
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.target;
        FragmentActivity activity = accountDetailsFragment.getActivity();
        // getActivity returns null once the fragment is detached. In that case the back press is
        // skipped.
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    /**
     * The constructor takes no state argument. Every mode works only from the target and, in some
     * cases, the clicked view.
     */
    public ToolbarClickListener(Object object, int n2) {
        this.mode = n2;
        this.target = object;
    }
}
