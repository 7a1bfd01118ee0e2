/*
 * Hosts a full-screen translucent dialog whose WebView loads a local popups.html page and acts as
 * the native side of that page's TextViewAPI script. Native callers ask for a context menu,
 * comment input, advanced search or a subscription prompt. Each request first polls every 250 ms
 * behind a progress dialog until updateOnlineState has set the loaded flag, then shows the dialog
 * and sends a TextViewAPI call. The page answers through JsBridge, registered as jwindow, whose
 * call method parses a query string and dispatches on its cmd value, mostly by posting tasks to
 * the main handler. The service field follows service-list updates, so the page is told about
 * account and online-state changes.
 */
package app.textview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.JsonElement;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.net.AuthService;
import com.evsanor.dravino.android.search.SearchView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.article.actions.ActionsConfig;
import app.article.actions.ArticleActionsView;
import app.di.AppContainerKt;
import app.issue.Article;
import urls.UrlParser;
import app.ralritia.ArticleJsonBuilder;
import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;
import app.externalauth.AuthProvider;
import rf.CatalogRepository;
import app.automedia.DelayedTask;
import device.DeviceUtils;
import app.reading.comments.CommentDialogClickListener;
import app.reading.comments.DialogDismissListener;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.CompositeDisposable;
import books.ClientConfigRepository;
import app.handlers2.DeferredRunnable;
import app.catalog6.HomeFeedApi;
import app.issue2.Issue;
import app.catalog4.LanguageFilter;
import app.flow.listeners.TaskRunnable;
import logging.Log;
import app.access.NetworkUtils;
import pageview.PageViewTask;
import navigation.PageController;
import presenter.BasePresenter;
import navigation.RouterFragmentProvider;
import search.SearchQuery;
import app.sharing.SharingHelper;
import signin.SignInTask;
import app.paths.FileLocations;

public final class TextViewDialog extends Dialog implements ServiceReachability.ReachabilityListener,
        ArticleActionsView {
    public static final int REQUEST_NONE = 0;

    public final WebView webView;
    public final FileChooserClient chromeClient;

    public final Issue issue;
    /**
     * Receives onDismissed and onPageSetUpdated; getResults and several bridge commands are
     * skipped while it is null.
     */
    public BasePresenter listener;
    public final ActionsConfig actionsConfig;
    public ProgressDialog progressDialog;
    /**
     * Article from the last showContextMenuFor call; applyConfig sets it back to null.
     */
    public Article pendingArticle;
    /**
     * Stays true until the first show(). showContextMenuFor and showCommentInput call show() only
     * while it is true, whereas onUrlLoaded and showAdvSearchDialog show the dialog whenever it is
     * hidden.
     */
    public boolean firstShow = true;
    /**
     * Null until an externalAuthentication command arrives; from then on onActivityResult forwards
     * every result to it.
     */
    public ClientConfigRepository authManager;
    /**
     * Makes the hide script and the listener callback in dismiss() fire once per showing; show()
     * clears it again.
     */
    public boolean dismissed;
    /** Set once destroy() ran; scripts posted before then are skipped (see ScriptTask). */
    public boolean destroyed;
    public SearchQuery advSearchQuery;
    public SearchView searchView;
    public final Activity activity;
    public final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Written by updateOnlineState, possibly on an executor thread, and read by the polling show
     * methods on the main thread, hence volatile.
     */
    public volatile boolean loaded;
    /**
     * Replaced by accept() when the service list changes; init, sharing, online state and auth
     * flows all read the current value.
     */
    public Service service;

    /**
     * Builds the web view, wires the page bridge and link handling, starts loading the page and
     * subscribes to service updates; nothing is shown until a request method calls show().
     */
    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public TextViewDialog(Activity context, Issue issue, Service service) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.issue = issue;
        this.service = service;
        this.activity = context;
        actionsConfig = ActionsConfig.fromPublication(issue, service);

        webView = new WebView(context);
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        setContentView(webView);
        // The color has a zero alpha byte, so the web view background is transparent over the
        // translucent dialog theme.
        webView.setBackgroundColor(0xFFFFFF);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        // Bridge methods are called on a WebView background thread, not the main thread, which is
        // why JsBridge posts its work to the main handler.
        webView.addJavascriptInterface(new JsBridge(), "jwindow");

        webView.setWebViewClient(new LinkClickHandler(this) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // mailto links open the device mail app with ACTION_SENDTO instead of loading
                // inside the page.
                if (url.startsWith("mailto:")) {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO,
                            Uri.parse(url));
                    activity.startActivity(emailIntent);
                    return true;
                } else if (url.startsWith("http") && activity != null) {
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity,
                            R.style.Theme_Dravino_Info_Dialog_Alert);
                    builder.setTitle(R.string.app_name);
                    builder.setMessage(activity.getString(R.string.navigate_external_link, url));
                    builder.setNegativeButton(R.string.btn_no, DialogDismissListener.LINK_DISMISS);
                    builder.setPositiveButton(R.string.btn_yes, new CommentDialogClickListener(this, url, 1));
                    builder.show();
                    return true;

                }

                // Any other scheme, such as file pages inside the bundle, goes to the base
                // handler.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // Returning null lets the web view load every request normally.
                return null;
            }
        });
        chromeClient = new FileChooserClient(context);
        webView.setWebChromeClient(chromeClient);
        final String page = new File(FileLocations.webViewStorage.getRoot(), "popups.html").getAbsolutePath();
        webView.loadUrl("file://" + (page.startsWith("/") ? "" : "/") + page +
                (page.endsWith("popups.html") ? "?systemName=Android" : ""));

        // The subscription calls accept() on service changes; keeping it in subscriptions lets
        // destroy() end it.
        subscriptions.add(AppContainerKt.getAppContainer().getServiceFactory().subscribe(this));
    }

    @Override
    public void onUrlLoaded(final String url) {
        // Until the page has reported ready and the online state is sent, this re-posts itself
        // every 250 ms. Only the first round creates the progress dialog.
        if (!loaded) {
            showProgressDialog();
            DeviceUtils.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    onUrlLoaded(url);
                }
            }, 250);
            return;
        }
        // The dialog is shown but the web view is left invisible; the script call below tells the
        // page what to display.
        if (!isShowing() && !activity.isFinishing()) {
            show();
            webView.setVisibility(View.INVISIBLE);
        }
        updateOnlineState(false);
        // The URL is sent as a quoted JS string, so quotes in it cannot break the script.
        runJavaScript("TextViewAPI.showInvalidSubscriptionDialog(" + jsStringLiteral(url) + ")");
    }

    /**
     * JSONObject.quote escapes the value into a double-quoted literal: a"b becomes "a\"b". A null
     * argument becomes the text "null", quoted as "\"null\"".
     */
    private static String jsStringLiteral(String value) {
        return JSONObject.quote(String.valueOf(value));
    }

    @Override
    public void accept(List<? extends Service> updatedServices) {
        // If the current service is no longer registered, it is dropped before the comparison
        // below. oldService is then null and any replacement counts as a change.
        List<Service> list = AppContainerKt.getAppContainer().getServiceManager().getServices();
        if (!list.contains(service)) {
            service = null;
        }
        Service oldService = service;

        try {
            // Maybe service was removed, update account
            List<Service> services = AppContainerKt.getAppContainer().getServiceFactory().getReachableServices(false);
            // A replacement is picked only when the current service is unreachable. The active
            // service comes first, then the sole registered service, then the first reachable one.
            // If none applies, the field keeps its value, which may be null.
            if (!services.contains(service)) {
                Service activeService = AppContainerKt.getAppContainer()
                        .getServiceManager().getActiveService();
                if (activeService != null) {
                    service = activeService;
                } else {
                    ArrayList<Service> temp = new ArrayList<>(AppContainerKt.getAppContainer().getServiceManager().getServices());
                    if (temp.size() == 1) {
                        service = temp.get(0);
                    } else if (services.size() > 0) {
                        service = services.get(0);
                    }
                }
            }
        } finally {
            // Runs even if the lookup above throws; the page is updated only when the reference
            // actually changed to a non-null service. The exception still propagates afterwards.
            if (oldService != service && service != null) {
                runJavaScript(String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s})", service.isDeviceAccount() ? "1" : "0"));
                updateOnlineState(false);
            }
        }
    }

    @Override
    public void showArticleOptions(Article articleItem, ArticleMenuAction action) {
        showCommentInput(articleItem, action.id);
    }

    @Override
    public void destroy() {
        // Set first so that anything checking it sees the dialog as torn down while the rest of
        // the cleanup runs.
        destroyed = true;
        // Disposing ends the service subscription and any external-auth flows added from the
        // bridge.
        subscriptions.dispose();

        // Each cleanup step has its own try, so a failure in one still lets the page unload and
        // the dialog dismiss.
        try {
            webView.removeJavascriptInterface("jwindow");
        } catch (Throwable e) {
            Log.error(e);
        }

        try {
            webView.loadUrl("about:blank");
        } catch (Throwable e) {
            Log.error(e);
        }

        dismiss();
    }

    @Override
    public void dismiss() {
        // The base dismiss always runs, but the hide script and onDismissed run only on the first
        // call after each show().
        super.dismiss();
        if (!dismissed) {
            dismissed = true;
            runJavaScript("TextViewAPI.HideAllDialogs()");
            if (listener != null)
                listener.onDismissed();
        }
    }

    @Override
    public void show() {
        super.show();
        // Clearing firstShow stops showContextMenuFor and showCommentInput from calling show()
        // again.
        firstShow = false;
        dismissed = false;
    }

    public void showProgressDialog() {
        // Created only while the field is null, so repeated 250 ms polling rounds do not stack
        // progress dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage(AppContainerKt.getAppContainer().appContext.getResources()
                    .getString(R.string.dlg_processing));
            progressDialog.show();
            // Cancelling the progress dialog is handed to a listener that wraps this dialog.
            progressDialog.setOnCancelListener(new DismissOnCancelListener(TextViewDialog.this));
        }
    }

    /**
     * Waits 500 ms and then goes through runJavaScript, which checks isFinishing again at that
     * point. Scripts posted without delay within that window therefore run before it.
     */
    public void runJavaScriptDelayed(final String js) {
        if (activity.isFinishing())
            return;

        DeviceUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                runJavaScript(js);
            }
        }, 500);
    }

    public void runJavaScript(final String js) {
        // Once the host activity is finishing, scripts are dropped rather than sent to the page.
        if (activity.isFinishing())
            return;

        String message = "runJavaScript:" + js;
        Log.tree.tag(TextViewDialog.class.getSimpleName());
        Log.tree.debug(message);
        // Posting keeps scripts in call order and lets bridge threads call this method; the result
        // callback is null, so return values are ignored.
        DeviceUtils.getMainHandler().post(() -> webView.evaluateJavascript(js, null));
    }

    /** Runs the script in the web view now, on the calling (main) thread. */
    public void evaluateScript(final String js) {
        // Unlike runJavaScript, this neither checks the activity nor posts, so the caller must
        // already be on the main thread.
        webView.evaluateJavascript(js, null);
    }

    public void showContextMenuFor(final Article articleItem, final ArticleItem node, final boolean allowBreakingNewsPush, final int x, final int y, final int fontSize) {
        // Polls every 250 ms with the same arguments until loaded, as onUrlLoaded does.
        if (!loaded) {
            showProgressDialog();
            DeviceUtils.getMainHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showContextMenuFor(articleItem, node, allowBreakingNewsPush, x, y, fontSize);
                        }
                    }, 250);
            return;
        }

        if (firstShow && !isShowing() && !activity.isFinishing()) {
            show();
            webView.setVisibility(View.INVISIBLE);
        }
        updateOnlineState(false);
        // Pixel coordinates are converted to density-independent units: x = 300 with density 2.0
        // is sent as 150, truncated by the int cast. A null article is sent as the JS literal
        // null.
        runJavaScript(String.format("TextViewAPI.ShowContextMenu(%s ,{ x:%s, y:%s }, %s)", articleItem != null ? ArticleJsonBuilder.toJson(articleItem) : "null", (int) ((x * 1.0f) / DeviceUtils.density), (int) ((y * 1.0f) / DeviceUtils.density), fontSize));
        if (articleItem != null) {
            // The listen menu item is enabled with 1 only for articles that have audio; no such
            // call is made when the article is null.
            runJavaScript(String.format("TextViewAPI.enableContextMenuItem('listen', %s)", articleItem.hasAudio ? 1 : 0));
        }
        pendingArticle = articleItem;
    }

    public void showCommentInput(final Article articleItem, final String categoryId) {
        if (!loaded) {
            showProgressDialog();
            DeviceUtils.getMainHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showCommentInput(articleItem, categoryId);
                        }
                    }, 250);
            return;
        }

        if (firstShow && !isShowing() && !activity.isFinishing()) {
            show();
            webView.setVisibility(View.INVISIBLE);
        }
        updateOnlineState(false);
        // Sent with the 500 ms delay, while the cache helper below is told about the opened input
        // at once.
        runJavaScriptDelayed(String.format("TextViewAPI.ShowCommentInput(%s)", ArticleJsonBuilder.toJson(articleItem)));
        AppContainerKt.getAppContainer().cacheHelper.onCommentInputOpened(activity, articleItem);
    }

    public void showAdvSearchDialog(final String tokens) {
        if (!loaded) {
            showProgressDialog();
            DeviceUtils.getMainHandler().postDelayed(
                    new Runnable() {
                        @Override
                        public void run() {
                            showAdvSearchDialog(tokens);
                        }
                    }, 250);
            return;
        }

        if (!isShowing() && !activity.isFinishing()) {
            show();
            webView.setVisibility(View.INVISIBLE);
        }
        updateOnlineState(false);
        // The query is kept in advSearchQuery, and its toString() is placed directly into the
        // script as the dialog argument.
        advSearchQuery = new SearchQuery(tokens);
        runJavaScriptDelayed(String.format("TextViewAPI.ShowAdvSearchDialog(%s)", advSearchQuery.toString()));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the auth manager first, whatever its request code.
        if (authManager != null) {
            authManager.onActivityResult(requestCode, resultCode, data);
        }

        if (chromeClient != null) {
            // 1985: file chooser request
            if (requestCode == 1985) {
                if (resultCode == Activity.RESULT_OK) {
                    // When the result is OK but has no data, the pending callback is neither
                    // answered nor cleared.
                    if (data != null && chromeClient.filePathCallback != null) {
                        try {
                            chromeClient.filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
                        } catch (Exception e) {
                            Log.error(e);
                        } finally {
                            // Cleared in finally, so the callback is answered at most once even if
                            // delivery throws.
                            chromeClient.filePathCallback = null;
                        }
                    }
                } else if (chromeClient.filePathCallback != null) {
                    chromeClient.filePathCallback.onReceiveValue(null);
                    chromeClient.filePathCallback = null;
                }
            }
        }

        // 2008: sign-in request
        if (requestCode == 2008 && resultCode == 0) {
            runJavaScript("TextViewAPI.authCancelled()");
        }
    }

    @Override
    public void setBusy(boolean busy) {
        // Nothing to do
    }

    @Override
    public void attachView(View view) {
        // Nothing to do
    }

    @Override
    public void setListener(app.presenter.BasePresenter baseArticleView) {
        listener = baseArticleView;
    }

    @Override
    public void showShareDialog(Article article, ArticleItem node, int x, int y, int fontSize) {
        // Sharing reuses the context menu, with breaking-news push always off.
        this.showContextMenuFor(article, node, false, x, y, fontSize);
    }

    @Override
    public void applyConfig(int x, int y, int fontSize, boolean allowBreakingNewsPush, boolean highlightMode, boolean selectionMode) {
        // Opens the context menu with no article, so the page gets null, no listen toggle is sent
        // and pendingArticle is cleared.
        this.showContextMenuFor(null, null, allowBreakingNewsPush, x, y, fontSize);
    }

    @Override
    public ActionsConfig getActionsConfig() {
        return actionsConfig;
    }

    public void sendIssueInfo(ActionsConfig config) {
        if (issue != null) {
            try {
                // putOpt skips null values, so a missing code, title or metadata field is left out
                // of the object instead of failing.
                JSONObject issueInfo = new JSONObject();
                issueInfo.putOpt("id", issue.getIssueCode());
                issueInfo.putOpt("mid", issue.getLastOpened());
                issueInfo.putOpt("isRadioAvailable", issue.isRadioSupported() ? 1 : 0);

                if (issue.metadata != null) {
                    issueInfo.putOpt("language", issue.getMetadata().language);
                    issueInfo.putOpt("smartVersion", issue.getMetadata().getSmartVersion());
                }

                issueInfo.putOpt("title", issue.getTitle());
                runJavaScript(String.format("TextViewAPI.InitIssue(%s)", issueInfo.toString()));
            } catch (JSONException e) {
                Log.error(e);
            }

            // The config's string form is run as a script after InitIssue; with no issue, an empty
            // ActionsConfig call is sent instead.
            runJavaScript(config.toString());
        } else {
            runJavaScript("TextViewAPI.ActionsConfig({})");
        }
    }

    public void updateOnlineState(final boolean requestUrls) {
        // Online only when the network is up and the app is not set to offline-only; otherwise
        // offline is reported at once and loaded is set on the calling thread.
        if (NetworkUtils.isNetworkAvailable() && !AppContainerKt.getAppContainer().getAppConfiguration().connection.offlineOnly) {
            AppExecutor.DEFAULT.execute(new AppExecutor.CancellableTask() {

                @Override
                public void run() {
                    // Returning here skips the finally below, so loaded stays false when the
                    // activity is already finishing.
                    if (activity.isFinishing()) {
                        return;
                    }

                    try {
                        // requestUrls is true only for the page's updateOnlineState command; ready
                        // and the native show methods pass false.
                        final String ticket = AuthService.getTicket(requestUrls, service);
                        final JsonElement customMetadata = HomeFeedApi.loadPreloadedHomeFeed(requestUrls, service);

                        // An empty or null ticket is reported as offline, even though the network
                        // check passed.
                        if (!TextUtils.isEmpty(ticket)) {
                            JSONObject serviceInfo = new JSONObject();
                            try {
                                serviceInfo.putOpt("state", "online");
                                serviceInfo.putOpt("localserver", service.offline);
                                serviceInfo.putOpt("ticket", ticket);

                                if (customMetadata != null) {
                                    // The preloaded feed is attached only when one was returned.
                                    serviceInfo.putOpt("preload", customMetadata);
                                }

                                runJavaScript(String.format("TextViewAPI.SetOnlineState(%s)", serviceInfo.toString()));
                            } catch (JSONException e) {
                                Log.error(e);
                            }
                        } else {
                            runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                        }
                    } catch (Throwable e) {
                        // Any failure while getting the ticket or feed is logged and reported to
                        // the page as offline.
                        Log.error(e);
                        runJavaScript("TextViewAPI.SetOnlineState({ state:'offline'})");
                    } finally {
                        // Set on every path through the task, so waiting show methods stop polling
                        // whether the result was online or offline.
                        loaded = true;
                    }
                }
            });
        } else {
            runJavaScript("TextViewAPI.SetOnlineState({state:'offline'})");
            loaded = true;
        }
    }

    @Override
    public void refresh() {
        // Resends issue info and actions config using the config built in the constructor.
        sendIssueInfo(actionsConfig);
    }

    public final class JsBridge {
        /** The dialog this bridge serves; the posted tasks reach it through here. */
        public final TextViewDialog dialog = TextViewDialog.this;

        @JavascriptInterface
        public void getResults(final String query, final String tokens) {
            if (listener != null) {
                // The query name and tokens go to the search task on the main handler; nothing
                // happens while listener is null.
                DeviceUtils.getMainHandler().post(new StartSearchTask(this, query, tokens));
            }
        }

        @JavascriptInterface
        public void share(String method, String tokens) {
            try {
                // The method argument is not used; the link is opened from the tokens and the
                // dialog's current service.
                SharingHelper.openSharedLink(activity, service, tokens);
            } catch (Throwable e) {
                Log.error(e);
            }
        }

        @JavascriptInterface
        public void call(final String request) {
            String message = "requestFromHtmlView " + request;
            Log.tree.tag(TextViewDialog.class.getSimpleName());
            Log.tree.debug(message);
            // Full http(s) URLs are not commands; a dialog task for that URL is posted instead.
            if (request.startsWith("http://") || request.startsWith("https://")) {
                DeviceUtils.getMainHandler().post(new ShowDialogTask(this, request));
                return;
            }

            // The request is a query string without "?". For example, cmd=pageview&artid=7 gives
            // cmd "pageview" and leaves only artid in params, because cmd is removed.
            final Map<String, String> params = UrlParser.parseQuery("?" + request);
            final String cmd = params.remove("cmd");
            // The commands up to bookmarked are matched ignoring case; signIn and those after it
            // must match case exactly.
            if (cmd.equalsIgnoreCase("modalSet")) {
                DeviceUtils.getMainHandler().post(new ModalSetTask(this, 2));
            } else if (cmd.equalsIgnoreCase("modalReset")) {
                if (activity.isFinishing()) {
                    return;
                }
                DeviceUtils.getMainHandler().post(new ModalResetTask(TextViewDialog.this, 2));
            } else if (cmd.equalsIgnoreCase("init")) {
                // deviceType is Tablet when the screen size class is above 3. uiLanguage is the
                // normalized language, a dash and the lowercased country, so country US becomes
                // "us".
                final String params1 = String.format(
                        "{systemName:'%s', deviceModel:'%s', deviceType:'%s', deviceName:'%s', osVer:'%s', manufacturer:'%s', debug:'%s', applycss:'%s', uiLanguage:'%s' }",
                        "Android",
                        Build.MODEL,
                        DeviceUtils.screenSize > 3 ? "Tablet" : "Phone",
                        Build.DISPLAY,
                        Build.VERSION.RELEASE,
                        Build.MANUFACTURER,
                        0,
                        AppContainerKt.getAppContainer().appContext.getString(R.string.smart_flow_custom_css),
                        LanguageFilter.normalize(Locale.getDefault().getLanguage()) + "-" + Locale.getDefault().getCountry().toLowerCase());

                runJavaScript(String.format("TextViewAPI.Init(%s)", params1));
                runJavaScript(String.format("TextViewAPI.SetUrlsProvider({serviceUrl:'%s'})", FileLocations.baseUrlProvider.getBaseUrl(service)));
                // IsDeviceAccount is 0 only for a non-null service that is not a device account.
                // SFisDisabled is 0 only when smart flow is on and the issue exists, is not
                // archived and is not marked shown.
                runJavaScript(
                        String.format("TextViewAPI.Parameters({ IsDeviceAccount:%s, noEventStream:1, SFisDisabled:%s, enableOpinions:%s, allowDeviceAccountSharing: %s})",
                                (service != null && !service.isDeviceAccount()) ? "0" : "1",
                                AppContainerKt.getAppContainer().getUserSettings()
                                        .isSmartFlowEnabled() ? (issue != null && !issue.isArchived() && !issue.shown ? "0" : "1") : "1",
                                "0",
                                "0"));
                runJavaScript("TextViewAPI.contextMenuOverride('share')");
                runJavaScript("TextViewAPI.ActionsConfig({config: {native: {sharing: {email: true, facebook:true, twitter:true}}}})");
                // Each registered external auth provider is announced to the page by its id.
                for (AuthProvider authService : AppContainerKt.getAppContainer().getPeriodicalsManager().providers.values()) {
                    runJavaScript(String.format("TextViewAPI.registerExternalAuthentication('%s')", authService.getId()));
                }

            } else if (cmd.equalsIgnoreCase("ready")) {
                // Sending issue info and then the online state also sets loaded, which releases
                // the requests polling in the show methods.
                if (issue != null) {
                    sendIssueInfo(actionsConfig);
                }
                updateOnlineState(false);
            } else if (cmd.equalsIgnoreCase("updateOnlineState")) {
                updateOnlineState(true);
            } else if (cmd.equalsIgnoreCase("share") || cmd.startsWith("share.")) {
                if (params.containsKey("tokens")) {
                    final String tokens = params.get("tokens");
                    // Asks the page for the data waiting under these tokens and sends it back
                    // through jwindow.share. The method name is the cmd without "share.", so
                    // share.email gives 'email'.
                    final String js = "jwindow.share(" + jsStringLiteral(cmd.replace("share.", "")) + ",TextViewAPI.getWaitingData(" + jsStringLiteral(tokens) + "))";
                    runJavaScript(js);
                } else {
                    // Without tokens, a generic task is posted instead of the round trip.
                    DeviceUtils.getMainHandler().post(new TaskRunnable(this, 2));
                }
            } else if (cmd.equalsIgnoreCase("listen")) {
                if (listener != null) {
                    DeviceUtils.getMainHandler().post(new DelayedTask(this, 1));
                }
            } else if (cmd.equalsIgnoreCase("print")) {
                // Printing is ignored
            } else if (cmd.equalsIgnoreCase("textview")) {
                if (listener != null) {
                    DeviceUtils.getMainHandler().post(new ClearTask(this));
                }
            } else if (cmd.equalsIgnoreCase("pageview")) {
                if (params.containsKey("artid") || params.containsKey("issueid")) {
                    final String articleId = params.get("artid");
                    final String issueId = params.get("issueid");
                    final String page = params.get("page");
                    final String listIndex = params.get("listIndex");
                    // Leaves the dialog only for a different issue; a matching or empty issue id
                    // falls through to the page-view task below.
                    if (!TextUtils.isEmpty(issueId) && (issue == null || !issue.getIssueCode().equals(issueId))) {
                        // The first four characters of the issue id are used as the publication id
                        // for the catalog lookup and for DestroyAndOpenTask.
                        final String cid = issueId.substring(0, 4);
                        CatalogRepository repository = AppContainerKt.getAppContainer().getBookmarkService();
                        // Within this branch, the local service is a Publication2 and issue below
                        // is the looked-up issue; both hide the dialog's fields of the same name.
                        Publication2 service = repository.findPublication(null, cid);

                        if (!TextUtils.isEmpty(listIndex) && service != null) {
                            // The opened list position is recorded only when an index was given
                            // and the publication was found.
                            AppContainerKt.getAppContainer().cacheHelper.onListItemOpened(Integer.parseInt(listIndex), service.getDisplayCid());
                        }

                        Issue issue = AppContainerKt.getAppContainer().getStoreService().getIssue(issueId);
                        if (issue != null) {
                            final Intent intent = AppContainerKt.getAppContainer().getNavigationController().createIssueIntent(issue);
                            intent.putExtra("article_id", articleId);
                            // The article id is always added to the intent, and the page number
                            // only when present.
                            if (!TextUtils.isEmpty(page)) intent.putExtra("page_number", Integer.parseInt(page));
                            activity.startActivity(intent);
                        } else {
                            // If the store has no such issue, a date is read from ids longer than
                            // four characters and formatted as yyyy-MM-dd. It stays null when the
                            // id has no date part or cannot be parsed.
                            String date = null;
                            if (issueId.length() > 4) {
                                Date parsed = app.issue.Issue.parseDate(issueId);
                                if (parsed != null) {
                                    date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(parsed);
                                }
                            }
                            DeviceUtils.getMainHandler().post(new DestroyAndOpenTask(this, cid, date));
                        }
                        // Returning here keeps the page-view task below from also running for an
                        // issue in another publication.
                        return;
                    }
                }
                // Same-issue or id-less page views go to the page-view task when a listener is
                // set.
                if (listener != null) {
                    DeviceUtils.getMainHandler().post(new PageViewTask(this, 3));
                }
            } else if (cmd.equalsIgnoreCase("showCatalog")) {
                DeviceUtils.getMainHandler().post(new DeferredRunnable(this, 4));
            } else if (cmd.equalsIgnoreCase("startSearch")) {
                // The data waiting under the tokens is fetched from the page and passed back to
                // getResults with 'startSearch' as the query name.
                final String js = "jwindow.getResults('startSearch', TextViewAPI.getWaitingData(" + jsStringLiteral(params.get("tokens")) + "))";
                runJavaScript(js);
            } else if (cmd.equalsIgnoreCase("bookmarked")) {
                if (params.containsKey("artid")) {
                    DeviceUtils.getMainHandler().post(new SettingsSyncTask(this, params, 0));
                }
            } else if (cmd.equals("signIn")) {
                DeviceUtils.getMainHandler().post(new SignInTask(this, 3));
            } else if (cmd.equals("showUserProfileView")) {
                // Same round trip as startSearch, but with 'showUserProfileView' as the query name
                // given to the search task.
                final String js = "jwindow.getResults('showUserProfileView', TextViewAPI.getWaitingData(" + jsStringLiteral(params.get("tokens")) + "))";
                runJavaScript(js);
            } else if (cmd.equals("hotzonestatuschanged")) {
                // A status refresh is requested only when the page's status differs from the
                // current sponsorship value.
                if (AppContainerKt.getAppContainer().getJgService().currentStatus.sponsorship != Integer
                        .parseInt(params.get("status"))) {
                    AppContainerKt.getAppContainer().getJgService().refreshStatus();
                }
            } else if (cmd.equals("articleCommentsCountUpdate")) {
                if (listener != null) {
                    DeviceUtils.getMainHandler().post(new TouchSimulateTask(this, params, 0));
                }
            } else if (cmd.equals("externalAuthentication")) {
                String providerName = params.get("provider");
                // Keeping the manager in authManager lets onActivityResult forward the provider's
                // activity results.
                authManager = AppContainerKt.getAppContainer()
                        .getPeriodicalsManager();
                final AuthProvider authProvider = authManager.getProvider(providerName);
                // authtype signup starts the sign-up flow; any other value, including none, starts
                // the login flow.
                if ("signup".equals(params.get("authtype"))) {
                    Disposable flow = authProvider.createFlowWith(activity, service, true, null, new AuthProvider.AuthProviderListener() {
                        @Override
                        public void onResult(String providerId) {
                            // onResult calls processExternalAuth without arguments, while
                            // onFinished passes the quoted provider id.
                            runJavaScript("TextViewAPI.processExternalAuth()");
                        }

                        @Override
                        public void onFinished(String providerId, boolean success) {
                            final String js = "TextViewAPI.processExternalAuth(" + jsStringLiteral(providerId) + ")";
                            runJavaScript(js);
                        }
                    });
                    // Flows are kept in subscriptions so destroy() disposes them.
                    if (flow != null) {
                        subscriptions.add(flow);
                    }
                } else {
                    Disposable flow = authProvider.createLoginFlow(activity, service,
                            new AuthProvider.AuthProviderListener() {
                                @Override
                                public void onResult(String providerId) {
                                    runJavaScript("TextViewAPI.processExternalAuth()");
                                }

                                @Override
                                public void onFinished(String providerId, boolean success) {
                                    final String js = "TextViewAPI.processExternalAuth(" + jsStringLiteral(providerId) + ")";
                                    runJavaScript(js);
                                }
                            });
                    if (flow != null) {
                        subscriptions.add(flow);
                    }
                }
            } else if (cmd.equals("showAccount")) {
                DeviceUtils.getMainHandler().post(new FollowUpTask(this, 3));
            } else if (cmd.equals("openUrlInExternalBrowser")) {
                try {
                    // The URL is opened outside the app; if no activity can handle it, the error
                    // is only logged.
                    final Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(params.get("url")));
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.error(e);
                }
            } else if (cmd.equals("pagesetupdated")) {
                // Called directly on the bridge thread, without posting and without a null check
                // on listener.
                listener.onPageSetUpdated();
            } else if (cmd.equals("documentview")) {
                if (params.containsKey("documentId")) {
                    final String docId = params.get("documentId");
                    final String listIndex = params.get("listIndex");

                    // The document task is posted only for a non-empty id; listIndex may be null.
                    if (!TextUtils.isEmpty(docId)) {
                        DeviceUtils.getMainHandler().post(new OpenDocumentTask(this, docId, listIndex));
                    }
                }
            }
        }

        public final RouterFragment getRouterFragment() {
            // Looks up the router provider for the dialog's context and returns its primary
            // fragment, or null when no provider is registered.
            RouterFragmentProvider provider = PageController.routers.find(getContext()); return provider != null ? provider.getPrimaryFragment() : null;
        }
    }

}
