/*
 * Base of queued offline actions: stored row id, JSON payload, path, type code.
 */
package app.offline.actions;

import com.google.gson.JsonObject;

public abstract class OfflineAction {
    public long actionId;
    public JsonObject payload;

    public abstract String getPath();

    public abstract int getType();
}
