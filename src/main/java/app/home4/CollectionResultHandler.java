/*
 * Reacts to a key-and-bundle result carrying a chosen collection. It stores the
 * SELECTED_COLLECTION parcelable as the view model's current collection, then turns the home pager
 * to that collection's page. The view model is written even when the view or pager is gone, and
 * the collections observer in MultipleRssHomeController reads that field back when it repositions
 * the pager.
 */
package app.home4;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import adapters.PublicationPagerAdapter;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionResultHandler extends Lambda implements Function2 {
    public final MultipleRssHomeController controller;

    public CollectionResultHandler(MultipleRssHomeController controller) {
        super(2);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ViewPager viewPager;
        String str2 = (String) obj;
        Bundle bundle = (Bundle) obj2;
        Intrinsics.checkNotNullParameter(str2, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        // A missing entry gives null, which clears the stored selection.
        Collection collection = (Collection) bundle.getParcelable("SELECTED_COLLECTION");
        this.controller.getViewModel().collection = collection;
        View view = this.controller.getView();
        if (view != null && (viewPager = (ViewPager) view.findViewById(R.id.pager)) != null) {
            PublicationPagerAdapter publicationPagerAdapter = this.controller.pagerAdapter;
            if (publicationPagerAdapter != null) {
                ArrayList arrayList = publicationPagerAdapter.collections;
                int i = 0;
                // Finds the page of the chosen collection, -1 if absent
                if (arrayList != null) {
                    Iterator it = arrayList.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            i = -1;
                            break;
                        }
                        // Matches by id, so a collection rebuilt from the bundle finds the
                        // adapter's entry with the same id; a null selection matches an entry
                        // whose id is null.
                        if (Intrinsics.areEqual(((Collection) it.next()).id, collection != null ? collection.id : null)) {
                            break;
                        }
                        i++;
                    }
                }
                // With collections [A, B, C] and B chosen, i is 1; no match gives -1, which
                // ViewPager clamps to page 0, and a null list leaves i at 0.
                viewPager.setCurrentItem(i, true);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pagerAdapter");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
