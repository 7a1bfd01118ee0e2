package com.marfeel.compass.core.model.multimedia;

import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

/**
 * Stand-in for com.marfeel.compass.core.model.multimedia.MultimediaPingDataSerializer of Marfeel
 * Compass (not served): a Gson serializer for multimedia pings.
 */
public final class MultimediaPingDataSerializer implements JsonSerializer<a_2> {
    @Override
    public JsonElement serialize(a_2 src, Type typeOfSrc, JsonSerializationContext context) {
        // The ping's own fields, serialized as its runtime class.
        return context.serialize(src, src.getClass());
    }
}
