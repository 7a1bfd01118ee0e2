/*
 * Maps RxJava values by kind, with one shared instance for each of the two behaviours. Kind 0
 * wraps an AnalyticProfile in a ProfileEventTracker, and any other kind turns an error into
 * Optional.EMPTY.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import app.access.Optional;

public final class ProfileMapper implements io.reactivex.functions.Function {
    public final int kind;
    public static final ProfileMapper profileInstance = new ProfileMapper(0);
    public static final ProfileMapper errorInstance  = new ProfileMapper(1);

    public ProfileMapper(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(final Object o) {
        switch (kind) {
            case 0:
                return new ProfileEventTracker((AnalyticProfile) o);
            default:
                // A null throwable fails the Kotlin not-null check instead of producing EMPTY.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Throwable) o, "it");
                return Optional.EMPTY;
        }
    }
}
