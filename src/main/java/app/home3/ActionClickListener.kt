/*
 * Routes clicks from five unrelated screens through one listener class, with kind choosing how
 * tock is cast and which branch runs. Kind 0 opens account details or an account URL, 1 marks the
 * publications hub as opened and listens for favorite changes, 2 switches onboarding to search, 3
 * may post a handler message, and any other value selects a calendar date. A kind paired with the
 * wrong tock type throws ClassCastException on the first cast.
 */
package app.home3

import android.text.format.DateUtils
import android.view.View
import android.widget.TextView
import app.account.details.AccountDetailsFragment
import app.account.details.ForwardingConsumer
import app.events.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.events.PublicationFavoriteChanged
import app.homefeed.SearchPagerAdapter
import app.home4.HomeFragment
import app.hub2.ActionState
import app.hub2.ClosedStateObserver
import app.hub2.PublicationsHubViewModel
import app.mode.PublicationsMode
import app.onboarding2.OemOnboardingFragment
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.view.CalendarView
import java.util.Date
import java.util.concurrent.TimeUnit

// Shared click handler; [kind] selects which screen [tock] belongs to.
class ActionClickListener(val tock: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View?) {

        when (kind) {
            0 -> {
                val fragment = tock as MoreFragment
                // An empty URL opens the details screen in the child router, after popping to root
                // so it sits directly above the root; any other URL is opened by the page
                // controller.
                val url = fragment.appConfig.account.url
                when {
                    url.isEmpty() -> {
                        fragment.childRouterFragment.popToRoot()
                        fragment.childRouterFragment.addFragment(AccountDetailsFragment.factory.newInstance(fragment.getService()?.id, !fragment.masterDetail, fragment.masterDetail))
                    }
                    else -> {
                        fragment.pageController.openUrl(fragment.routerFragment?.activity, url);
                    }
                }

            }
            1 -> {
                val fragment = tock as HomeFragment
                val viewModel = fragment.getViewModel()
                // setValue delivers synchronously and is allowed here because click callbacks run
                // on the main thread.
                viewModel.navigationLiveData.setValue(ActionState.Open())
                viewModel.state = PublicationsHubViewModel.ViewState.Opened
                // Clearing first disposes any earlier subscription, so repeated clicks leave only
                // one listener alive.
                viewModel.disposables.clear()
                // Debounce keeps only the last change of each burst that settles for one second,
                // and the observer runs on the main thread.
                viewModel.disposables.add(EventBus.INSTANCE.listen(PublicationFavoriteChanged::class.java).debounce(1L, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(ForwardingConsumer(ClosedStateObserver(viewModel), 4)))
            }
            2 -> {
                val fragment = tock as OemOnboardingFragment
                val viewModel = fragment.viewModel
                viewModel.screenState.setValue(PublicationsMode.PublicationsSearch)
                viewModel.updateBottomBarState();
            }
            3 -> {
                val adapter = (tock as SearchPagerAdapter.PageViewHolder).outer
                // Mode 1 suppresses the message; in any other mode obtainMessage binds it to this
                // handler, so sendMessage delivers it there.
                if (adapter.settings.mode != 1) {
                    val handler = adapter.handler
                    handler.sendMessage(handler.obtainMessage(100000, 1, 0))
                }
            }
            else -> {
                val calendar = tock as CalendarView
                // Throws if v is null or not a TextView; afterwards v is smart-cast for the
                // assignment below.
                v as TextView
                // The previous selection is restored to the today style or the enabled style,
                // depending on its Date tag.
                if (calendar.selected != null) {
                    calendar.selected!!.setSelected(false)
                    if (DateUtils.isToday((calendar.selected!!.tag as Date).time)) {
                        calendar.selected!!.setTextAppearance(R.style.CalendarTD_Current)
                    } else {
                        calendar.selected!!.setTextAppearance(R.style.CalendarTD_Enabled)
                    }
                }
                calendar.selected = v
                calendar.selected!!.setSelected(true)
                // The new selection always gets the enabled style, even when it is today.
                calendar.selected!!.setTextAppearance(R.style.CalendarTD_Enabled)
                if (calendar.updateHeader && calendar.headerView != null) {
                    calendar.headerView!!.setText(calendar.dateFormat.format(calendar.selected!!.tag as Date))
                }
                // A null popup makes the elvis yield false, so nothing is dismissed.
                if (calendar.popup?.isShowing() ?: false) {
                    calendar.popup?.dismiss()
                }
                // The listener is called last, after styling, header and popup are already
                // updated; each tag must be a Date or the casts throw.
                calendar.listener?.onDateSelected(calendar.selected!!.tag as Date)
            }
        }
    }

}
