package app.catalog4;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;

import com.evsanor.dravino.android.core.catalog.CustomCatalog;
import com.evsanor.dravino.android.core.catalog.NightEditionManager;

import io.reactivex.functions.Action;

import java.util.List;

/**
 * Background steps of the catalog classes (an R8 lambda group). kind 0 (NightEditionManager):
 * reads the night editions saved under "data" in the NightEditionStorage preferences and refills
 * the manager's map from them; nothing saved leaves the map empty.
 */
public final class SavedNightEditionsLoader implements Action {
    public final Object target;
    public final int kind;

    public SavedNightEditionsLoader(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (kind == 0) {
            NightEditionManager manager = (NightEditionManager) target;
            SharedPreferences preferences = manager.storage.context.getSharedPreferences("NightEditionStorage", Context.MODE_PRIVATE);
            String json = preferences.getString("data", null);
            if (json == null) {
                return;
            }
            List<CustomCatalog.Publication2> saved = manager.storage.gson.fromJson(json,
                    new TypeToken<List<CustomCatalog.Publication2>>() { }.getType());
            if (saved != null) {
                NightEditionManager.refreshNightEditions(manager, saved);
            }
        }
    }
}
