package jobs.feeds;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.eldoradonewstimes.android.R;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import testserver.LocalServer;
import testserver.TestHost;

/** Shared setup of the feed jobs: a service whose REST base is the local server, a host activity, waits. */
final class Feeds {

    private Feeds() {
    }

    /** Registers the app's own service (its configured name) with the local server as its URL and REST base. */
    static Service service(LocalServer server) {
        ServiceManager manager = AppContainer.getExistingInstance().getServiceManager();
        Service service = new Service();
        service.name = manager.generalInfo.serviceName;
        service.activationId = "act";
        service.url = server.url("api/");
        // The REST base: service.token (get-base-urls) where the app reads it there, else the URL.
        service.token = service.url;
        manager.services.put(service.name, service);
        manager.updateKeysHash();
        return service;
    }

    /** Removes the service that {@link #service} registered. */
    static void drop() {
        ServiceManager manager = AppContainer.getExistingInstance().getServiceManager();
        manager.services.remove(manager.generalInfo.serviceName);
        manager.updateKeysHash();
    }

    static ActivityController<AppCompatActivity> show(Fragment fragment) {
        ActivityController<AppCompatActivity> controller = TestHost.show(fragment, R.style.Theme_Dravino);
        started.add(controller);
        return controller;
    }

    /** Activities started here; FeedServer ends them, as their screens listen on app-wide buses (a later Main's Home). */
    static final java.util.List<ActivityController<?>> started = new java.util.ArrayList<>();

    /** Ends the activities started here (FeedServer calls it after each test). */
    static void endActivities() {
        for (ActivityController<?> controller : started) {
            androidx.lifecycle.Lifecycle.State state = ((androidx.lifecycle.LifecycleOwner) controller.get()).getLifecycle().getCurrentState();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) controller.pause();
            if (state.isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) controller.stop();
            if (!controller.get().isDestroyed()) controller.destroy();
        }
        started.clear();
    }

    /** Whether a shown TextView under the view holds the text. */
    static boolean shows(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && view.isShown()
                && String.valueOf(((android.widget.TextView) view).getText()).contains(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }

    /** A JSON array of feed items (type 1, article data inline) from id, title pairs. */
    static String items(String... idTitle) {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < idTitle.length; i += 2) {
            if (items.length() > 0) items.append(',');
            items.append("{\"id\":\"").append(idTitle[i]).append("\",\"type\":1,\"data\":{\"id\":\"")
                    .append(idTitle[i]).append("\",\"title\":\"").append(idTitle[i + 1]).append("\"}}");
        }
        return "[" + items + "]";
    }

    /** A feed reply ({items, meta.lastToken}) of article items from id, title pairs. */
    static String articles(String lastToken, String... idTitle) {
        return "{\"items\":" + items(idTitle) + ",\"meta\":{\"lastToken\":\"" + lastToken + "\"}}";
    }

    /** An article as articles/GetItems and v1/articles give it (capitalised keys), with one text block. */
    static String gaArticle(String id, String title, String text) {
        return "{\"Id\":\"" + id + "\",\"ArticleId\":\"" + id + "\",\"Title\":\"" + title + "\","
                + "\"Blocks\":[{\"Role\":\"text\",\"Text\":\"" + text + "\"}],\"Rate\":0,\"HateItVotes\":0,"
                + "\"LikeItVotes\":0,\"CurrentUserVote\":0,\"PostsCount\":0,\"SimilarsCount\":0}";
    }

    /** Collects what the view model emits (its effects flow) into the list until the job is cancelled. */
    static kotlinx.coroutines.Job collectEffects(viewmodel.BaseViewModel model, java.util.List<Object> into) {
        return kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.GlobalScope.INSTANCE,
                kotlinx.coroutines.Dispatchers.getUnconfined(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> model.effects.collect((value, c) -> {
                    into.add(value);
                    return kotlin.Unit.INSTANCE;
                }, continuation));
    }

    /** The last request with the method whose path holds the text, or null. */
    static LocalServer.Request sent(LocalServer server, String method, String path) {
        LocalServer.Request found = null;
        for (LocalServer.Request r : server.paths(path)) if (r.method.equals(method)) found = r;
        return found;
    }

    /** Opens the article through Main.loadArticle (articles/GetItems) and waits for its details screen to show the text. */
    static app.fragments.ArticleDetailsFragment openArticle(String articleId, String shownText) {
        ActivityController<com.evsanor.dravino.android.oem.Main> controller = Robolectric.buildActivity(com.evsanor.dravino.android.oem.Main.class).setup();
        started.add(controller);
        com.evsanor.dravino.android.oem.Main main = controller.get();
        main.loadArticle(articleId).subscribe();
        if (!await(() -> details(main.getSupportFragmentManager()) != null
                && shows(details(main.getSupportFragmentManager()).requireView(), shownText))) {
            throw new AssertionError("article screen does not show " + shownText);
        }
        return details(main.getSupportFragmentManager());
    }

    /**
     * Opens the latest-news feed's first article (feedJson: the feed's reply) in the article pager
     * as Home does (PageController.openArticle with the feed), and waits for its page to be set up.
     */
    static feed.ArticleFragment openPager(LocalServer server, Service service, String feedJson) {
        server.rest("api/v1/publications/feed/latest-news", feedJson);
        ActivityController<com.evsanor.dravino.android.oem.Main> controller = Robolectric.buildActivity(com.evsanor.dravino.android.oem.Main.class).setup();
        started.add(controller);
        com.evsanor.dravino.android.oem.Main main = controller.get();
        app.homefeed2.LatestNewsSource news = new app.homefeed2.LatestNewsSource(service);
        news.loadItems().blockingSubscribe();
        navigation.PageController.openArticle$default(AppContainer.getExistingInstance().getPageController(), main.getPrimaryFragment(),
                null, null, false, false, news.getArticles().get(0), null, news, 94, null);
        if (!await(() -> main.dialogRouterFragment.getTopFragment() instanceof feed.ArticleFragment
                && ((feed.ArticleFragment) main.dialogRouterFragment.getTopFragment()).articleView != null)) {
            throw new AssertionError("the article pager does not show the article");
        }
        return (feed.ArticleFragment) main.dialogRouterFragment.getTopFragment();
    }

    /** The shown article details screen under the fragment manager, or null. */
    static app.fragments.ArticleDetailsFragment details(androidx.fragment.app.FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f instanceof app.fragments.ArticleDetailsFragment && f.getView() != null) return (app.fragments.ArticleDetailsFragment) f;
            app.fragments.ArticleDetailsFragment inner = details(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    /** Polls the condition up to 10 s, running the main looper in between. */
    static boolean await(BooleanSupplier condition) {
        return TestHost.await(condition);
    }
}
