package com.evsanor.dravino.android.publications.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.annotations.JsonAdapter
import java.lang.reflect.Type as JavaType

/**
 * One entry of a featured (recommended or hot spot) row: a publication, a document, or an empty
 * slot. In JSON an entry is {"type": "PUBLICATION" | "DOCUMENT" | "EMPTY", "data": {...}}.
 */
@JsonAdapter(FeaturedContent.Deserializer::class)
sealed class FeaturedContent(val type: FeaturedContentHotSpotType) {
    enum class FeaturedContentHotSpotType {
        PUBLICATION, DOCUMENT, EMPTY
    }

    data class FeaturedContentPublication(val data: FeaturedPublication) :
        FeaturedContent(FeaturedContentHotSpotType.PUBLICATION)

    data class FeaturedContentDocument(val data: Document) :
        FeaturedContent(FeaturedContentHotSpotType.DOCUMENT)

    class FeaturedContentEmpty : FeaturedContent(FeaturedContentHotSpotType.EMPTY) {
        override fun equals(other: Any?) = other is FeaturedContentEmpty
        override fun hashCode() = FeaturedContentHotSpotType.EMPTY.hashCode()
    }

    /** Picks the subtype from "type"; an unknown or missing type is an empty slot. */
    class Deserializer : JsonDeserializer<FeaturedContent> {
        override fun deserialize(json: JsonElement, typeOfT: JavaType, context: JsonDeserializationContext): FeaturedContent {
            if (!json.isJsonObject) throw JsonParseException("featured content is not an object")
            val obj = json.asJsonObject
            val type = obj.get("type")?.takeIf { it.isJsonPrimitive }?.asString?.uppercase()
            val data = obj.get("data")
            return when {
                type == FeaturedContentHotSpotType.PUBLICATION.name && data != null ->
                    FeaturedContentPublication(context.deserialize(data, FeaturedPublication::class.java))
                type == FeaturedContentHotSpotType.DOCUMENT.name && data != null ->
                    FeaturedContentDocument(context.deserialize(data, Document::class.java))
                else -> FeaturedContentEmpty()
            }
        }
    }
}
