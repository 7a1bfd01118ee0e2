/*
 * Binds one AnalyticProfile to a delivery sink and turns named app events into sink events. The
 * constructor picks the sink from the profile type and seeds a placeholder map with {trackerId}.
 * track looks up the event's pattern in the profile config, fills the issue placeholders and one
 * optional extra, then passes the pattern and map to EventBuilder.build and sends the result.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.issue.Issue;

import events.EventBuilder;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileEventTracker {
    public final AnalyticProfile profile;
    /**
     * This map is kept across calls. Each track call writes into it, replacing any earlier value
     * under the same key, and {trackerId} stays from construction.
     */
    public final LinkedHashMap<String, String> params;
    public AnalyticsSink sink;

    public final void track(String event, Issue issue, Pair<String, String> param) {
        // With no sink (a type other than 1 or 2), every track call does nothing.
        if (this.sink != null) {
            String pattern = null;

            AnalyticsSink sink = this.sink;

            AnalyticProfile profile = this.profile;


            if (profile.config != null && profile.config.events.containsKey(event)) {
                pattern = profile.config.events.get(event);
            }

            // Events with no pattern in the profile config are dropped without notice.
            if (pattern != null) {
                if (issue != null) {
                    params.put("{cid}", issue.getCid());
                    // yyyyMMdd in Locale.US gives an eight-digit year-month-day string with ASCII
                    // digits, whatever the device locale.
                    SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
                    params.put("{date}", format.format(issue.getDate()));
                }

                if (param != null) {
                    params.put(param.getFirst(), param.getSecond());
                }
                sink.sendEvent(EventBuilder.build(pattern, params));
            }
        }

    }

    public ProfileEventTracker(AnalyticProfile profile) {
        Intrinsics.checkNotNullParameter(profile, "profile");
        this.profile = profile;
        AnalyticsSink sink = null;
        int type = this.profile.type;
        switch (type) {
            case 1:
                sink = new TrackerAnalytics(this.profile);
                break;
            case 2:
                sink = new CookieSyncer();
        }
        this.sink = sink;
        params = MapsKt.linkedMapOf(
                new Pair[]{
                        new Pair<>("{trackerId}", this.profile.trackerID)
                }
        );
    }
}
