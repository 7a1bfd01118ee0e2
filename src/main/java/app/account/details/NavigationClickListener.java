/*
 * One click listener serves many screens. The mode set at construction picks the action, and the
 * single target is cast to the type that mode expects. Mode 0 reports a navigation click to the
 * account details fragment. Modes 1 to 6 reload auto deliveries, decrease the reader font, open
 * customer service in the More screen, press back from the page slider, dismiss the publications
 * filter, and forward the click to an article tool's more action. Any other mode tries to place a
 * publication order.
 */
package app.account.details;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.publications.view.PublicationsFilterView;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import article.progress.IxnotorFragment;
import customerservice.CustomerServiceFragment;
import app.events.ToolbarItem;
import app.home3.MoreFragment;
import navigation.PageController;
import app.subscription2.SubscriptionViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        // Case 0 falls out of the switch into the account code at the end. Every other case
        // returns or throws inside the switch.
        switch (this.mode) {
            default: {
                PublicationOrderFragment publicationOrderFragment = (PublicationOrderFragment)this.target;
                publicationOrderFragment.tryPlaceOrder();
                return;
            }
            case 6: {
                ArticleToolsBlock.ArticleToolsListener articleToolsListener = (ArticleToolsBlock.ArticleToolsListener)this.target;
                // The clicked view is passed on, so the listener gets the view that was tapped.
                articleToolsListener.onMore(view);
                return;
            }
            case 5: {
                PublicationsFilterView publicationsFilterView = (PublicationsFilterView)this.target;
                PublicationsFilterView.FilterViewListener listener = publicationsFilterView.listener;
                // With no listener set on the filter view, the click does nothing.
                if (listener != null) {
                    listener.onDismissed();
                }
                return;
            }
            case 4: {
                View pageSliderView = (PageSliderView)this.target;
                // Back is pressed on the activity found from the slider's context, not on the
                // slider itself.
                PageController.findActivity(pageSliderView.getContext()).onBackPressed();
                return;
            }
            case 3: {
                MoreFragment moreFragment = (MoreFragment)this.target;
                RouterFragment childRouterFragment = moreFragment.childRouterFragment;
                // childRouterFragment follows Kotlin's lateinit pattern. Reading it before it is
                // set throws UninitializedPropertyAccessException, not a NullPointerException.
                if (childRouterFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                // The child stack is cleared before customer service is opened in the same router.
                // The property is then read a second time, under the same check.
                childRouterFragment.clearStack();
                // The More fragment's masterDetail value is passed into the new customer service
                // screen.
                CustomerServiceFragment customerServiceFragment = CustomerServiceFragment.Companion.newInstance(moreFragment.masterDetail);
                RouterFragment router = moreFragment.childRouterFragment;
                if (router == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                RouterFragment.openFragmentDefault(router, customerServiceFragment, null, null, 6, null);
                return;
            }
            case 2: {
                NewspaperViewNavigationPanel navigationPanel = (NewspaperViewNavigationPanel)this.target;
                navigationPanel.postActionEvent(ToolbarItem.ReaderToolbarButton.FontDecrease);
                return;
            }
            case 1: {
                IxnotorFragment ixnotorFragment = (IxnotorFragment)this.target;
                SubscriptionViewModel subscriptionViewModel = ixnotorFragment.viewModel;
                // The reload runs only once viewModel is set. Before that, the click throws.
                if (subscriptionViewModel != null) {
                    subscriptionViewModel.loadAutoDeliveries();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            case 0: 
        }
        AccountDetailsFragment accountDetailsFragment = (AccountDetailsFragment)this.target;
        accountDetailsFragment.onAction(AccountAction.NavigationClicked.INSTANCE);
    }

    public NavigationClickListener(Object object, int n2) {
        this.mode = n2;
        this.target = object;
    }
}
