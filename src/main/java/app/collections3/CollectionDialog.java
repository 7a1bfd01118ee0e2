/*
 * Loads a profile's bookmark collections on the io scheduler, parses the JSON reply into a list,
 * and on the main thread shows them in a single-choice dialog behind a synthetic "all" entry. One
 * request and one dialog are held at a time. A new show() disposes the previous request, and
 * closing the dialog disposes whichever request is held then.
 */
package app.collections3;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.catalog6.ProfileCollectionsApi;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import selection.CollectionSelectListener;
import timber.log.Timber;

/**
 * Picker of the bookmark collections of a profile: "All bookmarks" first, then the profile's
 * collections as the service lists them (social/profiles/{id}/collections). The current
 * collection is checked; picking one tells selectListener and closes the dialog.
 */
public final class CollectionDialog {
    public final Context context;
    public final Service service;
    public final String profileId;
    public final Collection current;
    public CollectionSelectListener selectListener;
    public Disposable request;
    public AlertDialog dialog;

    public CollectionDialog(Context context, Service service, String profileId, Collection current) {
        this.context = context;
        this.service = service;
        this.profileId = profileId;
        this.current = current;
    }

    /** Loads the profile's collections, then shows them; a failed load shows "All bookmarks" only. */
    public final void show() {
        // Disposing the earlier load keeps two replies from each opening a dialog.
        if (request != null) {
            request.dispose();
        }
        request = ProfileCollectionsApi.fetchCollections(service, profileId)
                .map(CollectionDialog::parse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showList, error -> {
                    // A failed load is logged, and an empty list is still shown, so the user can
                    // pick "All bookmarks".
                    Timber.Forest.e(error);
                    showList(new ArrayList<>());
                });
    }

    /** The collections of the response: an array, or an object holding them under "items". */
    public static List<Collection> parse(JsonElement response) {
        List<Collection> collections = new ArrayList<>();
        JsonArray items = null;
        // Any other shape gives an empty list: null, a primitive, or an object without an "items"
        // array. Elements that are not objects are skipped, so ["x", {...}] yields one collection.
        if (response != null && response.isJsonArray()) {
            items = response.getAsJsonArray();
        } else if (response != null && response.isJsonObject()) {
            JsonObject object = response.getAsJsonObject();
            if (object.has("items") && object.get("items").isJsonArray()) {
                items = object.getAsJsonArray("items");
            }
        }
        if (items != null) {
            for (JsonElement item : items) {
                if (item.isJsonObject()) {
                    collections.add(new Collection(item.getAsJsonObject()));
                }
            }
        }
        return collections;
    }

    public final void showList(List<Collection> loaded) {
        final List<Collection> entries = new ArrayList<>();
        Collection all = new Collection();
        all.id = "all";
        all.setTitle(context.getString(R.string.bookmarks_view_all_bookmarks));
        entries.add(all);
        for (Collection collection : loaded) {
            // A loaded collection whose id is also "all" is dropped, so the synthetic entry is not
            // listed twice.
            if (!all.id.equals(collection.id)) {
                entries.add(collection);
            }
        }
        String[] titles = new String[entries.size()];
        // The check stays on index 0 ("All bookmarks") when current is null, has no id, or matches
        // no entry; if several entries share its id, the last one is checked.
        int checked = 0;
        for (int i = 0; i < entries.size(); i++) {
            Collection entry = entries.get(i);
            // A null title becomes an empty row text, so titles holds no nulls.
            titles[i] = entry.getTitle() != null ? entry.getTitle() : "";
            if (current != null && current.id != null && current.id.equals(entry.id)) {
                checked = i;
            }
        }
        // A dialog left from an earlier showList is closed first, so only one is on screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.bookmarks)
                .setSingleChoiceItems(titles, checked, (d, which) -> {
                    // entries is the same list the titles were built from, so which indexes the
                    // picked collection directly.
                    d.dismiss();
                    if (selectListener != null) {
                        selectListener.onCollectionSelected(entries.get(which));
                    }
                })
                .setOnDismissListener(d -> {
                    // Runs on every dismissal, whether by a pick, back or a replacement dialog.
                    if (request != null) {
                        request.dispose();
                    }
                })
                .create();
        dialog.show();
    }
}
