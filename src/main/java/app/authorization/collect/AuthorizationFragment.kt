/*
 * Runs a sign-in screen that is shown either as a dialog or on a router page, around a view
 * flipper whose pages include a user name, password and client name form and a password recovery
 * page. onViewBound copies the launch arguments into ProviderViewModel, starts collectors for its
 * state and event flows, and wires the form, sign-up, recovery and onboarding controls. Form
 * sign-in goes through login, which checks the connection and then calls signIn, which hands the
 * credentials to an AuthorizationController. Provider buttons go through onAuthProviderSelected.
 * Closing with a result goes through finishWithResult, which reports by request code and then
 * dismisses the dialog or pops the router.
 */
package app.authorization.collect

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.TextUtils
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputLayout
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.accounts.databinding.AuthorizationFormBinding
import com.evsanor.dravino.android.accounts.databinding.AuthorizationSocialBinding
import com.evsanor.dravino.android.core.DialogNotifications
import com.evsanor.dravino.android.core.Service
import app.di.AppContainer
import app.StringUtils
import app.authorization.collect.Refreshable
import app.di4.AppComponent
import app.di4.AppComponentImpl
import onboarding3.EmailAuthorization
import app.ui.util.getTrimmedText
import app.ui.util.installInsetsListener
import app.fragments.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.launch
import links.ClickableLinkMovementMethod
import app.auth.AuthorizationController
import navigation.ActivityResultListener
import navigation.PageController as NavigationController
import navigation.RouterFragmentProvider
import app.access.ConnectionErrorDialog
import app.access.DialogBase
import app.externalauth.AuthProvider
import util.DeviceUtils
import ui.ext.hide
import ui.ext.show

class AuthorizationFragment :
    BaseFragment(), Refreshable {

    /**
     * Factory behind the viewModels delegate, set in onAttach. The delegate reads it only when
     * viewModel is first touched, so touching viewModel before onAttach fails on the uninitialized
     * lateinit.
     */
    private lateinit var viewModelProvider: ViewModelProvider.Factory
    lateinit var userNotification: DialogNotifications
    lateinit var authManager: AuthorizationController
    lateinit var authorizationForm: AuthorizationFormBinding
    /**
     * Becomes true once hideOnboardingView has removed the flipper's first page. After that,
     * hideOnboardingProgress removes again only if the view model has a session, the isSubmitted
     * check in onViewBound skips removal, and the toolbar skip text may show.
     */
    private var skipShown = false
    val viewModel: ProviderViewModel by viewModels { viewModelProvider }
    /**
     * Bundle key under which onSaveInstanceState stores the id of the flipper's visible page.
     */
    private val restoreViewStateKey = "Restore_View_State_Key"
    /**
     * Request code passed to openSignUp from the sign-up button. The email provider path passes
     * this fragment's own requestCode instead.
     */
    private val dialogRequestCode = 2099
    /**
     * Backing binding, cleared in onDestroyView so the fragment holds no reference to a destroyed
     * view.
     */
    private var _binding: AuthorizationSocialBinding? = null
    /**
     * The logo-centering listeners added in onViewBound, kept so onDestroyView can remove exactly
     * these instances.
     */
    private var preDrawListener: ViewTreeObserver.OnPreDrawListener? = null
    private var scrollListener: ViewTreeObserver.OnScrollChangedListener? = null

    /** Set between onCreateView and onDestroyView only; reading it outside that throws. */
    val binding: AuthorizationSocialBinding
        get() = _binding ?: throw IllegalStateException("AuthorizationFragment: binding is null")

    /**
     * True when the screen was shown as a dialog (tablets) rather than put into a router, so it
     * closes by dismissing itself.
     */
    private val isDismissed: Boolean
        get() = showsDialog

    /**
     * Inflates through bindingInflater and keeps the binding. onViewCreated then hands it to
     * onViewBound.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindingInflater(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewBound(binding)
    }

    override fun onDestroyView() {
        // The view may already be off its window here: its window's observer holds the listeners.
        listOfNotNull(_binding?.root?.viewTreeObserver, activity?.window?.decorView?.viewTreeObserver).filter { it.isAlive }.forEach { observer ->
            preDrawListener?.let { observer.removeOnPreDrawListener(it) }
            scrollListener?.let { observer.removeOnScrollChangedListener(it) }
        }
        // Cleared so that the next view creation does not start with references to the old view's
        // listeners.
        preDrawListener = null
        scrollListener = null
        super.onDestroyView()
        // _binding is cleared only after super.onDestroyView returns. From then until the next
        // onCreateView, binding throws.
        _binding = null
    }

    /**
     * Inflater used by onCreateView. attachToParent is passed false because the fragment manager
     * attaches the returned root itself.
     */
    val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> AuthorizationSocialBinding
        get() = AuthorizationSocialBinding::inflate

    /**
     * Runs once per view creation, from onViewCreated. Order matters: the arguments must reach the
     * view model before the collectors start and before isLoggedIn, isProcessing and isRecovering
     * are read further down.
     */
    fun onViewBound(binding: AuthorizationSocialBinding) {
        binding.root.installInsetsListener()
        viewModel.analyticsService.trackLoginScreen(activity)
        // The form binding is bound on the same root, so it shares the lifetime of binding and
        // goes stale with it.
        authorizationForm = AuthorizationFormBinding.bind(binding.root)
        arguments?.let { arguments ->

            val userSigningUp = arguments.getBoolean("is_user_signing_up", false)
            val skipButton = arguments.getBoolean("show_skip_button", false)
            val serverUrl = arguments.getString("SERVER_URL")
            // Recovery mode is on whenever SERVER_URL is non-empty. The URL itself goes to
            // pendingEmail and later becomes the sign-in controller's url.
            val isRecovering = StringUtils.isNotEmpty(serverUrl)
            // Processing covers recovery, a direct jump to email login, or a prefilled username.
            // When it is set, the onboarding branch below and the later Start dispatch are both
            // skipped. Example: arguments holding only username make isProcessing true even with
            // no SERVER_URL.
            val isProcessing = isRecovering ||
                    arguments.getBoolean("is_skipping_to_email_login", false) ||
                    arguments.containsKey("username")
            val recoveryPassword = arguments.getBoolean("recovery_password", false)
            val onboardingText = arguments.getBoolean("show_onboarding_text", false)
            val selectedProviderId = arguments.getString("provider")
            val isLoading = arguments.getBoolean("navigate_to_trial_dialog", false)
            val isRefreshing = arguments.getBoolean("return_to_payment", false)
            // The username argument ends up in the user name field and the password argument in
            // the password field, carried through these two view-model properties.
            val pendingPassword =
                arguments.getString("username")
            val pendingClientName =
                arguments.getString("password")
            val isNetworkAvailable = arguments.getBoolean("toLocalStore", false)
            val isFirstLaunch = arguments.getBoolean("open_bookmarks", false)

            viewModel.isWaitingForResult = userSigningUp
            viewModel.isSkipping = skipButton
            viewModel.pendingEmail = serverUrl
            viewModel.isRecovering = isRecovering
            viewModel.isProcessing = isProcessing
            viewModel.isSubmitted = recoveryPassword
            viewModel.isCancelled = onboardingText
            viewModel.selectedProviderId = selectedProviderId
            viewModel.isLoading = isLoading
            viewModel.isRefreshing = isRefreshing
            viewModel.pendingPassword = pendingPassword
            viewModel.pendingClientName = pendingClientName
            viewModel.isNetworkAvailable = isNetworkAvailable
            viewModel.isFirstLaunch = isFirstLaunch

            // Init is sent only when sdkModeOptions.context is false, and only when the fragment
            // has arguments at all.
            if (!viewModel.appConfiguration.sdkModeOptions.context) {
                viewModel.send(AuthorizationEvent.Init)
            }
        }

        val state = viewModel.state
        val stateOwner = viewLifecycleOwner
        // Collection is tied to the view lifecycle: AuthResultCollector renders the ProfileState
        // values while RESUMED, and the latest state is applied again on each resume.
        stateOwner.lifecycleScope.launch {
            AuthResultCollector(stateOwner, state.valuesAsFlow().filterIsInstance<ProfileState>(), this@AuthorizationFragment).collect()
        }
        val events = viewModel.events
        val eventsOwner = viewLifecycleOwner
        eventsOwner.lifecycleScope.launch {
            // AccountsCollector fills the social sign-in area from the ProviderEvent values.
            AccountsCollector(eventsOwner, events.filterIsInstance<ProviderEvent>(), this@AuthorizationFragment).collect()
        }

        // Done on the password keyboard submits like the sign-in button. Other actions return
        // false and get the default handling.
        authorizationForm.authorizationPassword.editText?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login()
                true
            } else {
                false
            }
        }

        binding.authorizationDialogToolbar.dialogTitle.hide()

        // A logged-in user who is not in processing mode gets the onboarding controls. Focus is
        // requested from the flipper's next layout pass, and the listener removes itself so this
        // happens once per view.
        if (viewModel.isLoggedIn() && !viewModel.isProcessing) {
            setupOnboardingButtons()
            binding.viewFlipper.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    focusEmptyField()
                }
            })
        } else {
            // Otherwise the toolbar shows a close button that cancels the screen, back is hidden,
            // and the first page and onboarding progress are hidden before focusing a field.
            binding.authorizationDialogToolbar.dialogClose.let { dialogClose ->
                dialogClose.show()
                dialogClose.setImageResource(R.drawable.ic_close)
                dialogClose.setOnClickListener {
                    finishWithResult(Activity.RESULT_CANCELED, false)
                }
            }

            val dialogBack = binding.authorizationDialogToolbar.dialogBack
            dialogBack.hide()

            hideOnboardingProgress()
            focusEmptyField()
        }
        if (DeviceUtils.isTablet()) {
            binding.signInLabel?.visibility = View.GONE
            binding.signInDivider?.visibility = View.GONE
        }

        authorizationForm.let { form ->
            val signupButton = form.authorizationBtnSignup
            // Sign-up is offered only to users who are not registered yet
            val signupVisible = if (!viewModel.isRecovering) {
                // Example: a registered service with optOut true still shows the button when the
                // restricted flag is off. A registered service with optOut false hides it.
                val service = viewModel.serviceManager.getService()
                !(service != null && service.isRegisteredUser() && !service.optOut) &&
                        !viewModel.appConfiguration.featureFlags.isRestricted
            } else {
                false
            }
            signupButton.run {
                if (signupVisible) {
                    show()
                    setOnClickListener {
                        finish()
                        // Opened after the close, whose pop would otherwise take it off the router.
                        AppContainer.getExistingInstance().navigationController
                            .openSignUp(dialogRouter, null, dialogRequestCode)
                    }
                } else {
                    hide()
                }
            }
        }

        binding.let {
            val isTablet = DeviceUtils.isTablet()
            val logoView: View? = it.root.findViewById(R.id.logo1)
            val gradientBackground: View? = it.root.findViewById(R.id.gradient_background)
            // Centering is set up only when both views exist in this layout and the gradient is
            // visible. The action then runs on every pre-draw and scroll of the root's tree, and
            // pre-draw returns true so drawing is never cancelled.
            if (gradientBackground != null && logoView != null && gradientBackground.visibility == View.VISIBLE) {
                val centerOnAnchor = CenterOnAnchorAction(logoView, isTablet, gradientBackground)
                val preDraw = ViewTreeObserver.OnPreDrawListener {
                    centerOnAnchor.invoke()
                    true
                }
                val scroll = ViewTreeObserver.OnScrollChangedListener {
                    centerOnAnchor.invoke()
                }
                preDrawListener = preDraw
                scrollListener = scroll
                it.root.viewTreeObserver.addOnPreDrawListener(preDraw)
                it.root.viewTreeObserver.addOnScrollChangedListener(scroll)
            }
        }

        val agreeText: TextView? = binding.root.findViewById(R.id.user_agree_text)
        if (agreeText != null) {
            agreeText.movementMethod = ClickableLinkMovementMethod.create(activity)

            val regString = getString(R.string.onboarding_authorization_agree_text)

            // The agreement string is parsed as legacy HTML. For each URLSpan found, a new URLSpan
            // with the same URL and range is added on top, and the link movement method set above
            // handles taps on them.
            val spanned = HtmlCompat.fromHtml(regString, HtmlCompat.FROM_HTML_MODE_LEGACY)
            val spannable = spanned as Spannable
            val spans =
                spannable.getSpans(0, spannable.length, URLSpan::class.java)
            for (span in spans) {
                spannable.setSpan(
                    URLSpan(span.url),
                    spannable.getSpanStart(span),
                    spannable.getSpanEnd(span),
                    0
                )
            }
            agreeText.text = spannable
        }
        // When not processing and the feature is enabled, logged-in users trigger Start and all
        // others get the first page and onboarding progress hidden.
        if (!viewModel.isProcessing && viewModel.isFeatureEnabled()) {
            if (viewModel.isLoggedIn()) {
                viewModel.dispatch(AuthorizationAction.Start)
            } else {
                hideOnboardingProgress()
            }
        }
        // A provider id from the arguments starts provider sign-in at once, behind the progress
        // dialog.
        if (StringUtils.isNotEmpty(viewModel.selectedProviderId)) {
            showProgressDialog(null)
            viewModel.dispatch(AuthorizationAction.AuthorizeWithProvider)
        }

        // The client name comes from generalInfo and is fully selected, so typing replaces it.
        authorizationForm.authorizationClientName.editText?.let { field ->
            field.setText(
                viewModel.generalInfo.clientName
            )
            field.selectAll()
        }

        viewModel.pendingPassword?.let {
            authorizationForm.authorizationUserName.editText?.setText(it)
        }

        viewModel.pendingClientName?.let {
            authorizationForm.authorizationPassword.editText?.setText(it)
        }

        authorizationForm.authorizationBtnAuthorize.setOnClickListener { login() }

        // Recovery sends the trimmed user name typed on the recovery page; the view model carries
        // out the request.
        binding.authorizationRecovery.recoveryBtnRecovery.setOnClickListener {
            viewModel.requestPasswordRecovery(
                binding.authorizationRecovery.recoveryUserName.getTrimmedText()
            )
        }
        authorizationForm.authorizationBtnRecovery.let {
            it.setOnClickListener {
                // This link and the email provider path both move the flipper forward with the
                // same slide animations. The toolbar back button set in setupOnboardingButtons
                // moves it back.
                binding.viewFlipper.apply {
                    setInAnimation(activity, R.anim.slide_left_in)
                    setOutAnimation(activity, R.anim.slide_left_out)
                    showNext()
                }
            }
            it.paintFlags = it.paintFlags or it.resources
                .getInteger(R.integer.authorization_recovery_paing_flag)
        }

        // In recovery mode the user name field takes plain text with the login-id hint, the
        // password field loses its compound drawables and the recovery link is hidden.
        if (viewModel.isRecovering) {
            authorizationForm.authorizationUserNameEdit.inputType = InputType.TYPE_CLASS_TEXT
            authorizationForm.authorizationUserName.hint = getString(R.string.login_id)
            authorizationForm.authorizationPasswordEdit.setCompoundDrawables(null, null, null, null)
            authorizationForm.authorizationBtnRecovery.hide()
        }
        val appConfiguration = viewModel.appConfiguration
        // The recovery link is also hidden when the restricted flag is on and no recovery URL is
        // configured.
        if (appConfiguration.featureFlags.isRestricted && appConfiguration.navigationOptions.recoveryUrl.isEmpty()) {
            authorizationForm.authorizationBtnRecovery.hide()
        }

        // isSubmitted comes from the recovery_password argument. The first page is removed here
        // only if hideOnboardingProgress has not already removed it above.
        if (viewModel.isSubmitted && !skipShown) {
            hideOnboardingView()
        }

        // Leaving the user name field clears its validation error. The other fields keep theirs
        // until the next validateInputs.
        authorizationForm.authorizationUserNameEdit.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) {
                authorizationForm.authorizationUserName.error = null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The holder's component is cast to AppComponentImpl to reach its providers. Any other
        // implementation makes this cast throw ClassCastException.
        val appComponent = AppComponent.Holder.get() as AppComponentImpl

        viewModelProvider = appComponent.mapProvider.get()

        userNotification = appComponent.resourceProvider.get()
    }

    /**
     * Views are inflated with Theme_Dravino whatever theme the host activity uses.
     */
    override fun onGetLayoutInflater(bundle: Bundle?): LayoutInflater {
        val layoutInflater = super.onGetLayoutInflater(bundle)
        val contextThemeWrapper: Context = ContextThemeWrapper(
            requireContext(),
            R.style.Theme_Dravino
        )
        return layoutInflater.cloneInContext(contextThemeWrapper)
    }

    /**
     * Activity results, and the permission results below, are forwarded to the view model only
     * while logged in with the feature enabled. Otherwise they are dropped after the super call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (viewModel.isLoggedIn() && viewModel.isFeatureEnabled()) {
            viewModel.dispatch(AuthorizationAction.ActivityResult(requestCode, resultCode, data))
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (viewModel.isLoggedIn() && viewModel.isFeatureEnabled()) {
            viewModel.dispatch(AuthorizationAction.PermissionsResult)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Nothing is stored when the view or flipper is gone. The saved value is the page's view
        // id, not its index.
        view?.findViewById<ViewFlipper>(R.id.view_flipper)?.currentView?.let {
            outState.putInt(restoreViewStateKey, it.id)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
        // Below Android R the window resizes for the keyboard while this screen is started and
        // stops resizing in onStop. From R on, onStop only turns decor fitting of system windows
        // back on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
    }

    override fun onStop() {
        super.onStop()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            activity?.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING
            )
        } else {
            activity?.window?.setDecorFitsSystemWindows(true)
        }
    }

    /**
     * Refreshable hook: a refresh closes the screen as a success.
     */
    override fun refresh() {
        finishWithResult(Activity.RESULT_OK, false)
    }

    /**
     * isRaiseCanceledAdobe matters only together with RESULT_OK. Then completeAuthorization runs
     * on the router and nothing else here happens, not even the close.
     */
    fun finishWithResult(resultCode: Int, isRaiseCanceledAdobe: Boolean) {
        if (isRaiseCanceledAdobe && resultCode == Activity.RESULT_OK) {
            AppContainer.getExistingInstance().navigationController
                .completeAuthorization(routerFragment, this)
            return
        }

        // Example: RESULT_OK, isLoading false, both page flags false, requestCode 7 and an
        // activity that is a RouterFragmentProvider. The intent gets back_command when
        // requestForResult is not 0, plus extra_created_service, goes to dispatchActivityResult,
        // and then the router pops.
        val result = Intent()
        // With isLoading, the trial navigation is dispatched, but the result is still delivered
        // and the screen still closes below.
        if (viewModel.isLoading) {
            viewModel.dispatch(AuthorizationAction.NavigateToTrial)
        } else {
            if (arguments?.getInt("requestForResult") != 0) {
                result.putExtra("back_command", arguments?.getInt("back_command"))
            }

            // The local store and bookmarks cases close the screen and open their page without
            // delivering any result. Local store wins when both flags are set.
            if (viewModel.isNetworkAvailable) {
                finish()
                NavigationController.findRouterFragment(activity)?.let { page ->
                    AppContainer.getExistingInstance().navigationController.openLocalStore(page)
                }
                return
            }
            if (viewModel.isFirstLaunch) {
                finish()
                NavigationController.findRouterFragment(activity)?.let { page ->
                    AppContainer.getExistingInstance().navigationController.openBookmarks(page)
                }
                return
            }
        }
        if (resultCode == Activity.RESULT_OK) {
            result.putExtra(
                "extra_created_service",
                viewModel.serviceManager.getLatest()
            )
        }

        val requestCode = this.requestCode
        val activity = activity

        // Request code 2002 goes to the controller fragment, but only if it implements
        // ActivityResultListener. Code -1, or any other code when the activity is not a
        // RouterFragmentProvider, notifies no one.
        if (requestCode == 2002) {
            (findControllerFragment() as? ActivityResultListener)?.onActivityResultReceived(
                requestCode,
                resultCode,
                result
            )
        } else if (requestCode != -1 && activity is RouterFragmentProvider) {
            activity.dispatchActivityResult(
                requestCode,
                resultCode,
                result
            )
        }
        // A dialog instance dismisses allowing state loss, so closing after the state is saved
        // does not throw. Otherwise the router's back stack pops, and nothing happens if there is
        // no router.
        if (isDismissed) {
            dismissAllowingStateLoss()
        } else {
            routerFragment?.also { it1 ->
                it1.popBackStack()
            }
        }
    }

    /**
     * Email selection either hands over to sign-up or flips to the form. Any other provider either
     * goes to the view model, when no service exists, or runs the provider's own flow against the
     * existing service.
     */
    fun onAuthProviderSelected(provider: AuthProvider) {
        if (provider is EmailAuthorization) {
            if (viewModel.isWaitingForResult) {
                // Closed first: the close pops the router's top, which would otherwise be sign-up.
                // Sign-up (and the sign-in it leads to) reports under this screen's request code,
                // the splash's sign-up step, so that Main loads the subscription status.
                finish()
                AppContainer.getExistingInstance().navigationController
                    .openSignUp(dialogRouter, null, requestCode)
                return
            }
            // Without a pending result, the flipper moves to the next page and focus goes to the
            // first empty field.
            binding.viewFlipper.apply {
                setInAnimation(activity, R.anim.slide_left_in)
                setOutAnimation(activity, R.anim.slide_left_out)
                showNext()
            }
            focusEmptyField()
            return
        }
        val existingService: Service? = viewModel.serviceManager.getService()
        // No service yet: the view model runs the provider sign-in behind a progress dialog.
        if (existingService == null) {
            showProgressDialog()
            viewModel.dispatch(AuthorizationAction.ProviderSelected(provider))
        } else {
            val act = requireActivity()
            val callback = object : AuthProvider.AuthProviderRetryListener {

                // An error from the flow shows a dialog with the flow's message, or the generic
                // authorization error text when the message is empty. Nothing shows once the
                // activity is finishing or the fragment has no activity.
                override fun onResult(message: String) {
                    activity?.let {
                        if (!it.isFinishing) {
                            val title = it.getString(R.string.error_dialog_title)
                            val text = if (TextUtils.isEmpty(message)) {
                                it.getString(R.string.error_user_authorization)
                            } else {
                                message
                            }
                            userNotification.createDialog(it, title, text).show()
                        }
                    }
                }

                // Skipped once the fragment is detached. A fresh controller loads the service with
                // the flow's key and the stored client name. Success reports the service and
                // closes with RESULT_OK, passing z on as isRaiseCanceledAdobe, so z true hands the
                // close to completeAuthorization.
                override fun onFinished(authKey: String, z: Boolean) {
                    if (!isAdded) return

                    val navigationController = AppContainer.getExistingInstance().navigationController
                    val controller = navigationController.createAuthorizationController(requireActivity())
                    controller.viewCallbacks = object : AuthorizationController.ProgressCallbacks {
                        override fun show() {
                            showProgressDialog(null)
                        }

                        override fun hide() {
                            hideProgressDialog()
                        }
                    }
                    controller.listener = AuthorizationController.AuthorizationResultListener { success: Boolean, _ ->
                        if (success) {
                            viewModel.reportService(provider.id, existingService)
                            finishWithResult(Activity.RESULT_OK, z)
                        }
                    }
                    controller.actionListener = DialogBase.ActionListener {
                        hideProgressDialog()
                    }
                    controller.loadService(authKey, viewModel.generalInfo.clientName)
                }

                override fun onRetry() {
                    viewModel.reportService(provider.id, existingService)
                    // The refresh is launched on the view model's scope with the IO dispatcher,
                    // not on the view's scope, and the screen closes below without waiting for it.
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.refreshService(existingService)
                    }
                    hideProgressDialog()
                    finishWithResult(
                        Activity.RESULT_CANCELED,
                        isRaiseCanceledAdobe = false
                    )
                }
            }
            // The third argument is true when the existing service is not offline.
            provider.createFlowWith(
                act,
                existingService, !existingService.isOffline(),
                null,
                callback
            )?.let {
                // The flow's handle, when there is one, is added to subscription.
                subscription.add(it)
            }
        }
    }

    /**
     * The three fields are read once, before the connection check, so sign-in uses the values at
     * tap time even if the connection dialog waits for a retry.
     */
    private fun login() {
        val (usernameText, passwordText, clientNameText) = authorizationForm.let { f ->
            Triple(
                f.authorizationUserName.getTrimmedText(),
                f.authorizationPassword.getTrimmedText(),
                f.authorizationClientName.getTrimmedText()
            )
        }
        // Sign-in starts once the connection check passes, at once or after Retry. Cancel passes
        // isRaiseCanceledAdobe true, but with RESULT_CANCELED that flag has no effect and the
        // normal result path runs.
        if (validateInputs()) {
            val errorHandler = ConnectionErrorDialog(requireContext())
            errorHandler.completeCallback = DialogBase.CancelListener {
                signIn(usernameText, passwordText, clientNameText)
            }

            errorHandler.actionListener = DialogBase.ActionListener {
                finishWithResult(Activity.RESULT_CANCELED, isRaiseCanceledAdobe = true)
            }

            errorHandler.retryConnection()
        }
    }

    /**
     * Activates the device with the captured credentials through a new authorization controller,
     * which shows its own error dialogs. The form is disabled while the controller works, a
     * successful result closes the screen with RESULT_OK and cancelling its error dialog closes it
     * with RESULT_CANCELED. Nothing starts once the activity is finishing.
     */
    private fun signIn(userName: String, password: String, clientName: String) {
        val activity = requireActivity()
        if (activity.isFinishing) return
        // A new controller replaces authManager on each attempt; authManager is assigned nowhere
        // else in this class.
        authManager = AppContainer.getExistingInstance().navigationController
            .createAuthorizationController(activity)
        authManager.viewCallbacks = object : AuthorizationController.ProgressCallbacks {
            override fun show() {
                setFormLoading(this@AuthorizationFragment, true)
            }

            override fun hide() {
                setFormLoading(this@AuthorizationFragment, false)
            }
        }
        authManager.listener = AuthorizationController.AuthorizationResultListener { success, _ ->
            if (success) {
                finishWithResult(Activity.RESULT_OK, false)
            }
        }
        authManager.actionListener = DialogBase.ActionListener {
            finishWithResult(Activity.RESULT_CANCELED, false)
        }
        // The recovery server URL from the arguments, when the screen was opened with one.
        authManager.url = viewModel.pendingEmail
        authManager.activateDevice(userName, password, clientName)
    }

    /**
     * Every field is checked, so all empty ones show their errors at once, and isErrorEnabled
     * stays true even when the error is cleared. requestFocus runs for each empty field in the
     * order client name, password, user name, so the last one wins. Example: with password and
     * user name empty, focus lands on user name.
     */
    fun validateInputs(): Boolean {
        return with(authorizationForm) {
            var isValid = true

            authorizationClientName.run {
                if (getTrimmedText().isEmpty()) {
                    val error = getString(R.string.error_empty_clientname)
                    isErrorEnabled = true
                    setError(error)
                    requestFocus()
                    isValid = false
                } else {
                    isErrorEnabled = true
                    setError(null)
                }
            }

            authorizationPassword.run {
                if (getTrimmedText().isEmpty()) {
                    val error = getString(R.string.error_empty_password)
                    isErrorEnabled = true
                    setError(error)
                    requestFocus()
                    isValid = false
                } else {
                    isErrorEnabled = true
                    setError(null)
                }
            }

            authorizationUserName.run {
                if (getTrimmedText().isEmpty()) {
                    val error = getString(R.string.error_empty_username)
                    isErrorEnabled = true
                    setError(error)
                    requestFocus()
                    isValid = false
                } else {
                    isErrorEnabled = true
                    setError(null)
                }
            }

            isValid
        }
    }

    /**
     * Removes whatever child is at index 0 of the flipper at the moment of the call and sets
     * skipShown. It then rebuilds the toolbar and skip controls so that the skip text can appear.
     */
    fun hideOnboardingView() {
        skipShown = true
        binding.viewFlipper.removeViewAt(0)
        setupOnboardingButtons()
    }

    // Focuses the password field when only it is empty, otherwise the user name field
    private fun focusEmptyField() {
        // Trimming drops characters up to and including space. Example: user name "a" with an
        // empty password focuses the password field with a Done action. Any other combination
        // focuses the user name field with Next.
        authorizationForm.run {
            val tempEmail = authorizationUserName.editText?.text.toString().trim { it <= ' ' }
            if (tempEmail.isNotEmpty()) {
                val password =
                    authorizationPassword.editText?.text.toString().trim { it <= ' ' }
                if (password.isEmpty()) {
                    authorizationPassword.editText?.imeOptions = EditorInfo.IME_ACTION_DONE
                    authorizationPassword.requestFocus()
                    return
                }
            }
            authorizationUserName.editText?.imeOptions = EditorInfo.IME_ACTION_NEXT
            authorizationUserName.requestFocus()
        }
    }

    /**
     * Looks up views by id on the current view, so it does nothing once the view is gone. While
     * loading, the send button is emptied and disabled and the recovery progress bar shows; when
     * loading ends, the send label returns.
     */
    fun setRecoveryLoading(isLoading: Boolean) {
        val enabled = !isLoading
        val usernameField =
            view?.findViewById(R.id.recovery_user_name) as? TextInputLayout
        usernameField?.isEnabled = enabled
        val buttonRecovery =
            (view?.findViewById(R.id.recovery_btn_recovery) as? MaterialButton)

        if (isLoading) {
            buttonRecovery?.let {
                it.text = ""
                it.isEnabled = false
            }
            (view?.findViewById(R.id.recovery_progressbar) as? ProgressBar)?.show()
        } else {
            buttonRecovery?.let {
                it.setText(R.string.btn_send)
                it.isEnabled = true
            }
            (view?.findViewById(R.id.recovery_progressbar) as? ProgressBar)?.hide()
        }
    }

    /**
     * The first page is removed when the view model has a session or when it has not been removed
     * yet. The onboarding progress bar is hidden in every case.
     */
    private fun hideOnboardingProgress() {
        if (viewModel.hasSession || !skipShown) {
            hideOnboardingView()
        }
        binding.authorizationOnboarding.onboardingAuthorizationProgress.hide()
    }

    /**
     * Called from the logged-in branch and after each first-page removal. The close button is
     * hidden, and the skip button and skip text both cancel the screen. Example: isSkipping true
     * with skipShown false shows the onboarding skip button but hides both the toolbar skip text
     * and back.
     */
    private fun setupOnboardingButtons() {

        binding.run {
            val closeBtn = authorizationDialogToolbar.dialogClose
            closeBtn.hide()

            val skip = authorizationOnboarding.skipButton
            skip.visibility = if (viewModel.isSkipping) View.VISIBLE else View.GONE
            skip.setOnClickListener {
                finishWithResult(Activity.RESULT_CANCELED, false)
            }

            val back = authorizationDialogToolbar.dialogBack
            back.setOnClickListener {
                viewFlipper.showPrevious()
            }

            back.visibility =
                if (viewModel.isSkipping || viewModel.appConfiguration.navigationOptions.hideBack)
                    View.GONE else View.VISIBLE

            val skipText = authorizationDialogToolbar.dialogSkip

            skipText.text = getString(R.string.onboarding_authorization_skip)

            skipText.visibility =
                if (viewModel.isSkipping && skipShown) View.VISIBLE else View.GONE

            skipText.setOnClickListener {
                finishWithResult(Activity.RESULT_CANCELED, false)
            }
        }
    }

    companion object {
        /** The companion under the name the Java listeners read it by. */
        @JvmField
        val companion = this

        /**
         * Toggles the three credential fields and the sign-in and sign-up buttons together. While
         * loading, the sign-in button is blank and disabled and the form progress bar shows. It
         * reads authorizationForm, so onViewBound must have run first.
         */
        @JvmStatic
        fun setFormLoading(fragment: AuthorizationFragment, isLoading: Boolean) {
            val enabled = !isLoading
            with(fragment.authorizationForm) {
                authorizationUserName.isEnabled = enabled
                authorizationPassword.isEnabled = enabled
                authorizationClientName.isEnabled = enabled
            }

            fragment.authorizationForm.run {
                if (isLoading) {
                    authorizationBtnAuthorize.run {
                        text = ""
                        isEnabled = false
                    }
                    authorizationBtnSignup.isEnabled = false
                    authorizationProgressbar.show()
                } else {
                    authorizationBtnAuthorize.run {
                        setText(R.string.sing_in)
                        isEnabled = true
                    }
                    authorizationBtnSignup.isEnabled = true
                    authorizationProgressbar.hide()
                }
            }
        }
    }

    /**
     * The button is styled only when the inflated root is a MaterialButton. Its label is
     * continue_with plus the provider subtitle, its background and text colors are resources from
     * getFlags and getRank, its icon comes from getColor, and its description from getDescription.
     * The click listener and the add to group happen for any root type.
     */
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    fun addSocialButton(provider: AuthProvider, context: Context, group: ViewGroup) {
        val inflate = LayoutInflater.from(context).inflate(
            R.layout.authorization_social_rect_button, group, false)
        if (inflate is MaterialButton) {
            val button = inflate as MaterialButton
            val resources = resources
            button.text =
                resources.getString(R.string.continue_with) + " " + provider.getSubtitle()
            button.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    provider.getFlags()
                )
            )
            button.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    provider.getRank()
                )
            )
            button.icon = resources.getDrawable(provider.getColor(), null)
            button.contentDescription = provider.getDescription(context)
        }

        inflate.let { v ->
            v.setOnClickListener { onAuthProviderSelected(provider) }
        }
        group.addView(inflate)
    }
}
