/*
 * Adds navigation buttons to a bar view and marks one of them as selected. Subclasses supply the
 * button set through setupNavigation. addNavigationButton creates each button and passes it the
 * label provider. Both selection methods act only when the calling screen sits under the
 * activity's main router. They then run the same loop over the children of the view with id
 * navigation_bar and record the menu button's name in activeButtonName.
 */
package navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.fragments.BaseController
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.view.NavigationBarButton
import com.evsanor.dravino.android.view.NavigationBarButtonProfile
import timber.log.Timber

abstract class NavigationBarController {

    /**
     * Set during each selection pass to the name of the last child flagged as a menu button; a
     * pass with no such child keeps the previous value, and it stays null until a pass finds one.
     */
    @JvmField
    var activeButtonName: ButtonName? = null

    @JvmField
    val labelProvider = ButtonLabelProvider()

    fun addNavigationButton(id: Int, buttonName: ButtonName, context: Context, parentViewGroup: ViewGroup, labelId: Int, iconNormalId: Int, iconSelectedId: Int, buttonClickListener: View.OnClickListener) {
        // Only ACCOUNTS_TABLET gets the profile-style button; every other name gets a plain
        // NavigationBarButton.
        val button = if (ButtonName.ACCOUNTS_TABLET == buttonName) NavigationBarButtonProfile(context) else NavigationBarButton(context, null)
        // The vertical flag is true only for a LinearLayout with vertical orientation, so any
        // other ViewGroup gets the horizontal setup; labels come through getLabelProvider so a
        // subclass override applies.
        button.setup(
                id,
                buttonName,
                iconNormalId,
                iconSelectedId,
                labelId,
                parentViewGroup is LinearLayout && parentViewGroup.orientation == LinearLayout.VERTICAL,
                buttonClickListener,
                getLabelProvider())
        parentViewGroup.addView(button)
    }

    /**
     * [setNavigationButtonActive] for any screen fragment, under the name some screens use. As
     * there, only a screen hosted in the main router changes the bar.
     */
    fun setSelectedButton(screen: androidx.fragment.app.Fragment, buttonName: ButtonName) {
        // BaseController screens take the path that checks their own router and logs failures;
        // other fragments are checked here and fail silently.
        if (screen is BaseController) {
            setNavigationButtonActive(screen, buttonName)
            return
        }
        val activity = screen.activity ?: return
        // Walks up from the parent, never the screen itself, to the nearest RouterFragment
        // ancestor.
        var router = screen.parentFragment
        while (router != null && router !is RouterFragment) {
            router = router.parentFragment
        }
        if (router == null || router != PageController.mainRouter(activity)) {
            return
        }
        val navigationBar = activity.findViewById<ViewGroup>(R.id.navigation_bar) ?: return
        for (i in 0 until navigationBar.childCount) {
            // Every child of the bar must be a NavigationBarButton, or this cast throws
            // ClassCastException.
            val button = navigationBar.getChildAt(i) as NavigationBarButton
            // For MORE, only the child named MORE becomes active and all others are cleared; if no
            // child matches, all end inactive.
            button.setActive(button.buttonName == buttonName)
            if (button.isMenuButton) {
                activeButtonName = button.buttonName
            }
        }
    }

    fun setNavigationButtonActive(viewController: BaseController, buttonName: ButtonName) {
        // Screens in a nested router, or in none, leave the bar untouched without logging.
        if (viewController.routerFragment == null || viewController.routerFragment != viewController.mainRouter) {
            return
        }
        // Checked before requireActivity, which would otherwise throw for a detached controller.
        if (viewController.activity == null) {
            Timber.tag("setNavigationButtonActive")
            Timber.e("View controller is not attached to activity")
            return
        }
        val navigationBar = viewController.requireActivity().findViewById<ViewGroup>(R.id.navigation_bar)
                ?: run {
                    Timber.tag("setNavigationButtonActive")
                    Timber.e("Cannot find navigationBar")
                    return
                }

        for (i in 0 until navigationBar.childCount) {
            val button = navigationBar.getChildAt(i) as NavigationBarButton
            button.setActive(button.buttonName == buttonName)
            if (button.isMenuButton) {
                activeButtonName = button.buttonName
            }
        }
    }

    abstract fun setupNavigation(routerFragment: RouterFragment, context: Context, viewGroup: ViewGroup)

    open fun shouldShowBar(): Boolean {
        return true
    }

    /**
     * Open so a subclass can replace the labels of every button added through addNavigationButton.
     */
    open fun getLabelProvider(): LabelProvider {
        return labelProvider
    }

    /**
     * Viewer settings handed to the bar; carries no values of its own.
     */
    class ViewerConfig

    interface LabelProvider {
        fun getLabel(buttonName: ButtonName): String
    }


    class ButtonLabelProvider : LabelProvider {
        override fun getLabel(buttonName: ButtonName): String {
            // The when covers every ButtonName, so a new constant without a label here stops
            // compilation.
            return when (buttonName) {
                ButtonName.HOME -> "For You"
                ButtonName.MY_LIBRARY -> "Downloaded"

                ButtonName.MORE -> "More"
                ButtonName.LOCAL_STORE -> "Browse"
                ButtonName.BOOKMARKS, ButtonName.BOOKMARKS_ANON -> "Bookmarks"
                ButtonName.HOTSPOT_MAP -> "Hotspot Map"
                ButtonName.ACCOUNTS, ButtonName.ACCOUNTS_TABLET -> "Accounts"
                ButtonName.SETTINGS -> "Settings"
                ButtonName.WEBVIEW -> "WebView"
                ButtonName.BLOG -> "Blog"
                ButtonName.SIGNIN -> "Sign in"
                ButtonName.EXIT -> "Exit"
            }
        }
    }

    enum class ButtonName {

        HOME,MY_LIBRARY, MORE, LOCAL_STORE, BOOKMARKS, BOOKMARKS_ANON, HOTSPOT_MAP, ACCOUNTS, ACCOUNTS_TABLET, WEBVIEW, SETTINGS, BLOG, SIGNIN, EXIT
    }
}
