/*
 * Routes navigation requests to screens. Each show method builds a fragment or intent, puts its
 * arguments in a Bundle and hands it to the given RouterFragment, usually with one of this
 * package's transition singletons. Most show methods check the router fragment and do nothing when
 * it is null, so a caller without a host gets no screen and no error. Shared state is the
 * inherited context, appConfiguration and fragmentFactory. showFragment is the common path for
 * both collection requests.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import java.util.Objects;

import app.article.CollectionFragment;
import app.auth.AuthorizationController;
import app.config.AppConfig;
import app.debug.DebugFragment;
import app.ui.dialog.AlertMessageDialog;
import app.fragments.BaseController;
import app.home3.MoreFragment;
import app.homefeed2.FeedFactory;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import app.issue2.Issue;
import app.publications.LocalStoreFragment;
import app.publications.SearchFragment;
import app.reader.actions.ReadingMode;
import navigation.ViewScreen;
import app.util.DeviceUtils;
import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import feed.ArticleFragment;
import feed.CategoryFragment;
import feed.SimilarFragment;
import kotlin.Pair;
import navigation.PageController;
import reading.ReaderSource;
import translation.Translations;
import app.screens.ScreenProvider;

public class AppNavigator extends PageController {

    /**
     * Passes the arguments to the superclass in its own order, with the service manager before the
     * configuration, and keeps no state of its own.
     */
    public AppNavigator(Context context,
                        AppConfig appConfiguration,
                        ServiceManager serviceManager,
                        ServiceReachability serviceReachability,
                        ScreenProvider fragmentFactory) {
        super(context, serviceManager, appConfiguration, serviceReachability, fragmentFactory);
    }

    /**
     * Builds the key from the screen class hash, so each screen class gets one key whatever the
     * params are. The exception is LocalStoreFragment, which gets separate keys for home and
     * non-home use.
     */
    @Override
    public final String getInstanceKey(@NonNull Class<?> screen, Object params) {
        if (Objects.equals(screen, LocalStoreFragment.class)) {
            int result = screen.hashCode();
            // Boolean.hashCode gives 1231 for true and 1237 for false. With class hash h, an
            // IS_HOME=true intent yields h+1231, a missing or false flag yields h+1237, and params
            // of any other type yield just h.
            if (params instanceof Intent) {
                result += Boolean.hashCode(((Intent)params).getBooleanExtra("IS_HOME", false));
            }
            // Bundle params are read the same way. An Intent is not a Bundle, so at most one term
            // is added.
            if (params instanceof Bundle) {
                result += Boolean.hashCode(((Bundle)params).getBoolean("IS_HOME", false));
            }
            return String.valueOf(result);
        }
        return String.valueOf(screen.hashCode());
    }

    @Override
    public final Intent getMainIntent() {
        return new Intent(context, Main.class);
    }

    /**
     * Opens the issue reader keyed by the metadata's getId2 value under issue_id. NEW_TASK lets it
     * start from a non-activity context, and CLEAR_TOP finishes the activities above an existing
     * instance of it.
     */
    @NonNull
    @Override
    public final Intent getIssueIntent(@NonNull Issue item) {
        return new Intent(context, NewspaperView.class)
                .putExtra("issue_id", item.getMetadata().getId2())
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
    }

    /**
     * Always throws NotImplementedError, so callers get no intent from this navigator.
     */
    @Override
    public final Intent getUnsupportedIntent() {
        throw new kotlin.NotImplementedError("Not supported.");
    }

    /**
     * Sends only the collection id under CID; the collection object and profile id are added only
     * by showCollectionWithProfile.
     */
    @Override
    public final void showCollection(@Nullable RouterFragment fragment, String cid) {
        Bundle args = new Bundle();
        args.putString("CID", cid);
        showFragment(fragment, args);
    }

    /**
     * Uses the same CID key and adds the parcelable collection and profile id under their own
     * keys, all in one Bundle handed to showFragment.
     */
    @Override
    public final void showCollectionWithProfile(@Nullable RouterFragment fragment, String cid, Collection collection, String profileId) {
        Bundle args = new Bundle();
        args.putString("CID", cid);
        args.putParcelable("COLLECTION", collection);
        args.putString("COLLECTION_PROFILE_ID", profileId);
        showFragment(fragment, args);
    }

    @Override
    public final void showLibraryHub(@Nullable RouterFragment fragment) {
        // With skipLibraryHubPage set, the about screen from fragmentFactory is added instead of
        // the library, tagged by getFragmentTag. A null router fragment leaves that screen created
        // but not shown.
        if (appConfiguration.oemBuildParams.skipLibraryHubPage) {
            BaseController baseController = fragmentFactory.createAboutScreen(new Bundle(0));
            if (fragment != null) {
                RouterFragment.addFragment$default(fragment, baseController, getFragmentTag(baseController), null, 4, null);
            }
        } else {
            // Otherwise goes to the library with no arguments, exactly as showMyLibrary does.
            showLibrary(fragment, null);
        }
    }

    @Override
    public final void showMyLibrary(@Nullable RouterFragment fragment) {
        showLibrary(fragment, null);
    }

    @Override
    public final void showHome(@Nullable RouterFragment fragment, @NonNull String mode) {
        // Marks the request with IS_HOME true, the same extra getInstanceKey reads when it keys
        // LocalStoreFragment.
        showWithIntent(fragment, new Intent().putExtra("IS_HOME", true));
    }

    @Override
    public final void showMore(@Nullable RouterFragment fragment) {
        // A new MoreFragment is added on every call, with no tag.
        if (fragment != null) {
            RouterFragment.addFragment$default(fragment, new MoreFragment(), null, null, 6, null);
        }
    }

    @Override
    public final boolean canShowSearch(Context context, @Nullable RouterFragment fragment) {
        // True when SearchFragment matches the matcher for the activity context, then the
        // application context, then the router fragment; evaluation stops at the first match.
        return matchesScreen(SearchFragment.class, matcher.forContext(context)) ||
                matchesScreen(SearchFragment.class, matcher.forAppContext(context)) ||
                matchesScreen(SearchFragment.class, fragment);
    }

    @Override
    public final void showRegistration(@Nullable RouterFragment fragment, Bundle args, int requestCode) {
        String url = appConfiguration.oemBuildParams.registrationUrl;
        // Web registration needs both the flag and a non-empty URL; an empty URL falls back to the
        // in-app screen.
        if (appConfiguration.oemBuildParams.useWebRegistration && url.length() != 0) {
            // The activity passed on is null when the router fragment is null.
            openWebRegistration(fragment != null ? fragment.getActivity() : null, url);
        } else {
            // A caller-supplied Bundle is reused and modified rather than replaced, so the
            // caller's Bundle gains the requestForResult entry.
            Bundle navigationArgs = args != null ? args : new Bundle();
            // A value of -1 means no result is wanted, so the key is left out rather than stored.
            if (requestCode != -1) {
                navigationArgs.putInt("requestForResult", requestCode);
            }
            ViewScreen navigationScreen = fragmentFactory.createSearchPresenter(navigationArgs);
            // Tablets show the screen through the host's child fragment manager under the
            // RegistrationFragment tag, while phones replace the current content. A null router
            // fragment shows nothing on either path.
            if (DeviceUtils.isTablet()) {
                if (fragment != null) {
                    FragmentManager fragmentManager = fragment.getChildFragmentManager();
                    if (fragmentManager != null) {
                        navigationScreen.show(fragmentManager, "RegistrationFragment");
                    }
                }
            } else {
                if (fragment != null) {
                    RouterFragment.replaceFragmentUnique$default(fragment, navigationScreen, null, null, 6, null);
                }
            }
        }
    }

    @Override
    public final void showDebugScreen(@Nullable RouterFragment fragment, @Nullable Integer openSection, boolean debugEnabled) {
        // A null openSection defaults to section 1. Both values are set as arguments before the
        // fragment is added.
        Bundle args = BundleKt.bundleOf(
                new Pair<>("open_section", openSection != null ? openSection.intValue() : 1),
                new Pair<>("debug_enabled", debugEnabled)
        );
        DebugFragment debugFragment = new DebugFragment(null, 1, null);
        debugFragment.setArguments(args);
        if (fragment != null) {
            RouterFragment.addFragment$default(fragment, debugFragment, null, null, 6, null);
        }
    }

    @Override
    public final void showSection(@Nullable RouterFragment fragment, @NonNull HomeFeedSection section) {
        if (fragment != null) {
            // The category screen is keyed by the section's own id. showSectionById instead takes
            // the id from the caller.
            String id = section.getId();
            RouterFragment.showFragment$default(fragment, CategoryFragment.Companion.newInstance(section, id), null, CategoryTransition.INSTANCE, 2, null);
        }
    }

    @Override
    public final void showSectionById(@Nullable RouterFragment fragment, @Nullable HomeFeedSection homeFeedSection, @Nullable String str) {
        // Needs both the section and the router fragment; the id may be null and is passed through
        // unchanged.
        if (homeFeedSection != null && fragment != null) {
            RouterFragment.showFragment$default(fragment, CategoryFragment.Companion.newInstance(homeFeedSection, str), null, SectionTransition.INSTANCE, 2, null);
        }
    }

    @Override
    public final void showSimilar(@Nullable RouterFragment fragment, @Nullable Article article) {
        // A null article returns before any fragment is built.
        if (article == null) {
            return;
        }
        if (fragment != null) {
            SimilarFragment similarFragment = new SimilarFragment();
            similarFragment.article = article;
            RouterFragment.showFragment$default(fragment, similarFragment, null, SimilarTransition.INSTANCE, 2, null);
        }
    }

    @Override
    public final void showArticle(@Nullable RouterFragment fragment, Translations.Translation translation, ReadingMode readingMode, boolean newspaperMode, boolean popupKey, Article article, ReaderSource readerSource, HomeFeedBase homeFeedBase) {
        if (fragment != null) {
            ArticleFragment articleFragment = new ArticleFragment();
            // The translation and the three mode flags go into arguments under
            // ArticleFragment-prefixed keys. The article, reader source and feed are set directly
            // as fields.
            articleFragment.setArguments(BundleKt.bundleOf(
                    new Pair<>("ArticleFragment.translation", translation),
                    new Pair<>("ArticleFragment.mode", readingMode),
                    new Pair<>("ArticleFragment.newspaperMode", newspaperMode),
                    new Pair<>("ArticleFragment.popupKey", popupKey)
            ));
            articleFragment.article = article;
            articleFragment.readerSource = readerSource;
            // A null feed is replaced with FeedFactory.currentFeed, so the fragment always gets one.
            if (homeFeedBase == null) {
                homeFeedBase = FeedFactory.currentFeed;
            }
            articleFragment.homeFeed = homeFeedBase;
            RouterFragment.showFragment$default(fragment, articleFragment, null, ArticleTransition.INSTANCE, 2, null);
        }
    }

    @Override
    public final AuthorizationController createAuthorization(Activity activity) {
        // Authorization prompts are an AlertMessageDialog built on the given activity.
        return new AlertMessageDialog(activity);
    }

    /**
     * Shared by both collection methods: it sets the given Bundle as the CollectionFragment
     * arguments and shows the fragment with CollectionTransition. The fragment is built even when
     * there is no router fragment to show it.
     */
    public final void showFragment(@Nullable RouterFragment fragment, Bundle data) {
        CollectionFragment collectionFragment = new CollectionFragment();
        collectionFragment.setArguments(data);
        if (fragment != null) {
            RouterFragment.showFragment$default(fragment, collectionFragment, null, CollectionTransition.INSTANCE, 2, null);
        }
    }
}
