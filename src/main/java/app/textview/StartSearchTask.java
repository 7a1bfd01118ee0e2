/*
 * Runnable that applies a search request from the page. Only when param is "startSearch" does it
 * merge the JSON in value into the dialog's advanced search query, pass that query to the
 * listener, and copy its text into the search view if one exists.
 */
package app.textview;

import logging.Log2;
import search.SearchQuery;

import com.evsanor.dravino.android.search.SearchView;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public final class StartSearchTask implements Runnable {

    public final TextViewDialog.JsBridge bridge;

    public final String param;
    public final String value;

    public StartSearchTask(TextViewDialog.JsBridge sbo, String param, String value) {
        this.bridge = sbo;
        this.param = param;
        this.value = value;
    }

    @Override
    public void run() {
        final SearchView searchView;

        TextViewDialog.JsBridge bridge = this.bridge;
        String param = this.param;
        String value = this.value;
        if ("startSearch".equals(param)) {
            try {
                SearchQuery query = bridge.dialog.advSearchQuery;
                // If value is not valid JSON, nothing is merged, but the listener below is still
                // called with the unchanged query.
                JSONObject object = new JSONObject(value);
                // merge every received key into the current query
                try {
                    // Received values overwrite existing keys and keys not sent keep their old
                    // values, so {"q":"x"} replaces only q.
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        ((JSONObject) query.json).put(key, object.get(key));
                    }
                } catch (JSONException e) {
                    Log2.log(e);
                }
            } catch (JSONException e) {
                Log2.log(e);
            }
            TextViewDialog dialog = bridge.dialog;
            dialog.listener.onSearch(dialog.advSearchQuery);
            searchView = dialog.searchView;
            if (searchView != null) {
                searchView.setQuery(dialog.advSearchQuery.getQueryText(), false);
                searchView.clearFocusAndHideKeyboard();
            }
        }
    }
}
