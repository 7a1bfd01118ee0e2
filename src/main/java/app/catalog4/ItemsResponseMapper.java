/*
 * Dual-role RxJava callback selected by type code. As a Consumer, code 0 saves a catalog's items
 * and any other code restores a collection edit dialog. As a Function, codes 0 to 3 invoke a
 * wrapped Kotlin function and cast its result, and any other code turns one page of a
 * similar-stories JSON response into a Single of feed items. The same code means different things
 * in accept and apply, so an instance works only in the role its target type fits.
 */
package app.catalog4;

import io.reactivex.internal.operators.single.SingleDoOnSuccess;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import io.reactivex.functions.Consumer;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.banners.model.TrialEligibilityResponse;
import com.evsanor.dravino.android.core.catalog.CatalogUpdater;

import app.access.Ref;
import app.collections3.CollectionEditDialog;
import app.homefeed2.ResetArticlesAction;
import app.homefeed2.SimilarStoriesFeed;

import feed.items.DividerItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import io.reactivex.Single;
import kotlin.jvm.functions.Function1;

public final class ItemsResponseMapper implements Consumer, Function {
	public final int type;
	public final Object target;

	public ItemsResponseMapper(Object obj, int i) {
		this.type = i;
		this.target = obj;
	}

	@Override
	public void accept(Object obj) {
		switch (this.type) {
			case 0:
				((CatalogUpdater) this.target).saveItems((List) obj);
				return;
			default:
				CollectionEditDialog collectionEditDialog = (CollectionEditDialog) this.target;
				collectionEditDialog.hideProgress();
				collectionEditDialog.showBookmarks();
				// Visibility 0 is View.VISIBLE and 8 is View.GONE: the progress message is shown
				// and the content view hidden before reload.
				collectionEditDialog.findViewById(com.evsanor.eldoradonewstimes.android.R.id.progressMessage).setVisibility(0);
				collectionEditDialog.contentView.setVisibility(8);
				collectionEditDialog.reload();
				return;
		}
	}

	@Override
	public Object apply(Object obj) {
		switch (this.type) {
			case 0:
				// Each cast checks only the wrapped function's result; a different type throws
				// ClassCastException here.
				return (TrialEligibilityResponse) ((Function1) this.target).invoke(obj);
			case 1:
				return (Ref) ((Function1) this.target).invoke(obj);
			case 2:
				return (SingleSource) ((Function1) this.target).invoke(obj);
			case 3:
				return (List) ((Function1) this.target).invoke(obj);
			default:
				SimilarStoriesFeed similarStoriesFeed = (SimilarStoriesFeed) this.target;
				JsonElement jsonElement = (JsonElement) obj;
				Objects.requireNonNull(similarStoriesFeed);
				// A response that is not a JSON object throws from getAsJsonObject instead of
				// producing an error Single.
				JsonObject asJsonObject = jsonElement.getAsJsonObject();
				// A missing Items field, or one that is not an array, falls through to an error
				// Single holding an IOException.
				if (asJsonObject.has("Items")) {
					JsonElement jsonElement2 = asJsonObject.get("Items");
					if (jsonElement2.isJsonArray()) {
						JsonArray asJsonArray = jsonElement2.getAsJsonArray();
						// An empty page ends the feed with a divider.
						if (asJsonArray.size() == 0) {
							similarStoriesFeed.dirty = true;
							ArrayList arrayList = new ArrayList();
							arrayList.add(new DividerItem());
							return Single.just(arrayList);
						}
						// The offset advances by the page size plus one: from 0, a 10-item page
						// gives 11 and the next 10-item page gives 22. The page counts as first
						// only when the offset was 0 before this update.
						int i = similarStoriesFeed.offset;
						boolean z = i == 0;
						similarStoriesFeed.offset = asJsonArray.size() + 1 + i;
						// The parsed Single gets a success side effect from ResetArticlesAction,
						// which is told whether this was the first page.
						return new SingleDoOnSuccess<>(similarStoriesFeed.parseArray(asJsonArray), new ResetArticlesAction(similarStoriesFeed, z));
					}
				}
				return Single.error(new IOException("Something went wrong"));
		}
	}
}
