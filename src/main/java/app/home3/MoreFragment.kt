/*
 * MoreFragment drives the "More" screen: a column of menu buttons (online view, settings,
 * feedback, about, customer service, account, sign-in) next to a child RouterFragment that shows
 * the chosen page. The layout decides the mode: if it contains master_detail, the child pane sits
 * beside the menu, gets a root page and the button for the top child page is highlighted.
 * onCreateView must run first, because it fills viewModelProvider, which the lazy viewModel
 * delegate reads on first use. onViewCreated then sets masterDetail and childRouterFragment, wires
 * the buttons and adds Rx subscriptions to disposables; onDestroyView clears them. The sign-in,
 * profile and account widgets are redrawn from viewModel.service each time refreshProfileHeader or
 * the subscription callbacks run.
 */
package app.home3

import app.session.AppSession
import app.di.AppDependencies
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.FragmentContainerView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.util.DeviceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import settings.SettingsFragment as LandingFragment
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.publications.model.NavBarConfiguration
import com.evsanor.dravino.android.view.AvatarView
import app.avatar.AvatarHost
import app.auth.DialogActionListener
import app.account.UserProfileRepository
import app.profile.AvatarPicker
import jp.MoreActions
import app.handlers2.SettingsClickListener
import article.progress.IxnotorFragment
import app.fragments.BaseController as BaseFragment
import analytics3.CallbackAdapter
import analytics3.CallbackConsumer
import analytics3.ConsumerAdapter
import app.subscription2.FunctionConsumer
import app.authorization.collect.OnlineViewClickListener
import app.authorization.collect.SignInClickListener
import app.di3.AppBootstrap
import app.di3.AppComponent as AppComponentImpl
import about.AboutFragment
import app.databinding.AccountDetailsBinding
import app.mylibrary.MyLibraryFragment
import app.activity.DialogClickListener
import po.ViewAttachCallback
import customerservice.CustomerServiceFragment
import navigation.NavigationBarController
import app.access.IssuesDialogClickListener
import app.access.NetworkUtils
import app.menu.NavigationMenu
import app.config.AppConfig
import app.account.details.AboutClickListener
import app.account.details.AccountDetailsFragment
import app.account.details.AvatarClickListener
import app.account.details.CustomerServiceClickListener

/**
 * Acts as the host for AccountDetailsFragment callbacks and as the avatar provider for
 * AvatarPicker, which receives this fragment in onCreateView.
 */
class MoreFragment : BaseFragment(), MoreActions, AccountDetailsFragment.Callbacks, AvatarHost {

    fun onServiceChanged(service: Service?) {
    }

    /**
     * Returns false whenever the master_detail view was found in onViewCreated, so back navigation
     * is offered only in the single-pane layout.
     */
    override fun canNavigateBack(): Boolean {
        return !masterDetail
    }

    override fun onDetailsDismissed() {
    }

    fun getService(): Service? = viewModel.service

    /**
     * The avatar picker sees the result first, then the top child page, so a child that started
     * the request also gets it; super is not called.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        avatarUploadPresenter.onActivityResult(requestCode, data)
        getTopChildFragment()?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()

        // Marks the MORE navigation button active on every resume.
        navController.setNavigationButtonActive(this, NavigationBarController.ButtonName.MORE)

        // Child pages may have been added while paused, so their toolbar flags are applied again.
        if (childRouterFragment.hasFragments()) {
            updateChildToolbars()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The factory and repository must be set before the viewModel delegate is first read
        // below; if the component is null both lateinit fields stay unset and that read throws
        // UninitializedPropertyAccessException.
        AppBootstrap.accessor.component?.let {
            val component = it as AppComponentImpl
            viewModelProvider = component.viewModelFactory.get()
            userProfileRepository = component.userProfileRepositoryProvider.get()
        }

        avatarUploadPresenter =
            AvatarPicker(this, userProfileRepository, viewModel.service, activity)
        return inflater.inflate(R.layout.oem_more, container, false)
    }

    override fun onDestroyView() {
        // clear() rather than dispose() keeps the CompositeDisposable usable for the subscriptions
        // added by the next onViewCreated.
        disposables.clear()
        super.onDestroyView()
    }

    override fun onNavigateUp() {
        // On tablets up does nothing, so the child pane keeps its stack.
        if (!DeviceUtils.isTablet()) childRouterFragment.popBackStack()
    }

    fun swapVisibility(toShow: View, toHide: View) {
        toHide.visibility = View.GONE
        toShow.visibility = View.VISIBLE
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Consumes touches on empty areas so they do not reach views lying underneath this
        // fragment.
        view.isClickable = true
        // Everything below that depends on masterDetail reads this value, which stays false until
        // this line runs.
        masterDetail = view.findViewById<View>(R.id.master_detail) != null
        childRouterFragment =
            view.findViewById<FragmentContainerView>(R.id.child_fragment_container)
                .getFragment()

        childRouterFragment.addBackStackListener(ViewAttachCallback().apply {
            function = ViewAttachFunction(this@MoreFragment, view)
        })

        // In master-detail the child pane must never be empty, so a root page is created when it
        // has none.
        if (masterDetail) {
            if (!childRouterFragment.hasFragments()) {
                val child = getTopChildFragment()
                // An existing top child of the wanted root class is reused; otherwise a new one is
                // built by reflection, which needs a public no-argument constructor.
                val fragment: BaseFragment = if (child != null && child::class.java == getFragmentClass()) {
                    child
                } else {
                    val f = getFragmentClass().newInstance()
                    if (f is LandingFragment) {
                        val args = f.args
                        // In master-detail the menu supplies the header, so the landing page is
                        // told to hide its own toolbar.
                        args.putBoolean("hideToolbar", masterDetail)
                        f.arguments = args
                    }
                    f as BaseFragment
                }

                // With at most one page, no child or a child already of the root class, the root
                // is simply replaced; otherwise the stack is kept and only its bottom entry is
                // swapped.
                if (childRouterFragment.fragmentCount <= 1 || child == null || child::class.java == getFragmentClass()) {
                    childRouterFragment.replaceRoot(fragment)
                } else {
                    val fragments = childRouterFragment.fragments
                        .map { it as BaseFragment }
                        .toMutableList()
                        .apply {
                            this[0] = fragment
                        }
                    // Rebuild the child back stack with the new root in place of the old one
                    val routerFragment = childRouterFragment
                    val transaction = routerFragment.childFragmentManager.beginTransaction()
                    for (f in fragments) {
                        BackstackResetFunction.instance.invoke(transaction)
                        // Each page gets its own back stack entry named by its instanceId, so
                        // popping removes them one at a time from the top.
                        transaction.add(routerFragment.containerId, f)
                        transaction.addToBackStack(f.instanceId)
                    }
                    transaction.commit()
                }
            }
        }

        if (childRouterFragment.hasFragments()) {
            updateChildToolbars()
        }

        // online view
        val onlineViewParams = appConfig.oemBuildParams.onlineViewParams
        // The online view button appears only when its location is More and a URL is set; a blank
        // URL hides it even with location More.
        if (onlineViewParams.location == AppConfig.OnlineViewLocation.More && onlineViewParams.onlineViewUrl.isNotEmpty()) {
            view.findViewById<TextView>(R.id.button_online_view_title).text =
                appConfig.oemBuildParams.onlineViewParams.onlineViewTitle
            view.findViewById<View>(R.id.button_online_view).setOnClickListener(OnlineViewClickListener(this, 4))
        } else {
            view.findViewById<View>(R.id.button_online_view).visibility = View.GONE
        }

        // feedback etc
        if (isSettingsVisible()) {
            view.findViewById<View>(R.id.button_settings)
                .setOnClickListener(SettingsClickListener(this, 4))
        } else {
            view.findViewById<View>(R.id.button_settings).visibility = View.GONE
        }
        view.findViewById<View>(R.id.button_feedback)
            .setOnClickListener(ViewActionClickListener(view, this, 0))
        view.findViewById<View>(R.id.button_about)
            .setOnClickListener(AboutClickListener(this, 3))

        // Hidden when feedback is off or when both contacts are null or empty, e.g. phone "" and
        // email null; the click listener below is still attached.
        if (!appConfig.featureFlags.isFeedbackEnabled || (appConfig.settingsOption.prefFeedbackPhoneNumber.isNullOrEmpty()
                && appConfig.settingsOption.prefFeedbackEmail.isNullOrEmpty())) {
            view.findViewById<View>(R.id.button_customer_service).visibility = View.GONE
        }

        view.findViewById<View>(R.id.button_customer_service)
            .setOnClickListener(CustomerServiceClickListener(this, 3))

        // Each flow is observed on the main thread because its callback changes views; the
        // subscriptions live in disposables until onDestroyView.
        disposables.add(viewModel.serviceFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CallbackAdapter(ServiceReadyCallback(this, view), 3)))

        disposables.add(viewModel.userFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ConsumerAdapter(ProfileUpdateCallback(this, view), 5)))

        disposables.add(viewModel.settingsFlow
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(FunctionConsumer(UserInfoCallback(this), 4)))

        // Connectivity changes reach SignInButtonBinder, which uses this fragment to restyle the
        // sign-in button.
        disposables.add(NetworkUtils.observeNetwork(CallbackConsumer(SignInButtonBinder(this, view), 6)))

        val selectableLayout = view.findViewById<LinearLayout>(R.id.selectable_buttons)
        val configurableLayout = view.findViewById<LinearLayout>(R.id.selectable_buttons_configurable)
        // A nav bar configuration replaces the static buttons with ones built from its folded
        // items.
        if (NavBarConfiguration.isConfigExists()) {
            selectableLayout.visibility = View.GONE
            selectableLayout.removeAllViews()
            configurableLayout.visibility = View.VISIBLE

            val foldedItems = NavBarConfiguration.getFoldedItems()
            if (foldedItems != null) {
                // Items whose type is null or has no tab in menuBuilder.tabsByKey are skipped, but
                // index still counts them, so isTheLastOne compares with the full list size.
                foldedItems.forEachIndexed { index, it ->
                    val menuTab = it.type?.let { menuBuilder.tabsByKey[it.name] }
                    if (menuTab != null) {
                        val isTheLastOne = foldedItems.size - 1 == index
                        // Inflated with attachToRoot false so the layout parameters come from the
                        // parent; the view is added explicitly at the end of the loop.
                        val button = LayoutInflater.from(activity).inflate(R.layout.oem_more_menu_item, view.findViewById<ViewGroup>(R.id.selectable_buttons_configurable), false)
                        button.id = menuTab.id
                        // A custom icon name is resolved through menuBuilder; when it is absent or
                        // does not resolve, the tab's default drawable is used.
                        val drawableResId = if (it.icon == null) menuTab.icon.drawableRes else {
                            val drawable = menuBuilder.resolveIcon(button.context, it.icon!!)
                            drawable?.drawableRes ?: menuTab.icon.drawableRes
                        }
                        button.findViewById<ImageView>(R.id.icon)
                                .setImageResource(drawableResId)
                        button.findViewById<ImageView>(R.id.icon)
                                .setColorFilter(ContextCompat.getColor(button.context, R.color.colorOnSecondary))
                        val stringResId = it.title?.let { title ->
                            val resourceName = if (title.startsWith("PR.Android.")) {
                                title.substringAfter("PR.Android.", title)
                            } else title
                            // This falls back to menuTab.titleRes when the item has no title or
                            // when the name has no matching string resource (identifier 0).
                            button.resources.getIdentifier(resourceName, "string", requireActivity().packageName)
                                .takeIf { id -> id != 0 }
                        } ?: menuTab.titleRes
                        button.findViewById<TextView>(R.id.text)
                                .setText(stringResId)
                        button.findViewById<View>(R.id.divider)
                                .visibility = if (isTheLastOne || !masterDetail) View.GONE else View.VISIBLE
                        button.setOnClickListener(MenuItemClickListener(menuTab, this, it, view, button))
                        configurableLayout.addView(button)
                    }
                }
            }
            updateSelectedTab(view)
        } else {
            selectableLayout.visibility = View.VISIBLE
            configurableLayout.visibility = View.GONE
            configurableLayout.removeAllViews()
            // The static layout's dividers follow the same rule: shown only in master-detail.
            listOf<View>(
                view.findViewById(R.id.divider),
                view.findViewById(R.id.divider1),
                view.findViewById(R.id.divider3),
                view.findViewById(R.id.divider4),
                view.findViewById(R.id.divider5)
            )
                .forEach { it.visibility = if (masterDetail) View.VISIBLE else View.GONE }

        }
        // These run for both layouts, after the buttons exist, so sign-in, account and highlight
        // state match the current service and child stack.
        updateSignInSection(view)
        updateAccountButton(view)
        updateSelectedTab(view)
    }

    fun updateTabColors(parent: ViewGroup, toSelect: View?) {
        if (!masterDetail) return
        // The selected tab gets colorPrimary and all others colorSecondary; a null toSelect leaves
        // every tab at colorSecondary.
        parent.forEach { tab ->
            val colorRes = if (masterDetail) {
                ContextCompat.getColor(tab.context, R.color.colorSecondary)
            } else 0
            tab.setBackgroundColor(if (tab == toSelect) tab.resources.getColor(R.color.colorPrimary) else colorRes)
        }
    }

    private fun isSettingsVisible(): Boolean {
        val config = AppDependencies.getComponent().getAppConfiguration()
        // Settings are shown outside account mode, or in account mode when the SDK is locked.
        return !config.appMode.isAccountMode || config.sdkModeOptions.isSdkLocked
    }

    fun refreshProfileHeader(view: View) {
        updateSignInSection(view)
        updateAccountButton(view)
        // A null service leaves the picker's previous service in place.
        getService()?.let {
            avatarUploadPresenter.service = it
        }
    }

    fun updateSelectedTab(view: View) {
        // An empty child stack counts as the landing page, and a null top fragment falls to the
        // else branch, so both highlight the settings button.
        val topFragmentClass: Class<*>? =
            if (childRouterFragment.fragmentCount == 0) LandingFragment::class.java
            else childRouterFragment.topBaseFragment?.javaClass

        val selectedTabView = when (topFragmentClass) {
            MyLibraryFragment::class.java -> view.findViewById<View>(R.id.tab_my_library)
            // Ixnotor is reached from account details, so it highlights the account button.
            AccountDetailsFragment::class.java, IxnotorFragment::class.java ->
                view.findViewById<View>(R.id.button_account)
            AboutFragment::class.java -> view.findViewById<View>(R.id.button_about)
            CustomerServiceFragment::class.java -> view.findViewById<View>(R.id.button_customer_service)
            else -> view.findViewById<View>(R.id.button_settings)
        }

        // Uses the same configuration check as onViewCreated so the highlight is applied to the
        // button set that is actually visible.
        val parent = if (NavBarConfiguration.isConfigExists()) view.findViewById<LinearLayout>(R.id.selectable_buttons_configurable) else view.findViewById<LinearLayout>(R.id.selectable_buttons)
        updateTabColors(parent, selectedTabView)
    }

    private fun updateChildToolbars() {
        // The landing page gets the flag through its arguments, while account details has its
        // toolbar toggled directly; the binding cast throws if it is not an AccountDetailsBinding.
        childRouterFragment.fragments.forEach { fragment ->
            if (fragment is LandingFragment) {
                val args = fragment.args
                args.putBoolean("hideToolbar", masterDetail)
                fragment.arguments = args
            } else if (fragment is AccountDetailsFragment) {
                (fragment.binding as AccountDetailsBinding).toolbar.visibility =
                    if (!masterDetail) View.VISIBLE else View.GONE
            }
        }
    }

    private fun updateSignInSection(view: View) {
        val signedInService: Service? = viewModel.service
        val signInButton: TextView = view.findViewById<View>(R.id.sign_in_button) as TextView
        val signInProgress = view.findViewById<View>(R.id.sign_in_progress) as ProgressBar
        val avatarView: AvatarView = view.findViewById<View>(R.id.profile_photo) as AvatarView

        // Because && binds tighter, this reads isOem || (account mode && SDK not ready); it only
        // hides the views and never makes them visible again.
        if (appConfig.oemBuildParams.isOem
            || appConfig.appMode.isAccountMode && !appConfig.sdkModeOptions.isSdkReady
        ) {
            signInButton.visibility = View.GONE
            avatarView.visibility = View.GONE
        }

        updateSignInButtonStyle(signInButton)
        updateProfileName(view)

        // Only a registered user gets sign out and an active avatar; a null or unregistered
        // service shows sign in and a cleared avatar that ignores clicks.
        if (signedInService != null && signedInService.isRegisteredUser) {
            signInButton.setText(R.string.sign_out)
            signInButton.setOnClickListener(LogoutClickListener(this, signInButton, signInProgress))
            avatarView.bind(signedInService.getDisplayName(), signedInService.region)
            avatarView.setOnClickListener(AvatarClickListener(this, 3))
        } else {
            signInButton.setText(R.string.sing_in)
            signInButton.setOnClickListener(SignInClickListener(this, 4))
            avatarView.clear()
            avatarView.setOnClickListener(NoOpClickListener.instance)
        }
    }

    /** Called by the network-state binder whenever connectivity changes. */
    fun updateSignInButton(signInButton: TextView) = updateSignInButtonStyle(signInButton)

    private fun updateSignInButtonStyle(signInButton: TextView) {
        // Connectivity is read twice; the button is enabled and green when connected, and disabled
        // and light grey otherwise.
        signInButton.isEnabled = NetworkUtils.isConnected()
        val colorRes = if (NetworkUtils.isConnected()) R.color.dravino_main_green else R.color.grey_light_9
        signInButton.setTextColor(ContextCompat.getColor(signInButton.context, colorRes))
    }

    fun updateProfileName(view: View) {
        val signedInService = viewModel.service
        val profileNameView: TextView = view.findViewById(R.id.profile_name)
        // The name shows only for a registered user; otherwise it is emptied and hidden.
        if (signedInService?.isRegisteredUser == true) {
            profileNameView.text = getUserProfileName()
            profileNameView.visibility = View.VISIBLE
        }else{
            profileNameView.text = ""
            profileNameView.visibility = View.GONE
        }
    }

    /**
     * Falls back from first name to title to subtitle, e.g. a blank first name and title "Library"
     * gives "Library"; the result can be null when the service or subtitle is null.
     */
    private fun getUserProfileName(): String? {
        val firstName = viewModel.service?.userInfo?.firstName

        return if (!firstName.isNullOrBlank()) {
            viewModel.service?.userInfo?.firstName
        } else if (!viewModel.service?.title.isNullOrBlank()) {
            viewModel.service?.title
        } else {
            viewModel.service?.subtitle
        }
    }

    private fun updateAccountButton(view: View) {
        val signedInService = getService()
        val isSignedIn = signedInService != null
        val accountButton = view.findViewById<FrameLayout>(R.id.button_account)

        // Layouts without an account button skip all of this.
        if (accountButton == null) {
            return
        }

        // Visible when account management is on, the build is not OEM, device accounts are managed
        // or the user is registered, and in account mode the SDK is ready.
        val isAccountButtonVisible = (viewModel.appConfiguration.settingsOption.isAccountManagementEnabled
            && !viewModel.appConfiguration.oemBuildParams.isOem
            && (viewModel.appConfiguration.settingsOption.isDeviceAccountManagementEnabled
                    || viewModel.service?.isRegisteredUser == true)
            && viewModel.appConfiguration.let { if (it.appMode.isAccountMode) it.sdkModeOptions.isSdkReady else true })

        accountButton.visibility = if (isAccountButtonVisible) View.VISIBLE else View.GONE
        // Enabled for any non-null service, registered or not; e.g. with device accounts managed
        // and no service, the button shows at half opacity and cannot be clicked.
        accountButton.isClickable = isSignedIn
        accountButton.isEnabled = isSignedIn
        accountButton.alpha = if (isSignedIn) 1.0f else 0.5f
        accountButton.setOnClickListener(ActionClickListener(this, 0))
    }

    override fun showDeleteAccountDialog() {
        val context = activity
        // Reads the service from AppSession rather than the view model, and returns without a
        // dialog when there is none or the fragment is detached.
        val service: Service? = AppSession.getCurrentService()
        if (service == null || context == null) {
            return
        }
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert)
        builder.setTitle(R.string.delete_account_confirmation_title)
        builder.setMessage(R.string.delete_account_confirmation_body)
        builder.setPositiveButton(
            R.string.btn_yes,
            IssuesDialogClickListener(this, context, service, 1))
        builder.setNegativeButton(
            R.string.btn_no,
            DialogActionListener(this, 3))
        builder.show()
    }

    override fun handleBack(): Boolean {
        // With no child pages, false lets the caller handle back.
        return if (childRouterFragment.fragmentCount >= 1) {
            childRouterFragment.handleBack()
        } else false
    }

    private fun getTopChildFragment() = if (childRouterFragment.hasFragments()) {
        // The last entry in fragments is taken as the top; a page that is not a BaseFragment
        // yields null through the safe cast.
        childRouterFragment.fragments[childRouterFragment.fragmentCount - 1] as? BaseFragment
    } else null

    override fun showSignOutDialog() {
        val context = activity
        val service: Service? = getService()
        if (service == null || context == null) {
            return
        }
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, R.style.Theme_Dravino_Info_Dialog_Alert)
        // A device account is offered a reset of activation instead of a sign-out; the message
        // shows the service's display name.
        builder.setTitle(if (service.isDeviceAccount) getString(R.string.reset_activation) else getString(R.string.sign_out))
        builder.setMessage(service.getDisplayName())
        builder.setPositiveButton(
            R.string.btn_yes,
            SignOutDialogListener(this, context, service))
        builder.setNegativeButton(
            R.string.btn_no,
            DialogClickListener(this, 1))
        builder.show()
    }

    private fun getFragmentClass() =
        if (isSettingsVisible()) LandingFragment::class.java else AboutFragment::class.java

    override fun getAvatarView(): ImageView {
        // Must only be called while the view exists; with no view the cast fails.
        val profilePhoto = view?.findViewById<View>(R.id.profile_photo) as ViewGroup
        return profilePhoto.findViewById<View>(R.id.avatar_image) as ImageView
    }

    lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var avatarUploadPresenter: AvatarPicker
    @JvmField val disposables = CompositeDisposable()
    val viewModel: HomeViewModel by viewModels { viewModelProvider }
    /**
     * Read once at construction, while isSettingsVisible fetches the configuration again on each
     * call.
     */
    @JvmField val appConfig: AppConfig = AppDependencies.getComponent().getAppConfiguration()
    /**
     * Built at construction with pageController; its tabsByKey maps the configuration's type names
     * to menu tabs.
     */
    private val menuBuilder = NavigationMenu(pageController)
    @JvmField var masterDetail: Boolean = false
    lateinit var userProfileRepository: UserProfileRepository
    lateinit var childRouterFragment : RouterFragment
    /** The view model's service manager, for the tasks that look up the active service. */
    val serviceManager get() = viewModel.serviceManager

    companion object {
        /** Request code used when a result is not expected back. */
        const val REQUEST_NONE = 0

        /** Static form of refreshProfileHeader for the callbacks that hold the fragment. */
        @JvmStatic
        fun refreshProfileHeader(fragment: MoreFragment, view: View) = fragment.refreshProfileHeader(view)

        /** Static form of swapVisibility for the callbacks that hold the fragment. */
        @JvmStatic
        fun swapVisibility(fragment: MoreFragment, toShow: View, toHide: View) = fragment.swapVisibility(toShow, toHide)
    }
}
