/*
 * Lets a ViewScreen finish itself and pass a result to the activity when its arguments carry
 * "requestForResult". On tablet layout it is dismissed; otherwise its nearest RouterFragment pops.
 * Each fragment has a random uid, and targetUid names another screen. isSameController matches
 * that name against BaseFragment uids or BaseController instanceIds, so the target can be searched
 * again among the activity's fragments. uid and targetUid are saved and come back in
 * onViewStateRestored. It also holds an Rx bag, one progress dialog, and alert and keyboard
 * helpers.
 */
package app.fragments

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import app.handlers2.IdleTimeoutActivity
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import app.di.appContainer
import java.lang.ref.WeakReference
import java.util.UUID
import navigation.PageController
import navigation.RouterFragmentProvider
import navigation.ViewScreen
import util.DeviceUtils

abstract class BaseFragment : ViewScreen() {

    /**
     * Matches a BaseController's instanceId or a BaseFragment's uid, as decided by
     * isSameController.
     */
    var targetUid: String? = null
    /**
     * When set and still referenced, findControllerFragment returns it without searching.
     */
    var cachedFragment: WeakReference<Fragment>? = null

    @JvmField val subscription = io.reactivex.disposables.CompositeDisposable()

    /** The fragment's subscriptions, for Java callers (the same bag as [subscription]). */
    fun getSubscription(): io.reactivex.disposables.CompositeDisposable = subscription

    val activityAsBase: IdleTimeoutActivity?
        get() = activity as IdleTimeoutActivity?

    val mainRouter: RouterFragment?
        get() = PageController.mainRouter(activity)

    val dialogRouter: RouterFragment?
        get() = PageController.dialogRouter(activity)

    /**
     * -1 both when there are no arguments and when the key is missing.
     */
    val requestCode: Int
        get() = arguments?.getInt("requestForResult", -1) ?: -1

    /**
     * Tests only ancestors and returns the closest RouterFragment, or null at the top.
     */
    val routerFragment: RouterFragment?
        get() {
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
     * Looks for the fragment whose id equals [targetUid], first among the activity's
     * fragments and then among their child fragments.
     */
    fun findControllerFragment(): Fragment? {
        cachedFragment?.let {
            val fragment = it.get()
            if (fragment != null) {
                return fragment
            }
        }
        val activity = activity
        if (activity != null) {
            val fragments = activity.supportFragmentManager.fragments
            // Only top-level fragments and their direct children are searched, so fragments nested
            // deeper are not reached.
            fragments.firstOrNull { isSameController(this, it) }?.let { return it }
            for (f in fragments) {
                f.childFragmentManager.fragments
                    .firstOrNull { isSameController(this, it) }
                    ?.let { return it }
            }
        }
        return null
    }

    var uid: String = UUID.randomUUID().toString()
    /**
     * Read once at construction, so finishWithResult follows the layout that was in effect when
     * this fragment was created.
     */
    val tabletLayout: Boolean = DeviceUtils.isTabletLayout()

    /**
     * Runs after super. A stored null uid gets a new random one. targetUid is read only when its
     * key exists, and onSaveInstanceState writes that key only for a non-null value.
     */
    final override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("base.fragment.uid")) {
                uid = savedInstanceState.getString("base.fragment.uid")
                    ?: UUID.randomUUID().toString()
            }
            if (savedInstanceState.containsKey("base.fragment.target.uid")) {
                targetUid = savedInstanceState.getString("base.fragment.target.uid")
            }
        }
    }

    fun finish() {
        finishWithResult(Activity.RESULT_CANCELED, null)
    }

    /**
     * On tablet layout dismissNow closes the screen at once; otherwise the router's top entry is
     * popped. The result is then dispatched only for a requestCode other than -1.
     */
    fun finishWithResult(resultCode: Int, data: Intent?) {
        if (tabletLayout) {
            dismissNow()
        } else {
            routerFragment?.popBackStack()
        }
        val requestCode = requestCode
        val activity = activity
        if (requestCode != -1 && activity is RouterFragmentProvider) {
            activity.dispatchActivityResult(requestCode, resultCode, data)
        }
    }

    fun isFinishing(): Boolean {
        val activity = activity
        return activity == null || activity.isFinishing
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Skipped when null, so the key's presence in onViewStateRestored also means a value.
        targetUid?.let { outState.putString("base.fragment.target.uid", it) }
        outState.putString("base.fragment.uid", uid)
    }

    var progressDialog: ProgressDialog? = null
    /**
     * Returns null while detached; otherwise returns the dialog it showed. Touches outside never
     * cancel it.
     */
    fun showProgressDialog(onCancelListener: DialogInterface.OnCancelListener? = null, cancelable: Boolean = true): Dialog? {
        var dialog: ProgressDialog? = null
        activity?.let { activity ->
            val message = activity.getString(R.string.dlg_processing)
            // Dismisses any earlier dialog first, so only one is held.
            hideProgressDialog()
            val dlg = appContainer.coreService.createProgressDialog(requireContext(), message, false, null)
            dialog = dlg
            dlg.setCanceledOnTouchOutside(false)
            dlg.setOnCancelListener { dialogInterface ->
                hideProgressDialog()
                onCancelListener?.onCancel(dialogInterface)
            }
            progressDialog = dlg
            dlg.show()
        }
        return dialog
    }

    fun hideProgressDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }
    /**
     * Shown only while attached with a view and not cancelable; the OK button dismisses it and
     * then runs runnable.
     */
    fun showAlertDialog(title: String?, msg: String?, runnable: Runnable?) {
        val view = view
        if (!isFinishing() && view != null) {
            val builder = androidx.appcompat.app.AlertDialog.Builder(view.context)
            builder.setTitle(title)
            builder.setMessage(msg)
            builder.setCancelable(false)
            builder.setPositiveButton(getString(R.string.btn_ok), DialogInterface.OnClickListener { dialog, _ ->
                dialog.dismiss()
                runnable?.run()
            })
            builder.show()
        }
    }

    /**
     * Hides the keyboard when asked to or when no view is given, and shows it for that view
     * otherwise; it does nothing before this fragment's view exists.
     */
    fun showKeyboard(showKeyboard: Boolean, view: View?) {
        if (this.view != null && this.view?.context != null) {
            val imm = this.view?.context?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            if (!showKeyboard || view == null) {
                imm.hideSoftInputFromWindow(this.view?.windowToken, 0)
            } else {
                imm.showSoftInput(view, 0)
            }
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
        /**
         * && binds tighter than ||, so either kind of match is enough. With targetUid "a", a
         * BaseFragment whose uid is "a" gives true. A null targetUid never matches, since both ids
         * are non-null strings.
         */
        fun isSameController(c: BaseFragment, f: Fragment): Boolean {
            return f is BaseController && f.instanceId == c.targetUid || f is BaseFragment && f.uid == c.targetUid
        }
    }

}
