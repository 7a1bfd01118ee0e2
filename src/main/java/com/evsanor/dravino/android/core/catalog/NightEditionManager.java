/*
 * Keeps a cid-to-night-edition map in step with the custom catalog. The constructor starts loading
 * the saved list on the io scheduler and subscribes to custom catalog loaded events on the event
 * bus. Each event drops publications without a night edition, saves the rest as JSON through the
 * storage's shared preferences, and rebuilds the map. refreshNightEditions rewrites the map; the
 * event handler and NightEditionUpdater both call it.
 */
package com.evsanor.dravino.android.core.catalog;

import android.content.SharedPreferences;

import io.reactivex.Flowable;

import kotlin.Unit;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import auth.ConsumerAdapter;

import app.catalog4.SavedNightEditionsLoader;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.events.EventBus;

/**
 * Holds an in-memory map from cid to night edition. It is filled from the saved list
 * (SavedNightEditionsLoader, on the io scheduler) at creation and again on each custom catalog
 * load event.
 */
public final class NightEditionManager {
    public final NightEditionStorage storage;
    /**
     * Keyed by cid, with the night edition string as the value. Iteration follows the order of the
     * last list given to refreshNightEditions.
     */
    public final LinkedHashMap nightEditions;

    public NightEditionManager(NightEditionStorage nightEditionStorage) {
        Intrinsics.checkNotNullParameter(nightEditionStorage, "storage");
        this.storage = nightEditionStorage;
        final CompositeDisposable compositeDisposable = new CompositeDisposable();
        this.nightEditions = new LinkedHashMap();
        final SavedNightEditionsLoader loader = new SavedNightEditionsLoader(this, 0);
        // A failing load is only logged through Timber, so the map stays as it is until a catalog
        // event arrives.
        compositeDisposable.add(io.reactivex.Completable.fromAction(loader).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe(io.reactivex.internal.functions.Functions.EMPTY_ACTION, error -> timber.log.Timber.Forest.e(error)));
        final OnCatalogLoaded onCatalogLoaded = new OnCatalogLoaded();
        Flowable loadedEvents = EventBus.INSTANCE.observe(CustomCatalog.CustomCatalogLoadedEvent.class);
        compositeDisposable.add(loadedEvents.subscribe(new ConsumerAdapter(onCatalogLoaded, 2)));
    }

    /**
     * Replaces the whole map: it clears it, then maps each publication's cid to its night edition.
     * A cid seen twice keeps the later value.
     */
    public static final void refreshNightEditions(NightEditionManager nightEditionManager, List list) {
        nightEditionManager.nightEditions.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            CustomCatalog.Publication2 publication2 = (CustomCatalog.Publication2) it.next();
            nightEditionManager.nightEditions.put(publication2.cid, publication2.nightEdition);
        }
    }

    public final class OnCatalogLoaded extends Lambda implements Function1 {
        public OnCatalogLoaded() {
            super(1);
        }

        @Override
        public final Object invoke(Object obj) {
            Iterable publications = ((CustomCatalog.CustomCatalogLoadedEvent) obj).publications;
            ArrayList list = new ArrayList();
            // keep only publications that have a night edition
            for (Object publication : publications) {
                if (((CustomCatalog.Publication2) publication).nightEdition.length() > 0) {
                    list.add(publication);
                }
            }
            // The filtered list is saved under the key "data" of the "NightEditionStorage"
            // preferences, then loaded into the map, so both hold the same publications. apply()
            // writes to disk in the background.
            SharedPreferences sharedPreferences = storage.context.getSharedPreferences("NightEditionStorage", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("data", storage.gson.toJson(list));
            editor.apply();
            NightEditionManager.refreshNightEditions(NightEditionManager.this, list);
            return Unit.INSTANCE;
        }
    }
}
