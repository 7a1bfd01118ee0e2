package com.evsanor.dravino.android.core.net.exception;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * An error answer of the REST API: the HTTP status code and the body the server sent. A JSON body
 * gives the message ("message") and the validation key ("errorKey", e.g.
 * Accounting.Validators.LogonEmailUniqueValidator.ErrorMessage), also inside a first entry of an
 * "errors" array; any other body is the message as it is.
 */
public class JsonException extends Exception {
    public final int statusCode;
    public final String content;
    public final String errorKey;

    public JsonException(String content, int statusCode) {
        super(messageOf(content));
        this.content = content;
        this.statusCode = statusCode;
        this.errorKey = stringOf(errorObject(content), "errorKey", "ErrorKey", "key", "Key");
    }

    private static JsonObject errorObject(String content) {
        if (content == null) {
            return null;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(content);
        } catch (RuntimeException e) {
            return null;
        }
        if (element == null || !element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        for (String name : new String[]{"errors", "Errors"}) {
            JsonElement errors = object.get(name);
            if (errors != null && errors.isJsonArray()) {
                JsonArray array = errors.getAsJsonArray();
                if (array.size() > 0 && array.get(0).isJsonObject()) {
                    return array.get(0).getAsJsonObject();
                }
            }
        }
        return object;
    }

    private static String stringOf(JsonObject object, String... names) {
        if (object == null) {
            return null;
        }
        for (String name : names) {
            JsonElement value = object.get(name);
            if (value != null && value.isJsonPrimitive()) {
                return value.getAsString();
            }
        }
        return null;
    }

    private static String messageOf(String content) {
        JsonObject object = errorObject(content);
        if (object == null) {
            return content;
        }
        String message = stringOf(object, "message", "Message", "error", "Error");
        return message != null ? message : content;
    }
}
