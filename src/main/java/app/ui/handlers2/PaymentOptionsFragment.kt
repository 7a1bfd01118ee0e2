/*
 * Builds the screen that offers ways to reach premium content. A resource flag picks between a
 * purchase layout, which lists store products, bundles and featured plans, and a layout without
 * payment, which shows nearby-access and sign-in rows. The view model is restored from the
 * fragment arguments, then two observers drive the screen: the event stream opens dialogs,
 * authorization or registration, orders, service pickers and network errors, and the issue
 * resource rebuilds the product rows through showProducts each time data arrives. Injection in
 * onAttach must run before onCreateView reads the view model, and onDestroyView releases
 * subscriptions and the payment controller's work.
 */
package app.ui.handlers2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.account.details.ActionClickListener
import app.account.details.ActionClickListener2
import app.account.details.ViewClickListener
import app.activity.LibraryServicePresenter
import app.authorization.collect.ClickHandler2
import app.authorization.collect.CloseClickHandler
import app.books.open.IssueOpenController
import app.bundles.BundleIssuesAdapter
import app.di.AppContainer
import app.di.PaymentComponent
import app.dialogs.NetworkErrorDialog
import app.dialog.ServicePicker
import app.fragments.BaseFragment
import app.handlers.CallbackAdapter
import app.handlers.ListenerAdapter
import app.handlers2.IdleTimeoutActivity
import app.premium.PaymentData
import app.premium.PaymentViewModel
import app.premium.PurchaseAction
import app.premium.applyDownloadAvailable
import app.premium.applyOpenAvailable
import app.premium.applyOrderDetails
import app.premium.showPaymentConfirmation
import app.purchase.mapping.BundlePriceFormatter
import app.result.ActivityResultHandler
import app.subscription.SubscriptionOffer
import app.text.ClickableMovementMethod
import app.util.DeviceUtils
import app.views.prepare
import com.google.android.material.button.MaterialButton
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.GetIssuesResponse
import com.evsanor.dravino.android.view.URLSpanNoUnderline
import javax.inject.Inject

/**
 * Activity results can reach the view model through either onActivityResult or onActivityResult2,
 * so both paths end in the same view model call.
 */
open class PaymentOptionsFragment : BaseFragment(), ActivityResultHandler {

    companion object {
        const val DEFAULT_FLAG = 0
        /** The flags value the link and order listeners read with the fragment (none set). */
        const val FLAGS = 0
    }

    /**
     * Set by PaymentComponent in onAttach. The viewModel delegate reads it lazily, so viewModel
     * must not be touched before the fragment is attached.
     */
    @Inject
    lateinit var viewModelProvider: ViewModelProvider.Factory

    /**
     * Turns a bundle product's store details into the title, description, pricing and action texts
     * shown on a bundle card.
     */
    @Inject
    lateinit var iapMapper: BundlePriceFormatter

    private lateinit var toolbar: Toolbar
    /**
     * Assigned only when the purchase layout is inflated; the layout without payment leaves it
     * unset, which is why the issue observer checks isInitialized before hiding it.
     */
    private lateinit var progressBar: ProgressBar
    /**
     * productList is made visible when data arrives; productView, found inside it, receives the
     * bundle and store rows and is emptied on every showProducts call.
     */
    private lateinit var productList: ViewGroup
    private lateinit var productView: ViewGroup
    private lateinit var productParentView: ViewGroup
    private var priceFormatter: SubscriptionOffer? = null
    /**
     * Created on the first StartOrder event and reused afterwards. onDestroyView stops its work
     * but keeps the reference.
     */
    private var paymentDialog: IssueOpenController? = null
    /**
     * Read from the "get_issues_result" argument in both layouts; its title, iapProducts and
     * service name feed showProducts, addBundleProducts and shouldShowSignIn.
     */
    @JvmField internal var issuesResponse: GetIssuesResponse? = null

    /** The plan last tapped in the list (ActionClickListener2, id 1); kept across the sign-in. */
    @JvmField
    var selectedPlan: SubscriptionOffer? = null

    /** Waits for the sign-in that a plan tap started; cleared with the view. */
    @JvmField
    val subscriptions = io.reactivex.disposables.CompositeDisposable()

    private var productTitle: TextView? = null

    /**
     * Disposed and set to null in onDestroyView.
     */
    internal var subscriptionDisposable: LibraryServicePresenter? = null

    /**
     * The owner is this fragment, so the view model lives in the fragment's own store and is not
     * shared through the activity.
     */
    val viewModel by viewModels<PaymentViewModel>(
        ownerProducer = { this@PaymentOptionsFragment },
        factoryProducer = { viewModelProvider }
    )

    /**
     * Cleared rather than disposed in onDestroyView, so the same container can take new
     * subscriptions if the view is created again.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()

    final override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs before the observers are attached, so the state they read is already restored;
        // missing arguments become an empty Bundle.
        viewModel.restoreFromBundle(arguments ?: Bundle())

        val view: View

        // In the purchase branch the product rows come later from showProducts; in the other
        // branch the two fixed rows are set up here once.
        if (resources.getBoolean(R.bool.enable_purchase_options)) {

            view = inflater.inflate(R.layout.payment_options, container, false)
            setupToolbar(view, getString(R.string.select_product))
            productTitle = view.findViewById(R.id.product_title)
            productList = view.findViewById(R.id.products_items_view)
            productView = productList.findViewById(R.id.products_view)
            productParentView = view.findViewById(R.id.products_parent_view)
            progressBar = view.findViewById(R.id.products_loading_view)
            issuesResponse = arguments?.getParcelable("get_issues_result")
        } else {
            view = inflater.inflate(R.layout.payment_options_nopayment, container, false)
            setupToolbar(view, getString(R.string.premium_content))
            productList = view.findViewById(R.id.products_items_view)
            productView = productList.findViewById(R.id.products_view)
            productParentView = view.findViewById(R.id.products_view)

            issuesResponse = arguments?.getParcelable("get_issues_result")
            // The nearby-access row is shown only when the nearby feature is enabled in the app
            // configuration.
            view.findViewById<View>(R.id.product_find_access).let { itemView ->
                with(ProductViewHolder(itemView)) {
                    logoView.isVisible = true
                    descriptionView.isVisible = true
                    titleView.setText(R.string.nearby_gifts)
                    descriptionView.setText(R.string.nearby_gifts_description)
                    logoView.setImageResource(R.drawable.i_hotspot)
                    logoView.setColorFilter(AppContainer.getInstance().appContext.resources.getColor(R.color.dravino_main_green))
                    this.itemView.setOnClickListener(ViewClickListener(this@PaymentOptionsFragment, 2))
                }
                itemView.visibility = if (AppContainer.getInstance().appConfiguration.nearby.enabled) View.VISIBLE else View.GONE
            }

            // The sign-in row uses the same visibility rule as setupSignIn, through
            // shouldShowSignIn.
            view.findViewById<View>(R.id.product_sign_in).let { itemView ->

                with(ProductViewHolder(itemView)) {
                    logoView.isVisible = true
                    descriptionView.isVisible = true
                    titleView.setText(R.string.sing_in)
                    descriptionView.setText(R.string.sing_in_description)
                    logoView.setImageResource(R.drawable.ic_user)
                    logoView.setColorFilter(AppContainer.getInstance().appContext.resources.getColor(R.color.dravino_main_green))
                    this.itemView.setOnClickListener(MultiClickListener(this@PaymentOptionsFragment, 0))

                }
                itemView.visibility = if (shouldShowSignIn()) View.VISIBLE else View.GONE
            }

        }

        view.prepare()
        // Tied to viewLifecycleOwner, so the observer stops when the view is destroyed and a new
        // one is added for each new view.
        viewModel.eventData.observe(viewLifecycleOwner) { event ->
            when (event) {
                is PurchaseAction.OpenPaymentConfirmation -> {
                    event.showPaymentConfirmation(dialogRouter)
                }
                is PurchaseAction.OpenScreen -> when (event.screen) {
                    PurchaseAction.RegistrationStep.AuthorizeAccount -> {
                        AppContainer.getInstance().navigationController.showAuthorization(dialogRouter, event.args, event.requestCode)
                    }
                    PurchaseAction.RegistrationStep.RegisterAccount -> {
                        AppContainer.getInstance().navigationController.showRegistration(dialogRouter, event.args, event.requestCode)
                    }
                    else -> {
                        null
                    }
                }

                is PurchaseAction.Finish -> finishWithResult(event.code, null)

                is PurchaseAction.StartOrder -> {
                    // When no controller can be obtained the order event is skipped; otherwise the
                    // event becomes the controller's secondary callback before its order details
                    // are applied.
                    getOrCreatePaymentDialog()?.apply {
                        secondaryCallback = CallbackAdapter(event)
                        event.applyOrderDetails(this)
                    }
                }

                is PurchaseAction.SelectService ->
                    if (isFinishing().not()) {
                        ServicePicker.showServicePicker(
                            requireActivity(),
                            event.allServices,
                            ServiceSelectedCallback(event)
                        )
                    }

                is PurchaseAction.ShowNetworkError ->
                    if (isFinishing().not()) {
                        NetworkErrorDialog.show(
                            requireActivity(),
                            NetworkRetryCallback(event),
                            NetworkErrorCancelCallback(this)
                        )
                    }
                is PurchaseAction.OpenAvailableNewspaper -> activityAsBase?.let {
                    event.applyOpenAvailable(it)
                }

                is PurchaseAction.DownloadAvailableNewspaper -> activityAsBase?.let {
                    event.applyDownloadAvailable(it)
                }
            }
        }

        // Emissions without data leave the views as they are; each emission with data hides the
        // spinner, shows the list and rebuilds all rows.
        viewModel.issueResource.observe(viewLifecycleOwner) { resourceData ->
            val response = resourceData.data

            if (response != null) {
                if (::progressBar.isInitialized) progressBar.isGone = true
                productList.isVisible = true
                showProducts(response)
            }

        }
        return view
    }


    /**
     * Runs after super: plan disposables are cleared, then the payment controller's subscription
     * is cancelled and its callback removed so it cannot call back into a fragment without a view.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        subscriptionDisposable?.dispose()
        subscriptionDisposable = null

        disposables.clear()
        subscriptions.clear()

        paymentDialog?.apply {
            subscription?.cancel()
            callback = null

            reader?.dispose()
            reader2?.dispose()

            dismissProgress()
        }
    }

    /**
     * Rebuilds the purchase screen: store and bundle rows into productView, then featured plans,
     * the find-access row, the footer links and the sign-in row. Needs a current view, since
     * requireView throws otherwise.
     */
    open fun showProducts(paymentData: PaymentData) {

        val rootView: View = requireView()
        productTitle?.text = issuesResponse?.title


        // Emptied first so repeated resource emissions replace the rows instead of adding
        // duplicates.
        productView.removeAllViews()
        addBundleProducts()

        addFeaturedProducts(paymentData, rootView)

        rootView.findViewById<View>(R.id.product_find_access).let { itemView ->
            with(ProductViewHolder(itemView)) {
                logoView.isVisible = true
                titleView.setText(R.string.product_find_access)
                logoView.setImageResource(R.drawable.i_hotspot)
                logoView.setColorFilter(
                    AppContainer.getInstance().appContext.resources.getColor(R.color.dravino_main_green)
                )
                // Here the find-access row uses ActionClickListener with id 1, unlike the listener
                // the layout without payment gives the same id.
                this.itemView.setOnClickListener(ActionClickListener(this@PaymentOptionsFragment, 1))
            }
        }

        rootView.findViewById<TextView>(R.id.product_footer).run {
            // The HTML result is cast to Spannable so the underline stripping can change its spans
            // in place.
            text = (Html.fromHtml(AppContainer.getInstance().appContext.getString(R.string.product_footer)) as Spannable).apply {
                URLSpanNoUnderline.stripUnderlines(this)
            }
            // LinkMovementMethod makes the footer's URL spans respond to taps.
            movementMethod = LinkMovementMethod.getInstance()
            setLinkTextColor(
                ContextCompat.getColor(requireContext(), R.color.dravino_main_green)
            )
        }
        var visibility = AppContainer.getInstance().appConfiguration.nearby.enabled

        // Hidden whenever the nearby feature is disabled, shown otherwise.
        rootView.findViewById<View>(R.id.product_find_access_layout).isVisible = when {
            !visibility -> false
            else -> true
        }
        rootView.setupSignIn()
    }

    /**
     * The sign-in link's taps go to ClickableMovementMethod with a ListenerAdapter for this
     * fragment rather than to LinkMovementMethod.
     */
    private fun View.setupSignIn() {
        findViewById<View>(R.id.product_sign_in_container).isVisible = shouldShowSignIn()

        findViewById<TextView>(R.id.product_sign_in).run {
            text = (Html.fromHtml(AppContainer.getInstance().appContext.getString(R.string.sign_in_now)) as Spannable).apply {
                URLSpanNoUnderline.stripUnderlines(this)
            }
            movementMethod = ClickableMovementMethod.create(ListenerAdapter(this@PaymentOptionsFragment))
            setLinkTextColor(ContextCompat.getColor(requireContext(), R.color.dravino_main_green))
        }
    }

    /**
     * True only when the SSO link is not hidden and the service found by the issue's service name
     * is a device account; an unknown service counts as true. Example: hideSSOLink false and no
     * service found gives true, isDeviceAccount false gives false.
     */
    private fun shouldShowSignIn(): Boolean {
        val hideSSOLink = AppContainer.getInstance().appConfiguration.account.hideSSOLink
        return ((AppContainer.getInstance().serviceManager.getOrDefault(issuesResponse?.service?.getName())?.isDeviceAccount) ?: true) && (!hideSSOLink)
    }

    /**
     * Adds one card per payment item to the featured container, after emptying it; without that
     * container nothing is added.
     */
    private fun addFeaturedProducts(paymentData: PaymentData, rootView: View) {
        rootView.findViewById<ViewGroup>(R.id.featured_products)?.let {
            it.removeAllViews()
            for (item in paymentData.paymentItems) {
                val inflater = LayoutInflater.from(productView.context)
                // Inflated against productView only for its layout parameters (not attached); the
                // card is added to the featured container below.
                val child = inflater.inflate(R.layout.payment_product_info, productView, false)
                val action = ActionClickListener2(this@PaymentOptionsFragment, item, 1)
                with(ProductViewHolder(child)) {
                    titleView.text = item.name
                    descriptionView.setText(R.string.product_unlimited_issues)
                    priceView.text = item.priceText
                    descriptionView.isVisible = true
                    priceView.isVisible = true

                    // A trial plan swaps the price for two promo texts built from templates and
                    // shows a subscribe button; the button and the whole card share one listener.
                    if (item.hasTrial()) {
                        val latDescription = child.resources.getString(R.string.dravino_7day_trial_2018_list_description)
                        val trialText = item.applyTemplate(latDescription)
                        child.findViewById<TextView>(R.id.promo_description).apply {
                            text = trialText
                            isVisible = true
                        }
                        val latDescriptionPriceDate = child.resources.getString(R.string.dravino_7day_trial_2018_list_description_date_price)
                        val priceDateText = item.applyTemplate(latDescriptionPriceDate)
                        child.findViewById<TextView>(R.id.promo_description_date_price).apply {
                            text = priceDateText
                            isVisible = true
                        }
                        priceView.isVisible = false
                        child.findViewById<View>(R.id.promo_subscribe).apply {
                            isVisible = true
                            setOnClickListener(action)
                        }
                    }

                    itemView.setOnClickListener(action)
                }

                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Ten density-independent pixels turned into pixels: a density of 2.0 gives a
                // 20-pixel gap.
                lp.bottomMargin = (10 * DeviceUtils.density).toInt()
                it.addView(child, lp)
            }
        }
    }

    /** Sets up the sign-in row of the given product view (subclasses call it once they have a view). */
    protected fun attachProductsView(view: View) {
        view.setupSignIn()
    }

    protected fun addBundleProducts() {
        // Products keep the server's order. A null or empty list adds nothing.
        val products = issuesResponse?.iapProducts
        if (products.isNullOrEmpty()) {
            return
        }
        for (product in products) {
            // A product with bundle items gets a bundle card with a scrolling issue list; any
            // other product gets a single store row.
            val view = if (product.bundleItems.isNotEmpty()) {
                val root = LayoutInflater.from(productView.context)
                    .inflate(R.layout.payment_product_bundle, null, false)
                val btnSubscribe = root.findRequiredView<MaterialButton>(R.id.btnSubscribe)
                // The result is not kept; the call only makes the card fail early if the footer
                // view is missing.
                root.findRequiredView<TextView>(R.id.footer)
                val rvIssues = root.findRequiredView<RecyclerView>(R.id.rvIssues)
                val tvDescription = root.findRequiredView<TextView>(R.id.tvDescription)
                val tvPaymentInfo = root.findRequiredView<TextView>(R.id.tvPaymentInfo)
                val tvTitle = root.findRequiredView<TextView>(R.id.tvTitle)
                val layout = root as LinearLayout
                // Without product details every text below is set to null and the card shows empty
                // texts.
                val bundlePrice = product.productDetails?.let {
                    iapMapper.formatBundle(it)
                }
                tvTitle.text = bundlePrice?.title
                tvDescription.text = bundlePrice?.description
                tvPaymentInfo.text = bundlePrice?.pricingInfo
                // The edge padding is reused as the gap between issues; the width sets each
                // publication's size in the adapter.
                val paddingStart = resources.getDimensionPixelOffset(R.dimen.publications_edge_padding)
                val publicationWidth = resources.getDimensionPixelOffset(R.dimen.bundle_payment_options_publication_width)
                btnSubscribe.text = bundlePrice?.actionTitle
                rvIssues.addItemDecoration(SpacingItemDecoration(paddingStart))
                rvIssues.adapter = BundleIssuesAdapter(
                    requireContext(),
                    product.bundleItems,
                    viewModel.paymentDataDelegate.issueProvider,
                    publicationWidth
                )
                btnSubscribe.setOnClickListener(ClickHandler2(this, product, 1))
                layout
            } else {
                with(
                    ProductViewHolder(
                        LayoutInflater.from(productView.context)
                            .inflate(
                                R.layout.payment_product_info,
                                productView,
                                false
                            )
                    )
                ) {
                    (rootView.layoutParams as LinearLayout.LayoutParams)
                        .setMargins(0, (10 * DeviceUtils.density).toInt(), 0, 0)

                    titleView.setText(R.string.product_buy_with_play)
                    descriptionView.text = product.title
                    priceView.text = product.priceText

                    descriptionView.isVisible = true
                    logoView.isVisible = true
                    priceView.isVisible = true

                    itemView.setOnClickListener(IapPurchaseClickListener(this@PaymentOptionsFragment, product))

                    // The row's root view is the value of the with block and becomes this
                    // product's view.
                    rootView

                }
            }
            productView.addView(view)
        }
    }

    // Looks up a child of an inflated bundle layout, failing when the layout lacks it.
    private fun <T : View> View.findRequiredView(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Injection after super.onAttach fills both injected fields before onCreateView reads them.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        PaymentComponent.component.inject(this)
    }

    final override fun onActivityResult2(requestCode: Int, resultCode: Int, data: Intent?) {
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * This path also calls super before the view model sees the result.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewModel.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The close icon is optional in the toolbar; when present it uses the close handler with id 6.
     */
    private fun setupToolbar(view: View, title: String?) {
        toolbar = view.findViewById(R.id.toolbar)
        view.findViewById<TextView>(R.id.dialog_title).text = title
        toolbar.findViewById<ImageView>(R.id.dialog_close)?.apply {
            setImageResource(R.drawable.ic_close)
            setOnClickListener(CloseClickHandler(this@PaymentOptionsFragment, 6))
        }
    }

    /**
     * Created lazily once per fragment. The cast throws when the host activity is not an
     * IdleTimeoutActivity; a null activity is passed on as null.
     */
    private fun getOrCreatePaymentDialog(): IssueOpenController? {
        if (paymentDialog == null) {
            paymentDialog = AppContainer.getInstance().createReaderNavigator(activity as IdleTimeoutActivity?)
        }
        return paymentDialog
    }

    /**
     * Used outside any RecyclerView as a holder for view lookups; each of the four ids must exist
     * in the row, since a missing one fails when assigned to these non-null fields.
     */
    class ProductViewHolder(var rootView: View) : RecyclerView.ViewHolder(rootView) {
        val titleView: TextView = rootView.findViewById(R.id.product_title)
        val descriptionView: TextView = rootView.findViewById(R.id.product_description)
        val priceView: TextView = rootView.findViewById(R.id.product_price)
        val logoView: ImageView = rootView.findViewById(R.id.product_logo)
    }
}
