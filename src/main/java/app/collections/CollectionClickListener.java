/*
 * Holds a collection, a profile id and an optional selection callback. On click, it passes the
 * collection and the profile id to the callback's openCollections.
 */
package app.collections;

import android.view.View;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class CollectionClickListener implements View.OnClickListener {
	public final InterestsObserver.CollectionSelectionListener callback;
	public final Collection collection;

	public final String profileId;

	public CollectionClickListener(InterestsObserver.CollectionSelectionListener p1, Collection p2, String p3) {
		callback = p1;
		collection = p2;
		profileId = p3;
	}

	@Override
	public final void onClick(View view) {
		InterestsObserver.CollectionSelectionListener callback = this.callback;
		Collection collection = this.collection;
		String profileId = this.profileId;
		// A null collection or profile id throws on click even when callback is null, because
		// these checks run first.
		Intrinsics.checkNotNullParameter(collection, "$collection");
		Intrinsics.checkNotNullParameter(profileId, "$profileId");

		if (callback != null) {
			callback.openCollections(collection, profileId);
		}
	}
}
