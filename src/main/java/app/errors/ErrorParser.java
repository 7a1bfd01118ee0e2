package app.errors;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Turns the Data member of a failed content-proxy reply into the exception handed to the caller.
 * The message is the reply's Message (or Error) text when it has one, else the whole Data text.
 */
public final class ErrorParser {

    public Exception parse(JsonElement data) {
        String message = null;
        if (data != null && data.isJsonObject()) {
            JsonObject object = data.getAsJsonObject();
            for (String name : new String[]{"Message", "message", "Error", "error"}) {
                JsonElement value = object.get(name);
                if (value != null && value.isJsonPrimitive()) {
                    message = value.getAsString();
                    break;
                }
            }
        } else if (data != null && data.isJsonPrimitive()) {
            message = data.getAsString();
        }
        if (message == null) {
            message = data == null ? "Request failed" : data.toString();
        }
        return new Exception(message);
    }
}
