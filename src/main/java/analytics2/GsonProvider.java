/*
 * Builds the Gson that PingSender uses. It registers MultimediaPingDataSerializer for the a_2
 * model type, applies GsonConfig.configure to the builder, and calls create. INSTANCE is handed to
 * LazyKt.lazy, so the build runs on the first getGson call and not at construction.
 */
package analytics2;

import com.google.gson.GsonBuilder;
import com.marfeel.compass.core.model.multimedia.MultimediaPingDataSerializer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import serialization.GsonConfig;

public final class GsonProvider extends Lambda implements Function0 {
	public static final GsonProvider INSTANCE = new GsonProvider();

	public GsonProvider() {
		super(0);
	}

	@Override
	public final Object invoke() {
		GsonBuilder m = new GsonBuilder().registerTypeAdapter(com.marfeel.compass.core.model.multimedia.a_2.class, new MultimediaPingDataSerializer());
		Intrinsics.checkNotNullExpressionValue(m, "GsonBuilder()\n\t\t\t.regist…ediaPingDataSerializer())");
		return GsonConfig.configure(m).create();
	}
}
