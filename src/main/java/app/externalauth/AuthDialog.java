/*
 * Shows an external sign-in page in a WebView dialog and turns the page's navigation into callback
 * results. The constructor adds a return URL to the auth address, and onCreate builds the WebView,
 * wires the client, chrome client and JavaScript bridge, then loads it while the window stays
 * hidden. The web view client shows the progress dialog for each page, reveals the window after
 * the first load, and ends the flow when a special app URL is requested, turning its query into
 * success data or an error message. Bridge calls from page JavaScript are accepted only from the
 * auth URL's origin and are posted onto the handler's thread.
 */
package app.externalauth;

import app.di.AppContainer;
import app.di.AppInjector;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.newspaperview.ClickDispatcher;

import bridge.BridgeTask;
import app.reader.actions.ErrorLogConsumer;
import device.DeviceUtils;
import dialogs.DialogTask;
import logging.Log2;
import app.access.NetworkUtils;
import app.access.TaskResultConsumer;
import kotlin.text.StringsKt;
import urls.UrlParser;
import app.util.ParseUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class AuthDialog extends Dialog
{
	public com.evsanor.dravino.android.deeplinking.DeepLinkHandler deepLinkHandler;
	public AuthWebViewClient webViewClient;
	public String url;
	/**
	 * Bound to the looper of the thread that constructs the dialog; bridge methods post their UI
	 * work here.
	 */
	public Handler handler;
	/**
	 * Error value used when the return URL carries no error_code.
	 */
	public static final int noError;
	public WebView webView;
	public ProgressDialog progressDialog;
	/**
	 * Gates the progress dialog and the window reveal in the page callbacks; true from
	 * construction until dismiss.
	 */
	public boolean allowUiUpdates;
	public final AuthDialogCallback callback;
	public boolean finished;
	public SearchPagerAdapter urlValidator;
	// When a loaded URL contains matchUrl, onMatchAction is run.
	public String matchUrl;
	public Runnable onMatchAction;
	// The page the view shows; the bridge answers only pages of the auth URL's own origin.
	public volatile String pageUrl;
	@Override
	public final void dismiss() {
		// Cleared first so the about:blank load below does not bring the progress dialog back or
		// show the window again.
		allowUiUpdates = false;
		webView.stopLoading();
		// Once this blank page starts loading, pageUrl moves off the auth origin, so later bridge
		// calls are ignored.
		webView.loadUrl("about:blank");
		try {
			// Clears every WebView cookie so the next dialog starts with no session; a failure is
			// only logged and the dialog still closes.
			CookieManager.getInstance().removeAllCookie();
		} catch (Exception ex) {
			Log2.error(ex);
		}
		super.dismiss();
	}
	@Override
	public final void onBackPressed() {
		try {
			// Back steps through the page history first; only with no history left does it fall
			// through to the default dialog handling.
			if (this.webView.canGoBack()) {
				this.webView.goBack();
			}
			else {
				super.onBackPressed();
			}
		}
		catch (Exception ex) {
			Log2.error(ex);
			super.onBackPressed();
		}
	}
	@Override
	public final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		progressDialog = AppContainer.getExistingInstance().getCoreService().createProgressDialog(this.getContext(), this.getContext().getString(R.string.dlg_processing), false, new AuthDialogCancelListener(this));
		// Kept hidden until the first page has finished loading.
		if (this.getWindow() != null) {
			// 8 is View.GONE; onPageFinished sets it back to 0, which is VISIBLE.
			this.getWindow().getDecorView().setVisibility(8);
		}
		Window window = this.getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(R.color.transparent);
		}
		View contentView = LayoutInflater.from(this.getContext()).inflate(R.layout.pr_oauth_dialog, null);
		final View viewById = contentView.findViewById(R.id.dialog_close);
		viewById.setOnClickListener(new ClickDispatcher(this, 4));
		webView = contentView.findViewById(R.id.web_view);
		webView.setVerticalScrollBarEnabled(false);
		webView.setHorizontalScrollBarEnabled(false);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(new AuthChromeClient(this));
		// JavaScript must be on for the page to reach the bridge registered below.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.addJavascriptInterface(new JsBridge(), "nativeAppBridge");
		webView.loadUrl(url);
		// -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
		this.addContentView(contentView, new ViewGroup.LayoutParams(-1, -2));
	}
	@Override
	public final void onStop() {
		// Keeps the progress dialog from outliving this dialog once it stops.
		progressDialog.dismiss();
		super.onStop();
	}
	static {
		noError = 0;
	}
	public AuthDialog(final Context context, final String url, final AuthDialogCallback callback) {
		super(context, R.style.Theme_Dravino_Light_Dialog_NoActionBar);
		handler = new Handler();
		allowUiUpdates = true;
		urlValidator = new SearchPagerAdapter();
		this.url = url;
		this.callback = callback;
		webViewClient = new AuthWebViewClient();
		// The auth page redirects to this return URL once the flow is done.
		if (!this.url.contains("app:auth_finish")) {
			this.url = this.url + (url.contains("?") ? "&" : "?") + "returnUrl=" + URLEncoder.encode("app:auth_finish");
		}
		// Starting pageUrl at the auth URL itself lets fromAuthOrigin pass before the first page
		// callback arrives.
		pageUrl = this.url;
		AppInjector.component.inject(this);
	}
	public final class AuthWebViewClient extends WebViewClient
	{
		@Override
		public final void onPageFinished(WebView webView, String url) {
			super.onPageFinished(webView, url);
			Log2.logger.tag("PDAuthorization");
			Log2.logger.log("onPageFinished: " + url);
			// Progress is shown on every page start and hidden here; the window is revealed only
			// while updates are allowed.
			if (progressDialog.isShowing() && allowUiUpdates) {
				progressDialog.dismiss();
				if (getWindow() != null) {
					getWindow().getDecorView().setVisibility(0);
				}
				// Phones get a full-screen window (-1 is MATCH_PARENT); tablets keep the dialog
				// size.
				if (!DeviceUtils.isTablet()) {
					WindowManager.LayoutParams attrs = null;
					final Window window = getWindow();
					attrs = new WindowManager.LayoutParams();
					if (window != null) {
						attrs.copyFrom(window.getAttributes());
						attrs.width = -1;
						attrs.height = -1;
						window.setAttributes(attrs);
					}
				}
			}
		}
		@Override
		public final void onPageStarted(WebView webView, String url, Bitmap bitmap) {
			Log2.logger.tag("PDAuthorization");
			Log2.logger.log("onPageStarted: " + url);
			// Written here on the UI thread and read by bridge methods on WebView's background
			// thread, which is why the field is volatile.
			pageUrl = url;
			super.onPageStarted(webView, url, bitmap);
			if (allowUiUpdates) {
				progressDialog.show();
			}
		}
		@Override
		public final void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
			Log2.logger.tag("PDAuthorization");
			Log2.logger.log("onReceivedError: " + failingUrl);
			super.onReceivedError(webView, errorCode, description, failingUrl);
			// When offline, or when the description contains INTERNET_DISCONNECTED in any case
			// (such as net::ERR_INTERNET_DISCONNECTED), the app's connection message replaces it.
			if (!NetworkUtils.isConnected() || (!TextUtils.isEmpty(description) && description.toLowerCase().contains("INTERNET_DISCONNECTED".toLowerCase()))) {
				description = AppContainer.getExistingInstance().appContext.getString(R.string.error_connection);
			}
			// Any load error reported here ends the flow with onError and closes the dialog;
			// finished stays false.
			callback.onError(description);
			AuthDialog.this.dismiss();
		}
		@Override
		public final boolean shouldOverrideUrlLoading(final WebView webView, final String s) {
			Log2.logger.tag("PDAuthorization");
			Log2.logger.log("shouldOverrideUrlLoading: " + s);
			// On tablets a navigation to that sign-in host resizes the view: 500 is divided by
			// densityDpi/160, so at 320 dpi the height becomes 250 pixels.
			if (StringsKt.contains(s, "sts.campus.example", false) && DeviceUtils.isTablet()) {
				ViewGroup.LayoutParams layoutParams = webView.getLayoutParams();
				Context context2 = webView.getContext();
				Context context = context2;
				layoutParams.height = (int)(500 / (context.getResources().getDisplayMetrics().densityDpi / 160f));
				webView.requestLayout();
			}
			// The match action runs without ending the handling; the URL still goes through the
			// checks below.
			if (matchUrl != null && onMatchAction != null && s.contains(matchUrl)) {
					onMatchAction.run();
			}
			// Checked before auth_finish, so a URL holding both markers counts as a plain close
			// with onSuccess(null).
			if (s.contains("app:close-webview")) {
				finished = true;
				callback.onSuccess(null);
				AuthDialog.this.dismiss();
				return true;
			}
			if (s.contains("app:auth_finish")) {
				// Query parameters of the return URL; error_code is present when the flow failed.
				HashMap<String, String> hashMap = (HashMap<String, String>) UrlParser.parseQuery(s);
				int n = noError;
				if (hashMap.containsKey("error_code")) {
					// ParseUtils.parseInt is given 500 as its default; for example error_code=2
					// maps to the account-used-for-sign-in message, and error_code=3, which has no
					// case, gets the unexpected-error message.
					n = ParseUtils.parseInt(hashMap.get("error_code"), 500);
					switch (n) {
						case 1: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_access_token_expired));
							break;
						}
						case 2: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_account_is_used_for_singin));
							break;
						}
						case 5: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_access_token_from_diff_account));
							break;
						}
						case 6: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_linked_to_another_account));
							break;
						}
						case 4: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_user_name_in_use));
							break;
						}
						case 500: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_externalauth_500));
							break;
						}
						default: {
							callback.onError(AppContainer.getExistingInstance().appContext.getString(R.string.error_unexpected_error));
							break;
						}
					}
				}
				else {
					// Every query parameter becomes a Bundle string; for example ?token=abc&user=u
					// passes keys token and user to onSuccess.
					final Bundle bundle = new Bundle();
					for (final Map.Entry entry : hashMap.entrySet()) {
						bundle.putString((String)entry.getKey(), (String)entry.getValue());
					}
					callback.onSuccess(bundle);
				}
				// Both outcomes mark the flow finished and return true, so the WebView never tries
				// to load the app: URL itself.
				finished = true;
				AuthDialog.this.dismiss();
				return true;
			}
			// Every other URL loads normally in the WebView.
			return false;
		}
	}
	// Exposed to the page's JavaScript as "nativeAppBridge".
	public final class JsBridge {
		/**
		 * Opaque string the page can store and read back; it lives only as long as this bridge.
		 */
		public String authState;
		public final AuthDialog dialog = AuthDialog.this;

		// True while the page shown has the auth URL's scheme, host and port.
		public boolean fromAuthOrigin() {
			final Uri page = Uri.parse(pageUrl);
			final Uri auth = Uri.parse(url);
			return TextUtils.equals(page.getScheme(), auth.getScheme()) && TextUtils.equals(page.getHost(), auth.getHost()) && page.getPort() == auth.getPort();
		}

		@JavascriptInterface
		public void openUrlInExternalBrowser(final String s) {
			if (!fromAuthOrigin()) {
				return;
			}
			// JavascriptInterface methods run on a WebView background thread, so the intent is
			// started from the handler instead.
			handler.post(new OpenUrlRunnable(this, s));
		}

		@JavascriptInterface
		public Integer bridgeVer() {
			// The two version methods answer any page with no origin check.
			return 2;
		}

		@JavascriptInterface
		public String codeVer() {
			return AppContainer.getExistingInstance().generalInfo.codeVersion;
		}

		@JavascriptInterface
		public void closeWindow() {
			// The no-argument form passes null, which takes the empty-string path below.
			closeWindow(null);
		}

		@JavascriptInterface
		public void closeWindow(final String s) {
			if (!fromAuthOrigin()) {
				return;
			}
			if (!TextUtils.isEmpty(s)) {
				handler.post( new BridgeTask(this, s, 1));
			}
			else {
				handler.post( new DialogTask(AuthDialog.this, 3));
			}
		}
		@JavascriptInterface
		public void openAppView(final String s) {
			openAppView(s, null);
		}
		@JavascriptInterface
		public void openAppView(final String s, final String s2) {
			if (!fromAuthOrigin()) {
				return;
			}
			// The arguments swap here: the first JavaScript argument is the action name and the
			// second the URL, matching the runnable's (bridge, url, action) constructor.
			handler.post( new OpenAppViewRunnable(this, s2, s));
		}
		@JavascriptInterface
		public String getAuthState() {
			if (!fromAuthOrigin()) {
				// Pages from other origins read null, and their writes below are dropped.
				return null;
			}
			return authState;
		}
		@JavascriptInterface
		public void setAuthState(final String authState) {
			if (!fromAuthOrigin()) {
				return;
			}
			this.authState = authState;
		}
		@SuppressLint({ "CheckResult" })
		public final void handleDeepLink(final String s) {
			// Without a JavascriptInterface annotation it is not reachable from the page;
			// OpenAppViewRunnable calls it, the result goes to a TaskResultConsumer and errors are
			// only logged.
			AuthDialog.this.deepLinkHandler.handle(Uri.parse(s)).subscribe(new TaskResultConsumer(this, 4), ErrorLogConsumer.logger);
		}
	}
	/**
	 * onSuccess gets null after close-webview and the return URL's query parameters after
	 * auth_finish; onError gets a display message; onCancel comes from cancelling the progress
	 * dialog or from a window closing before the flow finished.
	 */
	public interface AuthDialogCallback
	{
		void onCancel();

		void onClosed();

		void onError(String s);

		void onSuccess(Bundle bundle);
	}
}
