/*
 * Gives each screen its place in a router-based navigation. It finds the nearest RouterFragment
 * ancestor and leaves through it, either by popping or by removing itself. When its arguments
 * carry a "requestForResult" code, it then passes a result to the activity. Screens refer to each
 * other by a random instanceId string instead of by reference. The own id and two target ids are
 * written in onSaveInstanceState and read back in onViewCreated, so a router can look a target up
 * again after recreation. An Rx subscription bag is cleared with the view, and one progress dialog
 * is held at a time, beside alert, keyboard and ViewModel helpers.
 */
package app.fragments

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.handlers2.IdleTimeoutActivity
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import app.di.appContainer
import java.util.UUID
import navigation.NavigationBarController
import navigation.PageController
import navigation.RouterFragmentProvider

/**
 * Base class for all controllers that defines work with router fragment and view model e.t.c
 */
abstract class BaseController(bundle: Bundle? = null) : Fragment() {

    /**
     * For Java subclasses that pass the default-argument mask as written, `super(null, 1, null)`:
     * bit 0 of [defaultsMask] leaves the bundle at its default (none).
     */
    constructor(bundle: Bundle?, defaultsMask: Int, @Suppress("UNUSED_PARAMETER") marker: Any?) :
        this(if (defaultsMask and 1 != 0) null else bundle)

    open fun getTitle(): String? = null

    /**
     * Id of the target controller, kept so targetBaseFragment can find the target through a router
     * once the direct reference in its backing field is gone.
     */
    private var targetInstanceId: String? = null

    /**
     * Set only through setCustomTargetController; when present, customTargetController looks it up
     * before falling back to targetBaseFragment.
     */
    private var customTargetInstanceId: String? = null

    /**
     * The one progress dialog this controller holds; showDialog dismisses any earlier one before
     * storing the new one.
     */
    private var progressDialog: Dialog? = null

    /**
     * Last result given to popBackStack or finish, stored together with resultIntent before the
     * result is dispatched.
     */
    private var resultCode: Int = 0
    private var resultIntent: Intent? = null

    val subscription = io.reactivex.disposables.CompositeDisposable()

    open fun getTopBaseFragment(): BaseController = this

    open fun getTopFragment(): Fragment = this

    /**
     * Never null: with no arguments a new empty Bundle is returned on each access, so values
     * written into it are not kept.
     */
    val args: Bundle
        get() = arguments ?: Bundle()

    /**
     * Gives an empty string instead of failing while no activity is attached.
     */
    fun getStringNotNull(res: Int): String {
        return activity?.getString(res) ?: ""
    }

    /**
     * Both controllers are read from the app container on every access, not cached here.
     */
    val navController: NavigationBarController
        get() = appContainer.navigationState

    val pageController: PageController
        get() = appContainer.navigationController

    /**
     * Unchecked cast: a null activity gives null, but an attached activity of another type throws
     * ClassCastException.
     */
    val activityAsBase: IdleTimeoutActivity?
        get() = activity as IdleTimeoutActivity?

    val activityAsMain: RouterFragmentProvider?
        get() = activity as RouterFragmentProvider?

    val mainRouter: RouterFragment?
        get() = PageController.mainRouter(activity)

    val dialogRouter: RouterFragment?
        get() = PageController.dialogRouter(activity)

    /**
     * -1 means no result was asked for; popBackStack and both finish overloads skip dispatching in
     * that case.
     */
    val requestCode: Int
        get() = args.getInt("requestForResult", -1)

    /**
     * Sum of the top and bottom padding of a child view, e.g. 8 top and 16 bottom give 24; 0
     * before the view exists or when the id is not found.
     */
    fun getHeightPaddingsSafe(viewId: Int): Int {
        val targetView = view?.findViewById<View>(viewId)
        return if (targetView != null) targetView.paddingBottom + targetView.paddingTop else 0
    }

    /**
     * Also 0 while the view has not been laid out yet.
     */
    fun getViewHeightSafe(viewId: Int): Int {
        return view?.findViewById<View>(viewId)?.height ?: 0
    }

    val routerFragment: RouterFragment?
        get() {
            // Only ancestors are tested, never this fragment itself; the closest RouterFragment
            // parent wins, and reaching the top gives null.
            var fragment: Fragment? = this
            while (fragment?.parentFragment != null) {
                val parentFragment = fragment.parentFragment
                if (parentFragment is RouterFragment) {
                    return parentFragment
                }
                fragment = parentFragment
            }
            return null
        }

    /**
     * The custom id is looked up in mainRouter; with no custom id, or when that lookup finds
     * nothing, the result falls back to targetBaseFragment.
     */
    private val customTargetController: BaseController?
        get() = customTargetInstanceId?.let {
            mainRouter?.findFragmentByInstanceId(it)
        } ?: targetBaseFragment

    /**
     * Only the id is kept, so each later use finds the custom target again through mainRouter.
     */
    fun setCustomTargetController(fragment: BaseController) {
        customTargetInstanceId = fragment.instanceId
    }

    /**
     * The getter prefers the held reference; when it is null it searches this controller's own
     * routerFragment by targetInstanceId. Setting null clears both the reference and the id.
     */
    var targetBaseFragment: BaseController? = null
        get() {
            var fragment = field
            if (fragment == null) {
                val id = targetInstanceId
                if (id != null) {
                    val routerFragment = routerFragment
                    if (routerFragment != null) {
                        fragment = routerFragment.findFragmentByInstanceId(id)
                    }
                }
            }
            return fragment
        }
        set(fragment) {
            targetInstanceId = fragment?.instanceId
            field = fragment
        }

    /**
     * Replaced by the saved value in onViewCreated, so a recreated controller keeps the identity
     * that other controllers stored as their target id.
     */
    var instanceId: String = UUID.randomUUID().toString()

    /**
     * A bundle passed to the constructor becomes the arguments; with null, any arguments set
     * elsewhere are left as they are.
     */
    init {
        if (bundle != null) {
            arguments = bundle
        }
    }

    /**
     * Ids are restored before super.onViewCreated, so subclasses see them once super returns. With
     * no saved state, both target ids keep their current values.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // These keys must match the ones written in onSaveInstanceState; a missing or null entry
        // leaves the current field unchanged.
        savedInstanceState?.getString("customTargetInstanceId")?.let { customTargetInstanceId = it }
        savedInstanceState?.getString(KEY_INSTANCE_ID)?.let { uid ->
            instanceId = uid
        }
        savedInstanceState?.getString(KEY_TARGET_INSTANCE_ID)?.let { targetInstanceId = it }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // All three ids are written even when null; onViewCreated then reads null and skips them
        // through let.
        outState.putString("customTargetInstanceId", customTargetInstanceId)
        outState.putString(KEY_INSTANCE_ID, instanceId)
        outState.putString(KEY_TARGET_INSTANCE_ID, targetInstanceId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear disposes the view's subscriptions but keeps the bag usable, so a later view can
        // add new ones.
        subscription.clear()
    }

    /**
     * Hooks for subclasses; handleBack returns false by default to mean the back press was not
     * consumed.
     */
    open fun onBecomeTopVisible() {}
    open fun handleBack(): Boolean = false

    /**
     * Pops the router's top entry instead of removing this fragment by name. With requestForResult
     * 7 and RESULT_OK, the activity then gets dispatchActivityResult(7, RESULT_OK, data). The
     * local copy of activity lets the type check smart-cast.
     */
    fun popBackStack(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.resultIntent = data
        routerFragment?.popBackStack()
        val activity = activity
        val requestCode = requestCode
        if (requestCode != -1 && activity is RouterFragmentProvider) {
            activity.dispatchActivityResult(requestCode, resultCode, resultIntent)
        }
    }

    /**
     * Cancelled result with no data.
     */
    fun finish() {
        finish(Activity.RESULT_CANCELED, null)
    }

    /**
     * Unlike popBackStack, removes exactly this fragment from its router, then reports the result
     * under the same requestCode rule.
     */
    fun finish(resultCode: Int, data: Intent?) {
        this.resultCode = resultCode
        this.resultIntent = data
        routerFragment?.removeFragment(this)
        val activity = activity
        requestCode.also { code ->
            if (code != -1 && activity is RouterFragmentProvider) {
                activity.dispatchActivityResult(code, resultCode, resultIntent)
            }
        }
    }

    /**
     * A TargetFinishedListener gets the first chance to handle the result. If it returns true, this
     * controller is not removed. Any other target, or none, just finishes. Returns whether the
     * target handled it.
     */
    fun finishWithTargetController(resultCode: Int, data: Intent? = null): Boolean {
        var targetFinished = false
        // Resolved through customTargetController, so a custom target set by id takes priority
        // over targetBaseFragment.
        val controller = customTargetController
        if (controller is TargetFinishedListener) {
            targetFinished = controller.onTargetFinished(this, resultCode, data)
            if (!targetFinished) finish(resultCode, data)
        } else {
            finish(resultCode, data)
        }
        return targetFinished
    }

    /**
     * Does nothing before the view exists. It hides the keyboard for this fragment's window when
     * asked to hide or when no view is given, and otherwise shows it for the given view.
     */
    fun showKeyboard(showKeyboard: Boolean, view: View? = null) {
        if (this.view != null && this.view?.context != null) {
            val imm = this.view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!showKeyboard || view == null) {
                imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
            } else {
                imm.showSoftInput(view, 0)
            }
        }
    }

    /**
     * A null token does nothing; the input service comes from the activity, so nothing happens
     * while detached either.
     */
    fun hideKeyboard(windowToken: IBinder?) {
        if (windowToken != null) {
            val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
            imm?.hideSoftInputFromWindow(windowToken, 0)
        }
    }

    /**
     * The ViewModel is scoped to this fragment's viewModelStore, so asking again for the same
     * class returns the same instance; requireActivity throws while detached.
     */
    inline fun <reified T : ViewModel> createViewModel(): T {
        return ViewModelProvider(viewModelStore, ViewModelProvider.AndroidViewModelFactory(requireActivity().application)).get(
            T::class.java
        )
    }

    inline fun <reified T : ViewModel> createViewModel(factory: ViewModelProvider.AndroidViewModelFactory): T {
        return ViewModelProvider(viewModelStore, factory).get(T::class.java)
    }

    inline fun <reified T : ViewModel> createViewModel(factory: ViewModelProvider.Factory): T {
        return ViewModelProvider(viewModelStore, factory).get(T::class.java)
    }

    /**
     * Closes any earlier progress dialog first. When the user cancels, progressDialog is cleared
     * before the caller's listener runs.
     */
    open fun showDialog(
        msg: String,
        indeterminate: Boolean,
        cancelable: Boolean,
        canceledOnTouchOutside: Boolean,
        onCancelListener: DialogInterface.OnCancelListener?
    ): Dialog {
        hideProgressDialog()
        val dialog = appContainer.coreService.createProgressDialog(requireContext(), msg, false, null)
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside)
        dialog.setOnCancelListener { dialogInterface ->
            hideProgressDialog()
            onCancelListener?.onCancel(dialogInterface)
        }
        progressDialog = dialog
        dialog.show()
        return dialog
    }

    /**
     * Returns null while detached; otherwise the dialog shows the dlg_processing text.
     */
    open fun showProgressDialog(onCancelListener: DialogInterface.OnCancelListener? = null, cancelable: Boolean = true): Dialog? {
        return activity?.let { activity ->
            val message = activity.getString(R.string.dlg_processing)
            showDialog(message, true, cancelable, false, onCancelListener)
        }
    }

    /**
     * With no dialog held this does nothing.
     */
    open fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    open fun onNavigateUp() {}
    /**
     * Also true while no activity is attached.
     */
    val isFinishing: Boolean
        get() {
            val activity = activity
            return activity == null || activity.isFinishing
        }

    fun showAlertDialog(title: String, msg: String, runnable: Runnable? = null) {
        showAlertDialog(title, msg, getString(R.string.btn_ok), runnable)
    }

    /**
     * Shown only while attached with a view; it cannot be cancelled, so only the button closes it
     * and runs runnable.
     */
    fun showAlertDialog(title: String, msg: String, positiveActionText: String, runnable: Runnable? = null) {
        val view = view
        if (!isFinishing && view != null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(view.context)
            builder.setTitle(title)
            builder.setMessage(msg)
            builder.setCancelable(false)
            builder.setPositiveButton(positiveActionText, DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                runnable?.run()
            })
            builder.show()
        }
    }

    /**
     * Every error variant uses error_dialog_title as the title.
     */
    fun showErrorAlertDialog(res: Int) {
        showErrorAlertDialog(getString(res), null)
    }

    fun showErrorAlertDialog(msg: String) {
        showAlertDialog(getString(R.string.error_dialog_title), msg, null)
    }

    fun showErrorAlertDialog(msg: String, runnable: Runnable?) {
        showAlertDialog(getString(R.string.error_dialog_title), msg, runnable)
    }

    companion object {
        /**
         * Saved-state keys, shared by onSaveInstanceState and onViewCreated.
         */
        private const val KEY_INSTANCE_ID: String = "Controller.instanceId"
        private const val KEY_TARGET_INSTANCE_ID: String = "Controller.target.instanceId"

        /** Positive button of an alert: dismisses the dialog, then runs [runnable] if there is one. */
        @JvmStatic
        fun onAlertDismiss(runnable: Runnable?, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            runnable?.run()
        }
    }

}
