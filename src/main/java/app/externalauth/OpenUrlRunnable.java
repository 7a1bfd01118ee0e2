/*
 * Opens a URL from the page's JavaScript in another app through an ACTION_VIEW intent, posted to
 * the handler by the bridge.
 */
package app.externalauth;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import logging.Log2;

public final class OpenUrlRunnable implements Runnable
{
	public final AuthDialog.JsBridge bridge;
	public final String url;
	@Override
	public final void run() {
		final AuthDialog.JsBridge b = bridge;
		final String s = url;
		try {
			final Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse(s));
			b.dialog.getContext().startActivity(intent);
		}
		catch (ActivityNotFoundException ex) {
			Log2.error(ex);
		}
	}
	public OpenUrlRunnable(AuthDialog.JsBridge a, String str)
	{
		super();
		bridge = a;
		url = str;
	}
}
