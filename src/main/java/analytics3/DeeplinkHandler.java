/*
 * Replaces Braze's default deep-link handling. URIs whose host is exactly news.example open Main
 * in a new task, with the URI carried in extras. Any other URI goes to the app's launch intent,
 * with the URI set as its data. The factory methods build plain UriActions, intent flags come from
 * Braze's default handler, and news-feed actions do nothing.
 */
package analytics3;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.braze.IBrazeDeeplinkHandler;
import com.braze.enums.Channel;
import com.braze.ui.BrazeDeeplinkHandler;
import com.braze.ui.actions.NewsfeedAction;
import com.braze.ui.actions.UriAction;
import com.evsanor.dravino.android.oem.Main;

import kotlin.jvm.internal.Intrinsics;

public final class DeeplinkHandler implements IBrazeDeeplinkHandler {
    @Override // com.braze.IBrazeDeeplinkHandler
    public final void gotoUri(Context context, UriAction uriAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(uriAction, "uriAction");
        String host = uriAction.getUri().getHost();
        if (host == null || !Intrinsics.areEqual(host, "news.example")) {
            // The intent is null when there is no package manager or when the package has no
            // launcher activity. In that case the setData step is skipped.
            Intent launchIntentForPackage = context.getPackageManager() != null ? context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()) : null;
            if (launchIntentForPackage != null) {
                launchIntentForPackage.setData(uriAction.getUri());
            }
            context.startActivity(launchIntentForPackage);
        } else {
            Intent intent = new Intent(context, Main.class);
            // Main receives the full URI string under the extra "branch", together with
            // branch_force_new_session set to true.
            intent.putExtra("branch", uriAction.getUri().toString());
            intent.putExtra("branch_force_new_session", true);
            // FLAG_ACTIVITY_NEW_TASK lets the activity start from a context that is not an
            // Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override // com.braze.IBrazeDeeplinkHandler
    public final UriAction createUriActionFromUri(Uri uri, Bundle bundle, boolean useWebView, Channel channel) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Only uri and channel are null-checked, so bundle may be null.
        return new UriAction(uri, bundle, useWebView, channel);
    }

    @Override // com.braze.IBrazeDeeplinkHandler
    public final UriAction createUriActionFromUrlString(String url, Bundle bundle, boolean useWebView, Channel channel) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(channel, "channel");
        // Uri.parse does not validate its input, so a malformed string still yields a Uri that is
        // then wrapped.
        Uri uri = Uri.parse(url);
        Intrinsics.checkNotNullExpressionValue(uri, "parse(...)");
        return createUriActionFromUri(uri, bundle, useWebView, channel);
    }

    @Override // com.braze.IBrazeDeeplinkHandler
    public final int getIntentFlags(IBrazeDeeplinkHandler.IntentFlagPurpose intentFlagPurpose) {
        Intrinsics.checkNotNullParameter(intentFlagPurpose, "intentFlagPurpose");
        // A fresh default handler is built on each call, only to reuse Braze's flag choice for
        // each purpose.
        return new BrazeDeeplinkHandler().getIntentFlags(intentFlagPurpose);
    }

    @Override // com.braze.IBrazeDeeplinkHandler
    public final void gotoNewsFeed(Context context, NewsfeedAction newsfeedAction) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The method ends after the null checks, so news-feed actions open nothing.
        Intrinsics.checkNotNullParameter(newsfeedAction, "newsfeedAction");
    }
}
