package com.evsanor.dravino.android.core.catalog;

import android.content.Context;

import com.google.gson.Gson;

import tr.Intrinsics;

/**
 * Holds the context and Gson that NightEditionManager uses to save night editions into shared
 * preferences.
 */
public final class NightEditionStorage {
    public final Context context;
    public final Gson gson;

    public NightEditionStorage(Context context, Gson gson) {
        Intrinsics.f(context, "context");
        Intrinsics.f(gson, "gson");
        this.context = context;
        this.gson = gson;
    }
}
