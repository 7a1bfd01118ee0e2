package app.menu;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

import navigation.NavigationBarController.ButtonName;

/**
 * One entry of the navigation menu (NavigationMenu): the view id of its button, the nav-bar button
 * it stands for (null for entries that only appear on the More screen), its label, its icon pair
 * and the action run on a tap with the router fragment, the current service, the master-detail
 * flag and the entry's URL, in that order.
 */
public final class MoreMenuItem {
    public final int id;
    public final ButtonName buttonName;
    public final int titleRes;
    public final SearchPagerAdapter icon;
    public final Function4<RouterFragment, Service, Boolean, String, Unit> action;

    public MoreMenuItem(int id, ButtonName buttonName, int titleRes, SearchPagerAdapter icon,
                        Function4<RouterFragment, Service, Boolean, String, Unit> action) {
        this.id = id;
        this.buttonName = buttonName;
        this.titleRes = titleRes;
        this.icon = icon;
        this.action = action;
    }
}
