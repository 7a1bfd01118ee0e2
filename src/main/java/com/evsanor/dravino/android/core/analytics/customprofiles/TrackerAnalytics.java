package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.content.Context;

import com.google.android.gms.internal.gtm.zzbx;

import app.di.AppContainerKt;

import java.util.ArrayList;

public final class TrackerAnalytics implements AnalyticsSink {
	public final t7.f_2 tracker;

	/**
	 * The tracker for the profile's trackerID is built once, here, and every sendEvent call reuses
	 * it.
	 */
	public TrackerAnalytics(final AnalyticProfile analyticProfile) {
		final Context context = AppContainerKt.getAppContainer().appContext;
		final ArrayList pending = t7.a_2.h;
		final t7.g_2 analytics = zzbx.zzg(context).zzc();
		final String trackerID = analyticProfile.trackerID;
		t7.f_2 created;
		// The tracker is created and initialized while holding the analytics instance.
		synchronized (analytics) {
			created = new t7.f_2(analytics.d, trackerID);
			created.zzW();
		}
		tracker = created;
	}

	@Override
	public final void sendEvent(final String s) {
		// Any Throwable is handed to Timber.Forest.e and not rethrown, so a failed hit does not reach the
		// caller.
		try {
			if (tracker != null) {
				// The "&cd" value is set on the tracker before the hit is built, so the sent hit
				// carries this string.
				tracker.c("&cd", s);
				tracker.b(new t7.d_2().a());
			}
		} catch (final Throwable t) {
			timber.log.Timber.Forest.e(t);
		}
	}
}
