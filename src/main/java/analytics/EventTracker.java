package analytics;

import util.ParseState;

import session.Session;
import session.SessionConfig;

import storage.SettingsStore;

import kotlin.collections.MapsKt;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public final class EventTracker {
	public final SettingsStore storage;
	public SessionConfig settings;
	public ArrayList events;
	public LinkedHashMap tags;
	public LinkedHashMap extras;
	public Session session;
	public String category;
	public String screenName;
	public Integer level;
	/** The url of the page being tracked now, null before the first page. */
	public String currentPage;
	/** The url of the page tracked before the current one. */
	public String previousPage;
	/**
	 * The three collections start empty; settings, session, category, screenName and level stay
	 * null until assigned.
	 */
	public EventTracker(SettingsStore storage) {
		this.storage = storage;
		this.events = new ArrayList();
		this.tags = new LinkedHashMap();
		this.extras = new LinkedHashMap();
	}

	public final Session newSession() {
		// Each call makes a new random UUID, so two sessions almost never share an id.
		String uuid = UUID.randomUUID().toString();
		return new Session(uuid, ParseState.timestamp());

	}

	public final Map<String, String> getTags() {
		return MapsKt.toMap(this.tags);
	}

	public final Map<String, String> getExtras() {
		return MapsKt.toMap(this.extras);
	}
}
