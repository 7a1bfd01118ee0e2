/*
 * Turns each collections-state update of the popup into an InterestsObserver adapter of expandable
 * groups, then binds the loading status view. Grouping follows the collection names. A name
 * without '/' becomes its own one-item group. A name that starts with '/' and has no other '/'
 * becomes a group of every collection whose name begins with that name plus '/'. Any other name
 * gets no group of its own.
 */
package app.collections;

import androidx.recyclerview.widget.RecyclerView;

import app.access.Resource;
import app.ui.LoadingStatusBinder;


import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.LoadingStatusView;
import com.evsanor.dravino.android.view.expandablerecyclerview.models.ExpandableGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import social.gift.CollectionList;

public final class CollectionsLoadedHandler extends Lambda implements Function1 {
	public final CollectionsPopupFragment fragment;

	public CollectionsLoadedHandler(CollectionsPopupFragment p1) {
		super(1);
		this.fragment = p1;
	}

	@Override
	public final Object invoke(Object state) {
		Resource collections = (Resource)state;

		CollectionsPopupFragment fragment = this.fragment;

		// getData is called before any null check, so a null state throws here. Null data skips
		// the list and only updates the loading status.
		CollectionList collectionList = (CollectionList)collections.getData();

		CollectionsPopupFragment.Companion companion = CollectionsPopupFragment.Companion;
		Objects.requireNonNull(fragment);
		if (collectionList != null) {
			// Build the expandable groups from the collections' '/'-separated names
			ArrayList list = new ArrayList();
			for (Collection collection : (Iterable<Collection>) collectionList) {
				String name = collection.name;
				Intrinsics.checkNotNullExpressionValue(name, "getName(...)");

				// For example, "Sports" becomes a group titled "Sports" that holds only that
				// collection.
				if (!StringsKt.contains(name, '/', false)) {
					String name2 = collection.name;
					Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
					List list1 = CollectionsKt.listOf(collection);
					list.add(new ExpandableGroup(name2, list1));
				} else {
					String name2 = collection.name;
					Intrinsics.checkNotNullExpressionValue(name2, "getName(...)");
					if (StringsKt.startsWith(name2, "/", false)) {
						String name3 = collection.name;
						Intrinsics.checkNotNullExpressionValue(name3, "getName(...)");
						StringBuilder builder = new StringBuilder();
						// The loop keeps only '/' characters, so the builder's length is the
						// number of slashes. "/news" gives "/" (length 1) and forms a group.
						// "/news/local" gives "//" (length 2) and is skipped.
						int length = name3.length();
						int i2 = 0;
						while (true) {
							boolean z = true;
							if (i2 >= length) {
								break;
							}
							char charAt = name3.charAt(i2);
							if (charAt != '/') {
								z = false;
							}
							if (z) {
								builder.append(charAt);
							}

							i2++;
						}

						String s = builder.toString();
						Intrinsics.checkNotNullExpressionValue(s, "toString(...)");
						if (s.length() == 1) {
							// A group already titled with this exact name is reused, so duplicate
							// names produce one group. Otherwise a new group collects every
							// collection whose name starts with this name plus "/".
							Iterator iterator = list.iterator();
							while (true) {
								Object existing;
								if (iterator.hasNext()) {
									existing = iterator.next();
									if (!Intrinsics.areEqual(((ExpandableGroup)existing).title, collection.name)) {
										continue;
									}
								} else {
									existing = null;
								}

								ExpandableGroup existing2 = (ExpandableGroup)existing;
								if (existing2 == null) {
									String name4 = collection.name;
									Intrinsics.checkNotNullExpressionValue(name4, "getName(...)");
									ArrayList list1 = new ArrayList();
									for (Object item : collectionList) {
										String name5 = ((Collection) item).name;
										Intrinsics.checkNotNullExpressionValue(name5, "getName(...)");
										// For "/news", the prefix is "/news/", so "/news/local"
										// and "/news/world" match but "/newsroom" does not. The
										// children keep collectionList order, and the group can be
										// empty.
										if (StringsKt.startsWith(name5, collection.name + "/", false)) {
											list1.add(item);
										}
									}

									existing2 = new ExpandableGroup(name4, list1);
									list.add(existing2);
								}

								break;
							}
						}
					}
				}
			}

			// The adapter gets the groups, the list's empty label and a CollectionSelectionHandler
			// bound to the fragment. It is attached only if the recycler view exists.
			InterestsObserver adapter = new InterestsObserver(list);
			adapter.emptyLabel = collectionList.emptyLabel;
			adapter.selectionListener = new CollectionSelectionHandler(fragment);
			RecyclerView recycler = fragment.recyclerView;
			if (recycler != null) {
				recycler.setAdapter(adapter);
			}
		}

		CollectionsPopupFragment fragment1 = this.fragment;

		// The status view is bound on every update, including when data is null, with the
		// collections_empty_result string passed in.
		LoadingStatusView statusView = fragment1.loadingStatusView;
		if (statusView != null) {
			LoadingStatusBinder.bind(collections, statusView, null, fragment1.getString(R.string.collections_empty_result));
		}

		return Unit.INSTANCE;
	}
}
