/*
 * Serves as both an Rx Consumer and a Function, with kind choosing the target type and behaviour.
 * In accept, kind 0 forwards an error to the controller, kind 1 clears a downloader's request
 * after an error, kind 2 installs a loaded comments thread, and others refresh a collections
 * screen. In apply, kinds 0 to 2 run a stored Function1 through CoroutineUtil.runSuspend, and
 * others map names to parsed tag sets.
 */
package app.auth;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.collections.CollectionsScreen;
import app.homefeed.CommentsAdapter;
import app.homefeed.FeedAdapter;
import app.issue2.LibraryItemDownloader;
import app.util.CoroutineUtil;
import social.gift.CommentsThread;
import social.gift.ReaderTag;

public final class ResponseHandler implements io.reactivex.functions.Consumer, io.reactivex.functions.Function {
    public final int kind;
    public final Object target;

    public ResponseHandler(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                AuthorizationController.handleError((AuthorizationController) this.target, (Throwable) obj);
                return;
            case 1:
                LibraryItemDownloader libraryItemDownloader = (LibraryItemDownloader) this.target;
                Throwable error = (Throwable) obj;
                // The thrown error is not read; the only effect is that currentRequest is set to
                // null.
                libraryItemDownloader.currentRequest.set(null);
                return;
            case 2:
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) this.target;
                CommentsThread commentsThread = (CommentsThread) obj;
                // 8 is View.GONE, so the progress message stops taking layout space.
                baseCommentsThreadView.progressMessage.setVisibility(8);
                baseCommentsThreadView.commentsThread = commentsThread;
                // The adapter is built from the field assigned on the line before, so these two
                // lines must stay in this order.
                baseCommentsThreadView.comment = new CommentsAdapter(baseCommentsThreadView.commentsThread, baseCommentsThreadView.handler, baseCommentsThreadView.service);
                baseCommentsThreadView.onThreadLoaded();
                return;
            default:
                CollectionsScreen collectionsScreen = (CollectionsScreen) this.target;
                List list = (List) obj;
                FeedAdapter feedAdapter = collectionsScreen.adapter;
                // setItems replaces the data and notifyDataSetChanged makes the list redraw it;
                // onItemsChanged runs only after both.
                feedAdapter.setItems(collectionsScreen.buildItems(list));
                feedAdapter.notifyDataSetChanged();
                collectionsScreen.onItemsChanged();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        Set names;
        Object[] results;
        switch (this.kind) {
            case 0:
                // Kinds 0 to 2 differ only in the cast applied to the result, so the Function1's
                // result must match the cast or a ClassCastException follows.
                return (io.reactivex.SingleSource) CoroutineUtil.runSuspend((kotlin.jvm.functions.Function1) this.target, "$tmp0", obj, "p0", obj);
            case 1:
                return (Boolean) CoroutineUtil.runSuspend((kotlin.jvm.functions.Function1) this.target, "$tmp0", obj, "p0", obj);
            case 2:
                return (List) CoroutineUtil.runSuspend((kotlin.jvm.functions.Function1) this.target, "$tmp0", obj, "p0", obj);
            default:
                names = (Set) this.target;
                results = (Object[]) obj;
                // Pairs the i-th name in the set's iteration order with results[i]. Example: if
                // names iterates "a" then "b" and results is [x, y], then "a" maps to the tags in
                // x's "collections" array and "b" maps to those in y's. results needs at least as
                // many entries as names, or indexing throws.
                HashMap hashMap = new HashMap(names.size());
                int index = 0;
                for (String name : (Set<String>) names) {
                    int nextIndex = index + 1;
                    // Each result must be a JSON object with a "collections" array. A missing key
                    // gives null and a NullPointerException; a non-object throws
                    // IllegalStateException.
                    JsonArray asJsonArray = ((JsonElement) results[index]).getAsJsonObject().get("collections").getAsJsonArray();
                    // Whether equal tags merge in this set depends on ReaderTag's equals and
                    // hashCode.
                    HashSet hashSet = new HashSet(asJsonArray.size());
                    for (int position = 0; position < asJsonArray.size(); position++) {
                        hashSet.add(new ReaderTag(asJsonArray.get(position).getAsJsonObject()));
                    }
                    hashMap.put(name, hashSet);
                    index = nextIndex;
                }
                return hashMap;
        }
    }
}
