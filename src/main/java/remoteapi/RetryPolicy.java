package remoteapi;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Set;

/**
 * How the profile API's JSON treats values it does not know.
 */
public final class RetryPolicy {

    private RetryPolicy() {
    }

    /**
     * Moshi adapter factories. DEFAULT reads an enum from its constant name and gives null for a
     * name this build does not know (or a JSON null), instead of failing the whole response; it
     * writes the constant's name. Other types are left to Moshi's own adapters.
     */
    public enum Mode implements JsonAdapter.Factory {
        DEFAULT;

        @Override
        public JsonAdapter<?> create(Type type, Set<? extends Annotation> annotations, Moshi moshi) {
            if (!annotations.isEmpty()) {
                return null;
            }
            Class<?> rawType = Types.getRawType(type);
            if (!rawType.isEnum()) {
                return null;
            }
            return new LenientEnumAdapter(rawType);
        }
    }

    static final class LenientEnumAdapter extends JsonAdapter<Object> {
        final Class<?> enumType;

        LenientEnumAdapter(Class<?> enumType) {
            this.enumType = enumType;
        }

        @Override
        public Object fromJson(JsonReader reader) throws IOException {
            if (reader.peek() == JsonReader.Token.NULL) {
                return reader.nextNull();
            }
            String name = reader.nextString();
            for (Object constant : enumType.getEnumConstants()) {
                if (((Enum<?>) constant).name().equals(name)) {
                    return constant;
                }
            }
            return null;
        }

        @Override
        public void toJson(JsonWriter writer, Object value) throws IOException {
            if (value == null) {
                writer.nullValue();
            } else {
                writer.value(((Enum<?>) value).name());
            }
        }
    }
}
