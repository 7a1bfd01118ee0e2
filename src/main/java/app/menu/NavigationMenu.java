/*
 * Builds the menu configuration around one PageController. Icon pairs are keyed by MenuIconAlias
 * value strings, and menu entries are keyed by fixed names. Each entry holds a view id, a nav
 * button name, a title string, an icon pair and a four-argument navigation action. The icon table
 * must be filled first, because each entry fetches its icon through getIconForAlias, which throws
 * on a missing alias. Actions receive the router fragment, a service, an unauthorized flag and a
 * URL, and several of them route through the shared PageController. resolveIcon lets
 * caller-supplied names pick either a built-in icon or a custom drawable by resource name.
 */
package app.menu;

import android.content.Context;

import androidx.fragment.app.Fragment;

import about.AboutFragment;
import app.account.details.AccountDetailsFragment;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.MenuIconAlias;

import kotlin.collections.MapsKt;

import navigation.NavigationBarController.ButtonName;
import navigation.PageController;

import kotlin.jvm.functions.Function4;

import java.util.Map;

public final class NavigationMenu {
    /**
     * The inner action classes below reach this controller through NavigationMenu.this, so they
     * always navigate with the controller passed to the constructor.
     */
    public final PageController navigation;
    /**
     * Each SearchPagerAdapter here holds two drawable ids. Home, for-you, library and account get
     * a plain and a _filled drawable, and every other alias repeats the same drawable twice.
     */
    public final Map<String, SearchPagerAdapter> iconsByKey;
    /**
     * Keys are the literal names HOME, CATALOG, LIBRARY, MORE, ACCOUNT, WEBVIEW, SETTINGS,
     * SEND_FEEDBACK, CUSTOMER_SUPPORT and ABOUT, not alias values; get with any other key returns
     * null.
     */
    public final Map<String, MoreMenuItem> tabsByKey;

    public NavigationMenu(PageController pageController) {
        this.navigation = pageController;
        // Kotlin's mapOf returns a read-only map that keeps insertion order. If two aliases shared
        // a value, only the later icon would remain.
        this.iconsByKey = MapsKt.mapOf(new kotlin.Pair<>(MenuIconAlias.HOME.getValue(), new SearchPagerAdapter(R.drawable.ic_home, R.drawable.ic_home_filled)), new kotlin.Pair<>(MenuIconAlias.FOR_YOU.getValue(), new SearchPagerAdapter(R.drawable.ic_homefeed, R.drawable.ic_homefeed_filled)), new kotlin.Pair<>(MenuIconAlias.CATALOG.getValue(), new SearchPagerAdapter(R.drawable.ic_search, R.drawable.ic_search)), new kotlin.Pair<>(MenuIconAlias.PRINT_EDITION.getValue(), new SearchPagerAdapter(R.drawable.ic_print_edition, R.drawable.ic_print_edition)), new kotlin.Pair<>(MenuIconAlias.LIBRARY.getValue(), new SearchPagerAdapter(R.drawable.ic_mylibrary, R.drawable.ic_mylibrary_filled)), new kotlin.Pair<>(MenuIconAlias.MORE.getValue(), new SearchPagerAdapter(R.drawable.ic_more, R.drawable.ic_more)), new kotlin.Pair<>(MenuIconAlias.ACCOUNT.getValue(), new SearchPagerAdapter(R.drawable.ic_account, R.drawable.ic_account_filled)), new kotlin.Pair<>(MenuIconAlias.SUBSCRIPTIONS.getValue(), new SearchPagerAdapter(R.drawable.ic_monetization, R.drawable.ic_monetization)), new kotlin.Pair<>(MenuIconAlias.WEBVIEW.getValue(), new SearchPagerAdapter(R.drawable.ic_more_online_view, R.drawable.ic_more_online_view)), new kotlin.Pair<>(MenuIconAlias.VIDEO.getValue(), new SearchPagerAdapter(R.drawable.ic_video_menu, R.drawable.ic_video_menu)), new kotlin.Pair<>(MenuIconAlias.SETTINGS.getValue(), new SearchPagerAdapter(R.drawable.ic_settings_black_24dp, R.drawable.ic_settings_black_24dp)), new kotlin.Pair<>(MenuIconAlias.WEATHER1.getValue(), new SearchPagerAdapter(R.drawable.ic_weather_1, R.drawable.ic_weather_1)), new kotlin.Pair<>(MenuIconAlias.WEATHER2.getValue(), new SearchPagerAdapter(R.drawable.ic_weather_2, R.drawable.ic_weather_2)), new kotlin.Pair<>(MenuIconAlias.SEND_FEEDBACK.getValue(), new SearchPagerAdapter(R.drawable.ic_feedback, R.drawable.ic_feedback)), new kotlin.Pair<>(MenuIconAlias.CUSTOMER_SUPPORT.getValue(), new SearchPagerAdapter(R.drawable.ic_customer_service, R.drawable.ic_customer_service)), new kotlin.Pair<>(MenuIconAlias.ABOUT.getValue(), new SearchPagerAdapter(R.drawable.ic_info_new, R.drawable.ic_info_new)), new kotlin.Pair<>(MenuIconAlias.SPORTS.getValue(), new SearchPagerAdapter(R.drawable.ic_menu_sports, R.drawable.ic_menu_sports)), new kotlin.Pair<>(MenuIconAlias.FINANCIAL.getValue(), new SearchPagerAdapter(R.drawable.ic_menu_financial, R.drawable.ic_menu_financial)), new kotlin.Pair<>(MenuIconAlias.OBITUARIES.getValue(), new SearchPagerAdapter(R.drawable.ic_menu_obituaries, R.drawable.ic_menu_obituaries)), new kotlin.Pair<>(MenuIconAlias.PODCASTS.getValue(), new SearchPagerAdapter(R.drawable.ic_menu_podcasts, R.drawable.ic_menu_podcasts)), new kotlin.Pair<>(MenuIconAlias.PUZZLES.getValue(), new SearchPagerAdapter(R.drawable.ic_menu_puzzles, R.drawable.ic_menu_puzzles)));

        // Each action is a constructor-local class that extends Lambda with arity 4, so callers
        // can invoke it as a Kotlin Function4. Arguments arrive as Objects and are cast inside
        // invoke.
        final class HomeAction extends kotlin.jvm.internal.Lambda implements Function4 {
            HomeAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                // Kotlin default-argument bridge: mask 6 sets bits 1 and 2, so the two nulls after
                // the fragment take their defaults.
                PageController.openHome$default(NavigationMenu.this.navigation, fragment, null, null, 6, null);
                return kotlin.Unit.INSTANCE;
            }
        }

        final class CatalogAction extends kotlin.jvm.internal.Lambda implements Function4 {
            CatalogAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                NavigationMenu.this.navigation.openCatalog(fragment);
                return kotlin.Unit.INSTANCE;
            }
        }

        final class LibraryAction extends kotlin.jvm.internal.Lambda implements Function4 {
            LibraryAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                NavigationMenu.this.navigation.openMyLibrary(fragment);
                return kotlin.Unit.INSTANCE;
            }
        }

        final class MoreAction extends kotlin.jvm.internal.Lambda implements Function4 {
            MoreAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                NavigationMenu.this.navigation.openMore(fragment);
                return kotlin.Unit.INSTANCE;
            }
        }

        final class AccountAction extends kotlin.jvm.internal.Lambda implements Function4 {
            AccountAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                Service service = (Service) o1;
                boolean unauthorized = (Boolean) o2;
                // Only the URL picks the branch; service and unauthorized matter only when the
                // account screen is opened.
                String url = (String) o3;
                // Without a URL the account screen is opened in place, otherwise the URL is shown
                if (url == null || url.length() == 0) {
                    if (fragment != null) {
                        // Clearing to the root first places the account screen directly above the
                        // root instead of on top of whatever page was showing.
                        fragment.popToRoot();
                    }
                    // A null service becomes a null id rather than failing, and a non-null one is
                    // boxed from its id field.
                    AccountDetailsFragment accountFragment = AccountDetailsFragment.factory.newInstance(service != null ? Long.valueOf(service.id) : null, true, unauthorized);
                    if (fragment != null) {
                        RouterFragment.addFragment$default(fragment, accountFragment, null, null, 6, null);
                    }
                } else {
                    // A null router hands a null activity to openUrl.
                    NavigationMenu.this.navigation.openUrl(fragment != null ? fragment.getActivity() : null, url);
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        final class WebViewAction extends kotlin.jvm.internal.Lambda implements Function4 {
            WebViewAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                // Only getActivity is needed, so the router is held as a plain Fragment; the URL
                // goes to openUrl as given, even if null.
                Fragment fragment = (RouterFragment) o;
                String url = (String) o3;
                NavigationMenu.this.navigation.openUrl(fragment != null ? fragment.getActivity() : null, url);
                return kotlin.Unit.INSTANCE;
            }
        }

        final class SettingsAction extends kotlin.jvm.internal.Lambda implements Function4 {
            SettingsAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                // Unboxing throws NullPointerException if the flag argument is null.
                boolean unauthorized = (Boolean) o2;
                if (fragment != null) {
                    fragment.popToRoot();
                }
                // Unauthorized callers still lose their back stack from popToRoot above, but no
                // settings page is opened.
                if (!unauthorized) {
                    // Mask 6 makes the null and false arguments take their declared defaults.
                    PageController.openSettings$default(NavigationMenu.this.navigation, fragment, null, false, 6, null);
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        final class AboutAction extends kotlin.jvm.internal.Lambda implements Function4 {
            AboutAction() {
                super(4);
            }

            @Override
            public final Object invoke(Object o, Object o1, Object o2, Object o3) {
                RouterFragment fragment = (RouterFragment) o;
                if (fragment != null) {
                    fragment.popToRoot();
                }
                PageController pageController = NavigationMenu.this.navigation;
                // The page comes from the controller's fragment factory and is cast to
                // AboutFragment, so a factory that returns another type fails here with
                // ClassCastException.
                AboutFragment aboutFragment = (AboutFragment) pageController.fragmentFactory.createHomeScreen();
                if (fragment != null) {
                    // Unlike the other pushes, this one passes an explicit tag from fragmentTag;
                    // mask 4 (bit 2 only) leaves just the trailing null to its default.
                    RouterFragment.addFragment$default(fragment, aboutFragment, pageController.fragmentTag(aboutFragment), null, 4, null);
                }
                return kotlin.Unit.INSTANCE;
            }
        }

        // Settings, send feedback, customer support and about have no nav button name. Send
        // feedback and customer support share singleton actions, while the others get fresh
        // instances for each menu. Any getIconForAlias miss here aborts construction.
        this.tabsByKey = MapsKt.mapOf(new kotlin.Pair<>("HOME", new MoreMenuItem(R.id.tab_home, ButtonName.HOME, R.string.navigation_home, getIconForAlias(MenuIconAlias.HOME), new HomeAction())), new kotlin.Pair<>("CATALOG", new MoreMenuItem(R.id.tab_local_store, ButtonName.LOCAL_STORE, R.string.catalog_title, getIconForAlias(MenuIconAlias.CATALOG), new CatalogAction())), new kotlin.Pair<>("LIBRARY", new MoreMenuItem(R.id.tab_my_library, ButtonName.MY_LIBRARY, R.string.navigation_my_library, getIconForAlias(MenuIconAlias.LIBRARY), new LibraryAction())), new kotlin.Pair<>("MORE", new MoreMenuItem(R.id.tab_more, ButtonName.MORE, R.string.navigation_more, getIconForAlias(MenuIconAlias.MORE), new MoreAction())), new kotlin.Pair<>("ACCOUNT", new MoreMenuItem(R.id.button_account, ButtonName.ACCOUNTS, R.string.settings_my_account, getIconForAlias(MenuIconAlias.ACCOUNT), new AccountAction())), new kotlin.Pair<>("WEBVIEW", new MoreMenuItem(R.id.button_online_view, ButtonName.WEBVIEW, R.string.description, getIconForAlias(MenuIconAlias.WEBVIEW), new WebViewAction())), new kotlin.Pair<>("SETTINGS", new MoreMenuItem(R.id.button_settings, null, R.string.more_settings, getIconForAlias(MenuIconAlias.SETTINGS), new SettingsAction())), new kotlin.Pair<>("SEND_FEEDBACK", new MoreMenuItem(R.id.button_feedback, null, R.string.more_send_us_feedback, getIconForAlias(MenuIconAlias.SEND_FEEDBACK), SendFeedbackAction.INSTANCE)), new kotlin.Pair<>("CUSTOMER_SUPPORT", new MoreMenuItem(R.id.button_customer_service, null, R.string.customer_service, getIconForAlias(MenuIconAlias.CUSTOMER_SUPPORT), CustomerSupportAction.INSTANCE)), new kotlin.Pair<>("ABOUT", new MoreMenuItem(R.id.button_about, null, R.string.more_about, getIconForAlias(MenuIconAlias.ABOUT), new AboutAction())));
    }

    /**
     * Names starting with custom_ (case-sensitive) are resolved as drawables after a trailing .xml
     * is removed; for example, custom_logo.xml looks up drawable custom_logo. getIdentifier
     * returns 0 when nothing matches, which yields 0 in both slots. Other names go to iconsByKey
     * and may return null.
     */
    public final SearchPagerAdapter resolveIcon(Context context, String str) {
        if (!kotlin.text.StringsKt.startsWith(str, "custom_", false)) {
            return this.iconsByKey.get(str);
        }
        int identifier = context.getResources().getIdentifier(kotlin.text.StringsKt.removeSuffix(str, ".xml"), "drawable", context.getPackageName());
        return new SearchPagerAdapter(identifier, identifier);
    }

    /**
     * Unlike resolveIcon, this never returns null. A missing alias throws IllegalArgumentException
     * naming the enum constant, for example "Icon with HOME alias does not exist".
     */
    public final SearchPagerAdapter getIconForAlias(MenuIconAlias menuIconAlias) {
        SearchPagerAdapter searchPagerAdapter = this.iconsByKey.get(menuIconAlias.getValue());
        if (searchPagerAdapter != null) {
            return searchPagerAdapter;
        }
        StringBuilder message = new StringBuilder("Icon with ");
        message.append(menuIconAlias.name());
        message.append(" alias does not exist");
        throw new IllegalArgumentException(message.toString());
    }
}
