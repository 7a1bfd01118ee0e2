package handlers;

import com.google.gson.JsonElement;

/** Receives the JSON result of a request. */
public interface JsonResultHandler {
    void handle(JsonElement result);
}
