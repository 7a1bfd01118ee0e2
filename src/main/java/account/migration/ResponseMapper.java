/*
 * Adapts several receivers to one RxJava Function, with kind choosing both how the receiver is
 * used and how the result is cast. Kinds 0 and 1 call a Function1, and kind 2 goes through
 * KyMWebViewerLayout.invokeForCache. Any other kind treats the receiver as a CategoryFeed and
 * turns one JSON page into a Single of feed items, updating the feed's dirty flag and offset along
 * the way.
 */
package account.migration;

import app.homefeed2.CategoryFeed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout;

import feed.items.DividerItem;
import feed.items.FeedItem;

import io.reactivex.Single;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.jvm.functions.Function1;

import helpers.Lambdas;

public final class ResponseMapper implements io.reactivex.functions.Function {
	public final int kind;
	public final Object receiver;

	public ResponseMapper(Object receiver, int kind) {
		this.kind = kind;
		this.receiver = receiver;
	}

	@Override
	public final Object apply(Object obj) {
		// The receiver's runtime type must match the kind: Function1 for 0 to 2, CategoryFeed
		// otherwise. A mismatch throws ClassCastException.
		switch (this.kind) {
			case 0: {
				return (io.reactivex.CompletableSource) Lambdas.invokeChecked((Function1) this.receiver, "$tmp0", obj, "p0", obj);
			}
			case 1: {
				return (kotlin.Unit) Lambdas.invokeChecked((Function1) this.receiver, "$tmp0", obj, "p0", obj);
			}
			case 2: {
				return KyMWebViewerLayout.invokeForCache((Function1) this.receiver, obj);
			}
			default:
				CategoryFeed feed = (CategoryFeed) this.receiver;
				JsonElement pageElement = (JsonElement) obj;
				Objects.requireNonNull(feed);
				Single observable;
				// A JSON null page marks the feed dirty and yields an empty list, not an error.
				if (pageElement.isJsonNull()) {
					feed.dirty = true;
					observable = Single.just(new ArrayList<>());
				} else {
					// Gson's getAsJsonObject throws IllegalStateException if the page is an array
					// or a primitive.
					JsonObject pageContent = pageElement.getAsJsonObject();
					// A missing or non-array "items" field marks the feed dirty and fails the
					// Single with IOException.
					if (pageContent.has("items") && pageContent.get("items").isJsonArray()) {
						JsonArray items = pageContent.get("items").getAsJsonArray();
						// An empty page ends the feed and adds one DividerItem unless the last
						// item already is one. An empty feed.items adds nothing.
						if (items.size() == 0) {
							feed.dirty = true;
							ArrayList<FeedItem> feedItems = new ArrayList<>();
							List<FeedItem> list_items = feed.items;
							if (!list_items.isEmpty() && !(list_items.get(list_items.size() - 1) instanceof DividerItem)) {
								feedItems.add(new DividerItem());
							}
							observable = Single.just(feedItems);
						} else {
							// The offset moves forward by this page's size: at offset 20 with 10
							// items it becomes 30, before parseArray turns the items into the
							// result.
							int offset = feed.offset;
							feed.offset = items.size() + offset;
							observable = feed.parseArray(items);
						}
					} else {
						feed.dirty = true;
						observable = Single.error(new IOException("Something went wrong"));
					}
				}
				return observable;
		}
	}
}
