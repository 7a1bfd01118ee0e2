package app.reader;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

import initializer.Initializer;
import reader.LoggerConfig;

/**
 * Event reader set up by the Application when the build has a reader key. Events are grouped by
 * database (setReaderKey) and table (the table passed to log, or trackingId by default). Nothing is
 * sent anywhere: flush appends the queued events, one JSON object a line, to a file in the app's
 * own files directory.
 */
public final class ReaderConfig {

    /** Database and table names must match this; events with another name are dropped. */
    public static final Pattern pattern = Pattern.compile("^[0-9a-z_]{3,255}$");

    /** The shared instance; the Application creates it once, under a lock on this class. */
    public static ReaderConfig instance;

    private static final String PREFERENCES = "reader_config";
    private static final String KEY_UUID = "uuid";
    private static final String EVENTS_FILE = "reader_events.jsonl";
    /** A file that has grown past this is started afresh at the next flush. */
    private static final long MAX_FILE_BYTES = 1024 * 1024;

    public final Context context;

    /** The key the build gives; it names this reader and is never written out or sent. */
    public final String apiKey;

    /** Default table for events logged without one. */
    public String trackingId;

    /** Events are queued only while this is true. */
    public boolean enabled;

    /** Queued events are written out by flush only while this is true. */
    public boolean active;

    private String readerKey;
    private String uuid;
    private String sessionId;
    private long sessionStart;
    private final List<JSONObject> pending = new ArrayList<>();

    public ReaderConfig(Context context, String apiKey) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.apiKey = apiKey;
    }

    public static ReaderConfig getInstance() {
        ReaderConfig config = instance;
        if (config == null) {
            throw new IllegalStateException("ReaderConfig is not initialized");
        }
        return config;
    }

    /** Sets the database the events go to; a name that does not match pattern is refused. */
    public synchronized void setReaderKey(String database) {
        if (database == null || !pattern.matcher(database).matches()) {
            Log.w(LoggerConfig.appName, "Invalid reader database name: " + database);
            return;
        }
        this.readerKey = database;
    }

    /** Reads the device id kept for this reader, creating it on first use. */
    public synchronized void prepare() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String stored = preferences.getString(KEY_UUID, null);
        if (stored == null) {
            stored = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_UUID, stored).apply();
        }
        this.uuid = stored;
    }

    /** Starts a new session; the events logged from now on carry its id. */
    public synchronized void start() {
        this.sessionId = UUID.randomUUID().toString();
        this.sessionStart = System.currentTimeMillis();
        debug("Session " + sessionId + " started");
    }

    /** Queues one event for table (trackingId when null) with the given parameters. */
    public synchronized void log(String table, Map params) {
        if (!enabled) {
            return;
        }
        String tableName = table != null ? table : trackingId;
        if (readerKey == null || tableName == null || !pattern.matcher(tableName).matches()) {
            Log.w(LoggerConfig.appName, "Event dropped, invalid database or table: " + readerKey + "." + tableName);
            return;
        }
        try {
            JSONObject event = new JSONObject();
            if (params != null) {
                for (Object entry : params.entrySet()) {
                    Map.Entry e = (Map.Entry) entry;
                    event.put(String.valueOf(e.getKey()), e.getValue() == null ? JSONObject.NULL : String.valueOf(e.getValue()));
                }
            }
            event.put("database", readerKey);
            event.put("table", tableName);
            event.put("time", System.currentTimeMillis() / 1000);
            if (uuid != null) {
                event.put("uuid", uuid);
            }
            if (sessionId != null) {
                event.put("session_id", sessionId);
                event.put("session_start", sessionStart / 1000);
            }
            pending.add(event);
            debug("Event queued for " + readerKey + "." + tableName);
        } catch (JSONException e) {
            Log.w(LoggerConfig.appName, "Event dropped", e);
        }
    }

    /** Appends the queued events to the local events file; on failure they stay queued. */
    public synchronized void flush() {
        if (!active || pending.isEmpty()) {
            return;
        }
        File file = new File(context.getFilesDir(), EVENTS_FILE);
        boolean append = !file.exists() || file.length() <= MAX_FILE_BYTES;
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8)) {
            for (JSONObject event : pending) {
                writer.write(event.toString());
                writer.write('\n');
            }
            debug(pending.size() + " events written to " + file.getName());
            pending.clear();
        } catch (IOException e) {
            Log.w(LoggerConfig.appName, "Events not written", e);
        }
    }

    private static void debug(String message) {
        if (Initializer.loggingEnabled) {
            Log.d(LoggerConfig.appName, message);
        }
    }
}
