package com.evsanor.dravino.android.core.catalog;

import android.content.Context;

import com.google.gson.Gson;

/**
 * Catalog store built by app.catalog4.ComponentProvider (case 0) from the app context and the
 * shared Gson instance; it backs CatalogService and core.catalog.CatalogRepository.
 */
public final class CatalogStore {
    public final Context context;
    public final Gson gson;

    public CatalogStore(Context context, Gson gson) {
        this.context = context;
        this.gson = gson;
    }
}
