/*
 * Holds the Android context and the Gson that NightEditionManager uses to write night editions as
 * JSON into shared preferences.
 */
package com.evsanor.dravino.android.core.catalog;

import android.content.Context;

import com.google.gson.Gson;

import kotlin.jvm.internal.Intrinsics;

public final class NightEditionStorage {
    public final Context context;
    public final Gson gson;

    public NightEditionStorage(Context context, Gson gson) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(gson, "gson");
        this.context = context;
        this.gson = gson;
    }
}
