/*
 * Runs on the handler's thread after the bridge's openAppView call, picks the action from its two
 * strings and always ends by dismissing the auth dialog.
 */
package app.externalauth;

import app.di.AppContainer;

import android.os.Bundle;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.RouterFragment;

import navigation.PageController;

// Opens a deep link when a URL is given, otherwise the named app view, then closes the dialog.
public final class OpenAppViewRunnable implements Runnable
{
	public final AuthDialog.JsBridge bridge;
	public final String url;
	public final String action;
	@Override
	public final void run() {
		final AuthDialog.JsBridge b = bridge;
		final String s = url;
		final String s2 = action;
		RouterFragment pageController = null;
		// A non-empty URL wins over the action name; a URL together with action "signup" only
		// handles the link.
		if (!TextUtils.isEmpty(s)) {
			b.handleDeepLink(s);
		}
		else if ("hotspotmap".equalsIgnoreCase(s2) && AppContainer.getExistingInstance().getAppConfiguration().hotspotMap.enabled) {
			pageController = PageController.createHotspotMapFragment(b.dialog.getContext());
			AppContainer.getExistingInstance().getNavigationController().showFragment(pageController, new Bundle());
		}
		else if ("signup".equalsIgnoreCase(s2)) {
			pageController = PageController.createSignUpFragment(b.dialog.getContext());
			AppContainer.getExistingInstance().getNavigationController().openFragment(pageController, null, false);
		}
		b.dialog.dismiss();
	}
	public OpenAppViewRunnable(AuthDialog.JsBridge a, String str, String str2)
	{
		super();
		bridge = a;
		url = str;
		action = str2;
	}
}
