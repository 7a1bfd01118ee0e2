/*
 * Runs the app's startup steps in order. It logs the started version under the app-name tag and
 * turns on WebView cookie acceptance, including file-scheme cookies. It schedules a cache cleanup
 * to run ten seconds later, then creates the notification channels from the app context.
 */
package com.evsanor.dravino.android.core;

import app.di.AppContainer;

import android.content.Context;
import android.os.Handler;
import android.webkit.CookieManager;

import util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.jvm.internal.Intrinsics;

public final class AppInitializer {
    public static final void initialize(AppContainer instance) {
        Intrinsics.checkNotNullParameter(instance, "instance");
        String msg = "Started version " + instance.generalInfo.versionName;
        timber.log.Timber.Forest log = timber.log.Timber.Forest;
        String string = instance.appContext.getString(R.string.app_name);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // Timber's tag applies only to the next log call, so it has to come right before log.i.
        log.tag(string);
        log.i(msg);
        // A failure here is logged at debug level and swallowed, so the cleanup scheduling and the
        // channel creation still run.
        try {
            CookieManager.getInstance().setAcceptCookie(true);
            CookieManager.setAcceptFileSchemeCookies(true);
        } catch (Throwable th) {
            timber.log.Timber.Forest.d(th);
        }
        Handler handler = DeviceUtils.getHandler();
        Intrinsics.checkNotNullExpressionValue(handler, "getHandler(...)");
        // After 10000 ms the handler only hands the task to AppExecutor.DEFAULT, so the file
        // deletion runs on that executor and not on the handler.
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
