/*
 * Success callback for a page of interests in a SearchViewModel. It copies the items captured when
 * the request started and lets the PageMerger merge the new page into that copy. It then publishes
 * the merged list in bookSectionsLiveData.
 */
package app.publications3;

import app.access.Resource;
import app.catalog3.Interest;
import books.PageMerger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.MutableLiveData;

public final class ListPageAppender extends Lambda implements Function1 {
    public final List<Interest> existingItems;
    public final PageMerger merger;
    public final SearchViewModel viewModel;

    public ListPageAppender(List<Interest> list, PageMerger pageMerger, SearchViewModel bookViewModel) {
        super(1);
        this.existingItems = list;
        this.merger = pageMerger;
        this.viewModel = bookViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        List page = (List) obj;
        ArrayList arrayList = new ArrayList();
        List<Interest> existingItems = this.existingItems;
        if (existingItems != null) {
            arrayList.addAll(existingItems);
        }
        PageMerger merger = this.merger;
        // A null page throws here instead of reaching the merger.
        Intrinsics.checkNotNull(page);
        merger.merge(arrayList, page);
        MutableLiveData bookSectionsLiveData = this.viewModel.bookSectionsLiveData;
        Resource.Success success = null;
        // The flag is true when the page is at least pageSize long: with a pageSize of 20, a page
        // of 20 gives true and a page of 12 gives false. If the LiveData has no value, it is set
        // to null.
        if ((Resource) bookSectionsLiveData.getValue() != null) {
            success = new Resource.Success(arrayList, page.size() >= this.merger.pageSize);
        }
        bookSectionsLiveData.setValue(success);
        return Unit.INSTANCE;
    }
}
