/*
 * Builds the bottom navigation buttons and decides whether the bar appears at all. setupNavigation
 * takes one of two paths. When a NavBarConfiguration exists, each configured menu item is matched
 * by type name to a tab from NavigationMenu and gets a label and icons resolved by name. Otherwise
 * a fixed set of exit, home, catalog, library and more buttons is added according to
 * appConfiguration and the SDK mode options. Buttons go through the inherited addNavigationButton
 * in iteration order.
 */
package app.menu;

import android.content.Context;
import android.content.res.Resources;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.channels.ChannelItemClickListener;
import app.config.AppConfig;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.model.MenuItem;
import com.evsanor.dravino.android.publications.model.MenuItemType;
import com.evsanor.dravino.android.publications.model.NavBarConfiguration;

import navigation.NavigationBarController;
import ui.click.ActionClickListener;

public class NavBarController extends NavigationBarController {

    public final AppConfig appConfiguration;
    public final AppNavigator navigation;

    /**
     * Tab labels come from this model, which getLabelProvider returns.
     */
    public final TabModel tabModel = new TabModel();
    /**
     * Built from the same navigator, it maps menu item type names to tabs and resolves icon names.
     */
    public final NavigationMenu tabResolver;

    public NavBarController(@NonNull AppConfig appConfiguration, @NonNull AppNavigator navigation) {
        this.appConfiguration = appConfiguration;
        this.navigation = navigation;
        this.tabResolver = new NavigationMenu(navigation);
    }

    public TabModel getTabModel() {
        return tabModel;
    }

    @Override
    public LabelProvider getLabelProvider() {
        return getTabModel();
    }

    @Override
    public final boolean shouldShowBar() {
        // Outside app mode the bar always shows. In app mode it shows only if at least one of the
        // six button flags is set, so with all six off it is hidden.
        if (appConfiguration.appMode.enabled) {
            AppConfig.SdkModeOptions options = appConfiguration.sdkModeOptions;
            return options.showExitButton
                    || options.showHomeFeedButton
                    || options.showCatalogButton
                    || options.showMyLibraryButton
                    || options.showSettingsButton
                    || options.showAccountsButton;
        }
        return true;
    }

    @Override
    public void setupNavigation(@Nullable RouterFragment fragment, @NonNull Context context, ViewGroup parent) {
        NavBarConfiguration.Companion tabConfig = NavBarConfiguration.Companion;
        if (tabConfig.isConfigExists()) {
            Iterable<MenuItem> menuItems = tabConfig.getNavBarItems();
            if (menuItems != null) {
                for (MenuItem item : menuItems) {
                    MenuItemType type = item.getType();
                    if (type != null) {

                        // An item whose type name has no tab, or whose tab has no button name, is
                        // skipped and adds no button.
                        MoreMenuItem tab = tabResolver.tabsByKey.get(type.name());
                        ButtonName button = tab != null ? tab.buttonName : null;
                        if (tab != null && button != null) {

                            int tabId = tab.id;

                            int labelRes = tab.titleRes;
                            String itemTitle = item.getTitle();
                            if (itemTitle != null) {
                                Resources res = context.getResources();
                                // Configured titles may carry a "PR.Android." prefix that is not part of the resource name
                                String name;
                                if (itemTitle.startsWith("PR.Android.")) {
                                    // For example, PR.Android.navigation_home becomes
                                    // navigation_home before the lookup.
                                    name = itemTitle.substring("PR.Android.".length());
                                } else {
                                    name = itemTitle;
                                }
                                // getIdentifier returns 0 when no string resource has that name,
                                // so an unresolved title gives a label id of 0 in place of
                                // tab.titleRes.
                                labelRes = res.getIdentifier(name, "string", context.getPackageName());
                            }

                            // Each icon falls back to the tab's default when the item names no
                            // icon or the name does not resolve to an icon pair.
                            int defaultIcon = tab.icon.drawableRes;
                            String iconName = item.getIcon();
                            if (iconName != null) {
                                SearchPagerAdapter icon = tabResolver.resolveIcon(context, iconName);
                                if (icon != null) {
                                    defaultIcon = icon.drawableRes;
                                }
                            }

                            // The selected icon is resolved from the same icon name as the
                            // default, so one name supplies both states.
                            int selectedIcon = tab.icon.selectedDrawableRes;
                            String selectedIconName = item.getIcon();
                            if (selectedIconName != null) {
                                SearchPagerAdapter icon = tabResolver.resolveIcon(context, selectedIconName);
                                if (icon != null) {
                                    selectedIcon = icon.selectedDrawableRes;
                                }
                            }

                            // The click listener gets the tab, the router fragment and the
                            // configured item.
                            addNavigationButton(tabId, button, context, parent, labelRes,
                                    defaultIcon, selectedIcon, new MenuItemClickListener(tab, fragment, item));
                        }
                    }
                }
            }
        } else {
            // Exit appears only in app mode with its flag set, and it uses the same drawable for
            // both states.
            if (appConfiguration.appMode.enabled && appConfiguration.sdkModeOptions.showExitButton) {
                addNavigationButton(R.id.tab_exit, ButtonName.EXIT, context, parent,
                        R.string.sdk_exit_button_text,
                        R.drawable.ic_m_sdk_exit,
                        R.drawable.ic_m_sdk_exit,
                        EventClickListener.INSTANCE);
            }

            if (!appConfiguration.appMode.enabled || appConfiguration.sdkModeOptions.showHomeFeedButton) {
                addNavigationButton(R.id.tab_home, ButtonName.HOME, context, parent,
                        R.string.navigation_home,
                        R.drawable.ic_home,
                        R.drawable.ic_home_filled,
                        new MessageClickListener(this, fragment, 0));
            }

            // The catalog button depends only on isCatalogAvailable, not on the app mode options.
            if (appConfiguration.isCatalogAvailable()) {
                addNavigationButton(R.id.tab_local_store, ButtonName.LOCAL_STORE, context, parent,
                        R.string.catalog_title,
                        R.drawable.ic_search,
                        R.drawable.ic_search,
                        new ItemClickListener(this, fragment, 0));
            }

            if (!appConfiguration.appMode.enabled || appConfiguration.sdkModeOptions.showMyLibraryButton) {
                addNavigationButton(R.id.tab_my_library, ButtonName.MY_LIBRARY, context, parent,
                        R.string.navigation_my_library,
                        R.drawable.ic_mylibrary,
                        R.drawable.ic_mylibrary_filled,
                        new ChannelItemClickListener(this, fragment, 1));
            }

            // In app mode either the settings flag or the accounts flag is enough to add the More
            // button.
            if (!appConfiguration.appMode.enabled
                    || appConfiguration.sdkModeOptions.showSettingsButton
                    || appConfiguration.sdkModeOptions.showAccountsButton) {
                addNavigationButton(R.id.tab_more, ButtonName.MORE, context, parent,
                        R.string.navigation_more,
                        R.drawable.ic_more,
                        R.drawable.ic_more,
                        new ActionClickListener(this, fragment, 2));
            }
        }
    }
}
