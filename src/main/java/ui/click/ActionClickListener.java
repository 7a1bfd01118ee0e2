/*
 * One click listener class shared by several screens: kind picks the branch, owner holds the
 * enclosing object and target holds the clicked item, each cast to the types that branch expects.
 * Cases 0, 2 and 3 forward the click to a listener or controller held by owner, and the
 * listener-based ones do nothing while no listener is set. Any kind above 3 sets a calendar view
 * type.
 */
package ui.click;

import app.di.AppContainerKt;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.view.CalendarView;

import app.category.PageNavigationFragment;

import app.catalog4.CountryCount;

import model.SubscriptionItem;

import kotlin.jvm.internal.Intrinsics;

import app.menu.NavBarController;

import app.publications.ui.CountryAdapter;

import app.catalog6.MyNewspapersRepository;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Must match the types of owner and target, or the casts in onClick throw ClassCastException.
     */
    public final int kind;
    public final Object owner;
    public final Object target;

    public ActionClickListener(Object owner, Object target, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        switch (this.kind) {
            case 0:
                ProfileEffect effect = (ProfileEffect) this.owner;
                SubscriptionItem subscription = (SubscriptionItem) this.target;
                Intrinsics.checkNotNullParameter(effect, "this$0");
                ProfileEffect.Listener listener = effect.listener;
                if (listener != null) {
                    // With a listener set, a null subscription throws here instead of reaching
                    // onItemClick.
                    Intrinsics.checkNotNull(subscription);
                    listener.onItemClick(subscription);
                    return;
                }
                return;
            case 1:
                PageNavigationFragment pageNavigationFragment = (PageNavigationFragment) this.owner;
                int initialValue = PageNavigationFragment.INITIAL_VALUE;
                Intrinsics.checkNotNullParameter(pageNavigationFragment, "this$0");
                new MyNewspapersRepository();
                AppContainerKt.getExistingInstance().getServiceManager();
                throw null;
            case 2:
                NavBarController navBarController = (NavBarController) this.owner;
                RouterFragment fragment = (RouterFragment) this.target;
                Intrinsics.checkNotNullParameter(navBarController, "this$0");
                navBarController.navigation.showMore(fragment);
                return;
            case 3:
                CountryAdapter adapter = (CountryAdapter) this.owner;
                CountryCount theCountry = (CountryCount) this.target;
                int defaultIndex = CountryAdapter.CountryViewHolder.DEFAULT_INDEX;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(theCountry, "$theCountry");
                CountryAdapter.OnCountryClickListener onCountryClickListener = adapter.listener;
                if (onCountryClickListener != null) {
                    // Passes the adapter's current filter with the country, read at click time
                    // rather than when this listener was built.
                    onCountryClickListener.onCountryClick(theCountry, adapter.filter);
                    return;
                }
                return;
            // Every kind outside 0 to 3 lands here, including negative values.
            default:
                CalendarView calendarView = (CalendarView) this.owner;
                CalendarView.ViewType viewType = (CalendarView.ViewType) this.target;
                int defaultState = CalendarView.DEFAULT_STATE;
                Intrinsics.checkNotNullParameter(calendarView, "this$0");
                // The Kotlin checks throw when owner or the captured view type is null, before
                // setViewType runs.
                Intrinsics.checkNotNullParameter(viewType, "$viewType");
                calendarView.setViewType(viewType, 1);
                return;
        }
    }
}
