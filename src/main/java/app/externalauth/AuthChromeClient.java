package app.externalauth;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class AuthChromeClient extends WebChromeClient
{
	public final AuthDialog dialog;
	@Override
	public final void onCloseWindow(WebView webView) {
		super.onCloseWindow(webView);
		dialog.dismiss();

		// A window closed before the flow finished counts as a cancel, unless it was the authorization processing page.
		if (dialog.callback != null && !dialog.finished && webView.getUrl() != null && !webView.getUrl().contains("externalauth/processauthorization")) {
			dialog.callback.onCancel();
		}
	}
	public AuthChromeClient(AuthDialog authDialog)
	{
		super();
		dialog = authDialog;
	}
}
