package mappers;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;
import social.gift.CommentsThread;

/**
 * Maps a server answer for the service. Mode 1: the answer to articlecomments/PostComment or
 * EditComment, read as the updated comment thread (an answer that is no JSON object gives an
 * empty thread).
 */
public final class ServiceResponseMapper implements Function<Object, Object> {
    public final Service service;
    public final int mode;

    public ServiceResponseMapper(Service service, int mode) {
        this.service = service;
        this.mode = mode;
    }

    @Override
    public Object apply(Object response) {
        switch (mode) {
            case 1:
            default: {
                JsonElement json = (JsonElement) response;
                CommentsThread thread = new CommentsThread();
                thread.parse(service, json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject());
                return thread;
            }
        }
    }
}
