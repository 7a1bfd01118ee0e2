/*
 * Runs as the success callback of the config load started by KymAnalyticsListener.trackCartUpdate,
 * one instance per call, holding the issue and listener for the moment the config arrives.
 */
package app.analytics2;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import com.evsanor.dravino.android.app_oem.analytics.kym.KymAnalyticsDataService;

import app.issue2.Issue;


import java.util.Objects;

/**
 * This sends a "read" event whose value is the page the reader last showed, only when the fetched config
 * enables read tracking.
 */
public final class ReadTrackingAction extends Lambda implements Function1 {
	public final Issue issue;
	public final KymAnalyticsListener listener;

	public ReadTrackingAction(Issue issue, KymAnalyticsListener kymAnalyticsListener) {
		super(1);
		this.issue = issue;
		this.listener = kymAnalyticsListener;
	}

	@Override
	public final Object invoke(Object o) {
		if (((KymAnalyticsConfig) o).readTrackEnable) {
			Issue issue = this.issue;
			if (issue != null) {
				KymAnalyticsDataService kymAnalyticsDataService = this.listener.dataService;
				// The saved page is read when the config arrives, not when the cart update was
				// tracked; a savedPage of 12 sends the value "12".
				int readValue = issue.savedPage;
				// Throws NullPointerException here, before any payload is built, if the listener
				// has no data service.
				Objects.requireNonNull(kymAnalyticsDataService);
				KymAnalyticsDataService.Payload payload = kymAnalyticsDataService.createPayload("read", issue);
				payload.setValue(String.valueOf(readValue));
				kymAnalyticsDataService.send(payload);
			}
		}
		return Unit.INSTANCE;
	}
}
