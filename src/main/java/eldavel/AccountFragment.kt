/*
 * Shows one newspaper issue for ordering. onCreate reads a cid and a date from the arguments.
 * onCreateView builds an OrderViewModel, fills in its order and thumbnail size, and wires each
 * widget to Rx subjects on the view model. Flags such as loadingFlag, enabledFlag, refreshFlag,
 * buttonFlag and visibleFlag are observed on the main thread to set visibility, checked and
 * enabled states and the progress dialog, while clicks and calendar picks are pushed back into the
 * view model. The view model is bound to the host on resume, and on later attaches once it exists,
 * and its downloadState is cleared on pause and destroy.
 */
package eldavel

import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.di.AppContainer
import com.google.android.material.button.MaterialButton
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.oem.publications.thumbnail.view.OrderThumbnailView
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress
import com.evsanor.dravino.android.view.CalendarView
import app.fragments.BaseController
import oemcomponent.OemComponentProvider
import orders.OrderManager
import profiles.ProfileIds
import profiles.RxUtils
import session.ServiceManager
import subscriptions.SubscriptionFinder
import util.DeviceUtils
import viewmodels.OrderViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AccountFragment : BaseController() {
    /**
     * Bundle keys under which onSaveInstanceState stores the cid and the issue date; onCreateView
     * reads them back.
     */
    private val cidKey = "StateCidKey"
    private val dateKey = "StateIssueDateKey"
    /**
     * Empty when the argument is missing; saved state may replace it in onCreateView.
     */
    private var cid: String = ""
    /**
     * Set in onCreate from the argument or the current date, and possibly overwritten from saved
     * state; its epoch milliseconds are what gets saved.
     */
    lateinit var issueDate: Date
    private lateinit var viewModel: OrderViewModel
    private var isReady: Boolean = false

    /** The edition title the issue opens with; null opens it outside edition mode. */
    @JvmField
    var edition: String? = null

    // Reads the arguments once they are set (they are not yet while the constructor runs).
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = args
        cid = b.getString("new_order_cid", null) ?: ""
        val dateString = b.getString("new_order_date", null)
        try {
            // The pattern expects year, month and day digits with no separators, read with US
            // locale rules.
            issueDate = SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateString) as Date
        } catch (e: Exception) {
            // On a parse failure, including a missing date, the exception goes to Timber.
            // issueDate then falls back to the current date unless saved state restores it.
            issueDate = Date()
            Timber.Forest.apply {
                tag("EldaVelFragment")
                d(e)
            }
        }
    }
    
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The first attach comes before onCreateView has made the view model; onResume binds then.
        activityAsBase?.takeIf { ::viewModel.isInitialized }?.also { base ->
            viewModel.bind(base)
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The view model is created only when the provider returns a component; onAttach checks
        // isInitialized for this reason.
        OemComponentProvider.get()?.let {
            viewModel = OrderViewModel(it.orderRepository())
        }

        // Saved state takes precedence over the arguments read in onCreate; a bundle without the
        // date key yields getLong's default of 0, which is the epoch.
        savedInstanceState?.apply {
            cid = getString(cidKey, "")
            issueDate = Date(getLong(dateKey))
        }

        val view = inflater.inflate(R.layout.oem_order_view, container, false)
        // A click listener, even an empty one, makes the root clickable, so taps on blank areas
        // are consumed here instead of reaching views behind the fragment.
        view.setOnClickListener { }

        view.findViewById<Toolbar>(R.id.toolbar).apply {
            // getDrawable may return null, hence the safe call below. The theme attribute
            // colorTintPrimary resolves to a color in value.data, which is applied with SRC_ATOP:
            // through BlendModeColorFilter from API 29, and through the deprecated PorterDuff
            // setter before that.
            navigationIcon = ContextCompat.getDrawable(context, R.drawable.ic_arrow_back_black_24dp).apply {

                val value = TypedValue()
                context.theme.resolveAttribute(R.attr.colorTintPrimary, value, true)

                this?.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        colorFilter = BlendModeColorFilter(value.data, BlendMode.SRC_ATOP)
                    } else {
                        @Suppress("DEPRECATION")
                        setColorFilter(value.data, PorterDuff.Mode.SRC_ATOP)
                    }
                }
            }
            setNavigationOnClickListener { handleBack() }
        }

        // Pair of half the screen width and the screen height minus 200dp, converted to pixels
        // with the device density.
        val size = DeviceUtils.screenSize(view.context).run {
            x / 2 to y - (200 * DeviceUtils.density).toInt()
        }

        // Loading is switched on before the order is assembled and switched off once updateOrder
        // has run.
        viewModel.setLoading(true)
        viewModel.newspaper = AppContainer.getInstance().catalog.getNewspaper(null, cid)
        viewModel.newspaper.issueDate = issueDate
        viewModel.order = OrderManager.Order()
        viewModel.order.cid = cid
        viewModel.order.issueDateInfo = IssueDateInfo(viewModel.newspaper)
        viewModel.order.service = ServiceManager.getCurrent()
        // The service's own profileId is used when present; only a null one is resolved through
        // ProfileIds.
        if (viewModel.order.service.profileId == null) {
            viewModel.order.profileId = ProfileIds.resolve(viewModel.order.service)
        } else {
            viewModel.order.profileId = viewModel.order.service.profileId
        }
        // Subscribed means SubscriptionFinder returns any non-null match for this cid and service.
        viewModel.order.isSubscribed = SubscriptionFinder.find(viewModel.order.cid, viewModel.order.service) != null
        // Scale the cover to fit half the screen width and the screen height less 200dp
        val cover = viewModel.newspaper
        // The larger ratio is the limiting side. For example, a 1000 by 1500 cover in a 540 by
        // 1800 box gives ratios of about 0.83 and 1.85, so the scale is 1.85 and the thumbnail is
        // 540 by 810: the aspect ratio is kept and neither bound is exceeded.
        val scale = Math.max(cover.coverHeight.toFloat() / size.second, cover.coverWidth.toFloat() / size.first)
        viewModel.thumbnailWidth = (cover.coverWidth / scale).toInt()
        viewModel.thumbnailHeight = (cover.coverHeight / scale).toInt()
        // loadingFlag carries whether radio is supported; the listen button below is visible only
        // while it is true.
        viewModel.loadingFlag.onNext(viewModel.newspaper.isRadioSupported())
        viewModel.updateOrder()
        viewModel.setLoading(false)
        // enabledFlag is the inverse of the hideCalendar setting and decides whether the calendar
        // is visible or gone.
        viewModel.enabledFlag.onNext(!AppContainer.getInstance().appConfiguration.orderSettings.hideCalendar)
        viewModel.updateCalendar()
        viewModel.updateDownloadState()
        // Loads issues for the active profile on an io thread. map discards the result and
        // ignoreElement reduces it to a completion, after which the order is updated and the cover
        // redrawn on the main thread.
        subscription.add(
            RxUtils.single(AppContainer.getInstance().profileManager.activeProfile).map { viewModel.loadIssues(it) }.ignoreElement()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    viewModel.updateOrder()
                    view.findViewById<OrderThumbnailView>(R.id.thumbnailView).refresh()
                }
        )

        view.findViewById<View>(R.id.toolbar_listen).apply {
            subscription.add(viewModel.loadingFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isPlaying ->
                    visibility = if (isPlaying) View.VISIBLE else View.INVISIBLE
                })

            setOnClickListener {
                viewModel.openRadio(this@AccountFragment)
            }
        }

        view.findViewById<SwitchCompat>(R.id.order_cb_subscribe).run {
            subscription.add(viewModel.updateFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isChecked = it })

            // CompoundButton reports programmatic changes too, so a value from updateFlag that
            // flips the switch also reaches setSubscribe.
            setOnCheckedChangeListener { _, isChecked ->
                viewModel.setSubscribe(isChecked)
            }
        }


        view.findViewById<CalendarView>(R.id.calendar_view).run {
            subscription.add(viewModel.enabledFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    visibility = if (it) View.VISIBLE else View.GONE
                })

            // A picked day becomes the order's issue date; the days with issues come from loadIssues.
            setListener(object : CalendarView.Listener {
                override fun onDateSelected(date: Date) = viewModel.dateSelected.onNext(date)
                override fun hasIssues() = viewModel.issueDates.isNotEmpty()
            })
            // Each refreshFlag emission reloads the calendar with the order's current issue date
            // and the known issue dates; the same flag also refreshes the download progress view
            // below.
            subscription.add(viewModel.refreshFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    setData(viewModel.order.issueDateInfo?.date, viewModel.issueDates, null, false)
                    refresh()
                })
        }

        // True from visibleFlag shows the progress dialog; false hides it.
        subscription.add(viewModel.visibleFlag
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it) showProgressDialog(null)
                else hideProgressDialog()
            })


        view.findViewById<MaterialButton>(R.id.order_btn_ok).run {
            subscription.add(viewModel.buttonFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isEnabled = it })

            setOnClickListener {
                viewModel.onAdd()
            }
        }

        view.findViewById<NewspaperDownloadProgress>(R.id.order_download_progress).run {
            subscription.add(viewModel.groupItem
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { setNewspaper(it) })

            subscription.add(viewModel.refreshFlag
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { refresh() })

            subscription.add(viewModel.downloadProgress
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { downloadState = it })

            setOnClickListener {
                viewModel.onDownloadClick()
            }
        }

        // Any searchQuery emission, whatever its value, closes this screen with result code 0.
        subscription.add(viewModel.searchQuery
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finishWithTargetController(0) })

        // Dates picked in the calendar arrive here through dateSelected and go to selectDate with
        // the current host, which may be null.
        subscription.add(viewModel.dateSelected
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { date -> viewModel.selectDate(date, activityAsBase) })

        // Draws the cover with the thumbnail size computed above; it is drawn again after the
        // issues load.
        view.findViewById<OrderThumbnailView>(R.id.thumbnailView).refresh()

        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // downloadState is reset to null here and also in onPause.
        viewModel.downloadState.set(null)
    }

    override fun onPause() {
        super.onPause()
        viewModel.downloadState.set(null)
    }

    override fun onResume() {
        super.onResume()
        (activityAsBase)?.also { base ->
            viewModel.bind(base)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.apply {
            putString(cidKey, cid)
            // The date is saved as epoch milliseconds and rebuilt with Date(Long) in onCreateView.
            putLong(dateKey, issueDate.time)
        }
    }

    companion object
}
