/*
 * A value object that pairs a Single yielding a String with an objectKey string. Its equals,
 * hashCode and toString all use both fields, so two models are equal only when their sources are
 * equal and their keys match.
 */
package app.brinolin;

import io.reactivex.Single;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

import text.ToStrings;

public final class BrinoLinLoadModel {

    public final Single<String> source;
    public final String objectKey;

    public BrinoLinLoadModel(Single<String> source, String objectKey) {
        // Only objectKey is null-checked at construction; source is stored as given.
        Intrinsics.checkNotNullParameter(objectKey, "objectKey");
        this.source = source;
        this.objectKey = objectKey;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BrinoLinLoadModel)) {
            return false;
        }
        BrinoLinLoadModel brinoLinLoadModel = (BrinoLinLoadModel) obj;
        if (!Intrinsics.areEqual(this.source, brinoLinLoadModel.source)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.objectKey, brinoLinLoadModel.objectKey)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // The result is 31 * source.hashCode() + objectKey.hashCode(), which matches the order of
        // fields compared in equals.
        return this.objectKey.hashCode() + (this.source.hashCode() * 31);
    }

    public String toString() {
        // The text starts with BrinoLinLoadModel(source=, followed by the source and then the key.
        StringBuilder builder = StringBuilders.of("BrinoLinLoadModel(source=");
        builder.append(this.source);
        builder.append(", objectKey=");
        return ToStrings.finish(builder, this.objectKey, ')');
    }
}
