package com.evsanor.dravino.android.core;

import app.category.AppContainer;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import tr.Intrinsics;

/**
 * Startup steps: logging, cookie setup, a deferred cache cleanup and notification channels.
 */
public final class AppInitializer {
    public static final void initialize(AppContainer instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        String msg = "Started version " + instance.generalInfo.versionName;
        qw.a_2.a_3 log = qw.a_2.a;
        String string = instance.appContext.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        log.o(string);
        log.g(msg);
        // Cookie setup failures are logged and do not stop the remaining steps.
        try {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.setAcceptFileSchemeCookies(true);
        } catch (Throwable th) {
            qw.a_2.a.d(th);
        }
        Handler handler = DeviceUtils.getHandler();
        Intrinsics.checkNotNullExpressionValue(handler, "getHandler(...)");
        // Cleanup waits 10000 ms after startup on this handler, then runs on the default executor
        // rather than the handler's thread.
        handler.postDelayed(new Runnable() {
            @Override
            public final void run() {
                AppExecutor.DEFAULT.execute(new CacheCleanupTask());
            }
        }, 10000L);
        DialogNotifications.NotificationChannels channels = DialogNotifications.channels;
        Context context = instance.appContext;
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        channels.createNotificationChannels(context);
    }
}
