/*
 * Shows web content in a WebViewerLayout. The arguments give a URL, an HTML string or an internal
 * resource id, tried in that order, plus an optional title resource and an auth flag. onCreateView
 * inflates the layout, links the progress bar to page loading, starts the load and installs one of
 * two WebViewClients. With the auth flag, app deep links that name a provider start an external
 * sign-in, and ProviderAuthCallback later closes the fragment. In that mode activity results are
 * forwarded to the periodicals manager. Subclasses can replace the layout, claim links and react
 * to page starts through the three overridable methods at the end.
 */
package app.fragments;

import app.di.AppContainerKt;
import app.externalauth.AuthProvider;
import app.handlers2.IdleTimeoutActivity;
import app.session.AppSession;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.WebViewerLayout;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import androidx.appcompat.app.ActionBar;

import androidx.fragment.app.FragmentActivity;

import timber.log.Timber;

import kotlin.jvm.internal.Intrinsics;

public class WebViewerFragment extends BaseController {
    /**
     * Argument keys read from getArgs(). WEB_URL wins over WEB_CONTENT, which wins over
     * WEB_RESOURCE_ID.
     */
    public static final String EXTRA_HANDLE_AUTH = "HANDLE_AUTH";
    public static final String EXTRA_RESOURCE_ID = "WEB_RESOURCE_ID";
    public static final String EXTRA_TITLE_ID = "WEB_TITLE_ID";
    public static final String EXTRA_URL = "WEB_URL";
    public static final String EXTRA_WEB_CONTENT = "WEB_CONTENT";
    public static final Companion Companion = new Companion();
    /**
     * Set from HANDLE_AUTH in onCreateView and false until then, so activity results that arrive
     * before that are not forwarded.
     */
    private boolean handleAuth;
    private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Null when the layout has no R.id.webview, and every use checks for that.
     */
    private WebViewerLayout webViewerLayout;

    public static final class Companion {
    }

    /**
     * Passes a null bundle to the base controller.
     */
    public WebViewerFragment() {
        this(null);
    }

    public WebViewerFragment(Bundle bundle) {
        super(bundle);
    }

    public final WebViewerLayout getWebViewerLayout() {
        return this.webViewerLayout;
    }

    public final void setWebViewerLayout(WebViewerLayout webViewerLayout) {
        this.webViewerLayout = webViewerLayout;
    }

    /**
     * In auth mode every result is forwarded, whatever its request code.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (this.handleAuth) {
            AppContainerKt.getComponent().getPeriodicalsManager().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Activity activity = getActivity();
        MenuInflater menuInflater = activity != null ? activity.getMenuInflater() : null;
        if (menuInflater != null) {
            menuInflater.inflate(R.menu.pr_web_viewer, menu);
        }
        // The open-external item is shown only when WEB_URL is non-empty, so pages built from
        // content or a resource hide it.
        menu.findItem(R.id.menu_open_external).setVisible(!TextUtils.isEmpty(getArgs().getString(EXTRA_URL)));
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // getLayoutResId lets subclasses supply another layout. If that layout has R.id.webview it
        // must also have R.id.progress, because the listener uses the bar without a null check.
        View inflate = inflater.inflate(getLayoutResId(), container, false);
        ProgressBar progressBar = (ProgressBar) inflate.findViewById(R.id.progress);
        this.webViewerLayout = (WebViewerLayout) inflate.findViewById(R.id.webview);
        if (this.webViewerLayout != null) {
            WebViewerLayout.WebViewerListener webViewerListener = new WebViewerLayout.WebViewerListener() {
                @Override
                public final void onLoadStarted() {
                    // 0 is View.VISIBLE. The bar stays indeterminate until the first progress
                    // report.
                    progressBar.setVisibility(0);
                    progressBar.setIndeterminate(true);
                }

                @Override
                public final void onProgressChanged(int i) {
                    // The first report switches the bar to determinate. A value of 40 shows 40 and
                    // keeps the bar visible, while 100 hides it, since 8 is View.GONE.
                    if (progressBar.isIndeterminate()) {
                        progressBar.setIndeterminate(false);
                    }
                    progressBar.setProgress(i);
                    if (i == 100) {
                        progressBar.setVisibility(8);
                    }
                }

                @Override
                public final void onLoadFinished(String title) {
                    // The page title replaces whatever title is showing, including one set from
                    // WEB_TITLE_ID.
                    IdleTimeoutActivity activityAsBase = WebViewerFragment.this.getActivityAsBase();
                    if (activityAsBase != null) {
                        activityAsBase.setTitle(title);
                    }
                    // Hides the bar even if no progress report reached 100.
                    progressBar.setVisibility(8);
                }
            };
            WebViewerLayout webViewerLayout = this.webViewerLayout;
            webViewerLayout.setListener(webViewerListener);
        }
        String string = getArgs().getString(EXTRA_URL);
        // Timber's tag applies only to the next log call, so it must stay directly before the d
        // call.
        Timber.Forest.tag("DEBUGDEBUG");
        Timber.Forest.d("Opening URL: " + string);
        String string2 = getArgs().getString(EXTRA_WEB_CONTENT);
        // Read before the choice of WebViewClient below, which depends on it.
        this.handleAuth = getArgs().getBoolean(EXTRA_HANDLE_AUTH, false);
        // 0 means no title argument was given.
        int i = getArgs().getInt(EXTRA_TITLE_ID, 0);
        if (i != 0) {
            IdleTimeoutActivity activityAsBase = getActivityAsBase();
            if (activityAsBase != null) {
                // The app name is passed as a format argument, so a title resource such as "About
                // %s" gets the app name filled in.
                String string3 = activityAsBase.getString(i, activityAsBase.getString(R.string.app_name));
                Intrinsics.checkNotNullExpressionValue(string3, "getString(...)");
                activityAsBase.setTitle(string3);
            }
        }
        // A non-empty URL is loaded first. WEB_CONTENT is used only when the URL is null or empty,
        // and the resource id only when both are; a missing resource id is passed as 0.
        if (!(string == null || string.length() == 0)) {
            WebViewerLayout webViewerLayout2 = this.webViewerLayout;
            if (webViewerLayout2 != null) {
                webViewerLayout2.loadExternalResource(string);
            }
        } else if (!(string2 == null || string2.length() == 0)) {
            WebViewerLayout webViewerLayout3 = this.webViewerLayout;
            if (webViewerLayout3 != null) {
                webViewerLayout3.loadContent(string2);
            }
        } else {
            WebViewerLayout webViewerLayout4 = this.webViewerLayout;
            if (webViewerLayout4 != null) {
                webViewerLayout4.loadInternalResource(getArgs().getInt(EXTRA_RESOURCE_ID, 0));
            }
        }
        AppCompatActivity activityAsBase2 = getActivityAsBase();
        ActionBar supportActionBar = activityAsBase2 != null ? activityAsBase2.getSupportActionBar() : null;
        if (supportActionBar != null) {
            // The up arrow shown here is handled in onOptionsItemSelected, where it finishes the
            // fragment.
            supportActionBar.show();
            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }
        if (this.handleAuth) {
            WebViewerLayout webViewerLayout5 = this.webViewerLayout;
            WebView webView = webViewerLayout5 != null ? webViewerLayout5.getWebView() : null;
            if (webView != null) {
                webView.setWebViewClient(new WebViewClient() {
                    @Override
                    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(url, "url");
                        // Returning true stops the WebView from loading the URL. Subclasses get
                        // the first chance through handleAdditionalParams.
                        Uri parse = Uri.parse(url);
                        WebViewerFragment webViewerFragment = WebViewerFragment.this;
                        Intrinsics.checkNotNull(parse);
                        if (webViewerFragment.handleAdditionalParams(parse)) {
                            return true;
                        }
                        // Only the app's own deep links may start a sign-in with an external provider
                        if (!Intrinsics.areEqual(AppContainerKt.getComponent().appContext.getString(R.string.deeplink_host), parse.getHost()) || !Intrinsics.areEqual(AppContainerKt.getComponent().appContext.getString(R.string.scheme), parse.getScheme())) {
                            return false;
                        }
                        // A link with provider=x asks the periodicals manager for provider x. A
                        // missing or empty parameter lets the WebView load the link normally.
                        final String queryParameter = parse.getQueryParameter("provider");
                        if (TextUtils.isEmpty(queryParameter)) {
                            return false;
                        }
                        // Once the link names a provider it is always consumed, even when no
                        // provider or no current service is found and no flow starts.
                        AuthProvider authProvider = AppContainerKt.getComponent().getPeriodicalsManager().getProvider(queryParameter);
                        if (authProvider != null) {
                            final WebViewerFragment webViewerFragment2 = WebViewerFragment.this;
                            Service service = AppSession.getCurrentService();
                            if (service != null) {
                                final String id = authProvider.getId();
                                FragmentActivity requireActivity = webViewerFragment2.requireActivity();
                                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                                // The third argument is true for accounts that are not device
                                // accounts. ProviderAuthCallback gets the id reported by the
                                // provider object.
                                Disposable createFlowWith = authProvider.createFlowWith(requireActivity, service, !service.isDeviceAccount(), null, new ProviderAuthCallback(service, webViewerFragment2, id));
                                // createFlowWith may return null, and then there is no disposable
                                // to track.
                                if (createFlowWith != null) {
                                    // The disposable goes into the container from
                                    // getSubscription(), which is a different container from the
                                    // private subscriptions field.
                                    webViewerFragment2.getSubscription().add(createFlowWith);
                                }
                                return true;
                            }
                            return true;
                        }
                        return true;
                    }
                });
            }
        } else {
            WebViewerLayout webViewerLayout6 = this.webViewerLayout;
            WebView webView2 = webViewerLayout6 != null ? webViewerLayout6.getWebView() : null;
            if (webView2 != null) {
                webView2.setWebViewClient(new WebViewClient() {
                    @Override
                    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
                        // updateNavigationButtonsState does nothing here; subclasses override it
                        // to react to each page start.
                        WebViewerFragment.this.updateNavigationButtonsState();
                    }

                    @Override
                    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(url, "url");
                        Uri parse = Uri.parse(url);
                        WebViewerFragment webViewerFragment = WebViewerFragment.this;
                        Intrinsics.checkNotNull(parse);
                        // The default handleAdditionalParams returns false, so without an override
                        // every link loads inside the WebView.
                        return webViewerFragment.handleAdditionalParams(parse);
                    }
                });
            }
        }
        return inflate;
    }

    @Override
    public void onDestroyView() {
        this.subscriptions.clear();
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // The home (up) item closes the viewer.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else if (item.getItemId() == R.id.menu_open_external) {
            WebViewerLayout webViewerLayout = this.webViewerLayout;
            // Uses the page currently shown, not the original argument. An empty current URL falls
            // through to super.
            if (!TextUtils.isEmpty(webViewerLayout != null ? webViewerLayout.getUrl() : null)) {
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    WebViewerLayout webViewerLayout2 = this.webViewerLayout;
                    intent.setData(Uri.parse(webViewerLayout2 != null ? webViewerLayout2.getUrl() : null));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // When no app can open the URL the error is only logged, and the item still
                    // counts as handled.
                    Timber.Forest.d(e);
                }
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Override to use another layout that holds the views onCreateView looks up.
     */
    public int getLayoutResId() {
        return R.layout.pr_web_viewer;
    }

    /**
     * Hook used by both WebViewClients: return true to consume a link. This default lets every
     * link load.
     */
    public boolean handleAdditionalParams(Uri uri) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        return false;
    }

    /**
     * Called on each page start, but only when auth handling is off.
     */
    public void updateNavigationButtonsState() {
    }
}
