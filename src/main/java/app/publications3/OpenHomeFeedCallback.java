package app.publications3;

import java.util.ArrayList;
import java.util.List;

import app.access.Resource;
import app.catalog3.Interest;
import books.SectionSearcher;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Success side of SearchViewModel.loadHomeFeedSection: the next page of book sections is appended
 * to the sections shown before the request. A full page means more may follow.
 */
public final class OpenHomeFeedCallback extends Lambda implements Function1 {
    public final List previousItems;
    public final SectionSearcher searcher;
    public final SearchViewModel viewModel;

    public OpenHomeFeedCallback(List previousItems, SectionSearcher searcher, SearchViewModel viewModel) {
        super(1);
        this.previousItems = previousItems;
        this.searcher = searcher;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        List<Interest> page = (List<Interest>) o;
        ArrayList<Interest> all = new ArrayList<>();
        if (previousItems != null) {
            all.addAll(previousItems);
        }
        all.addAll(page);
        viewModel.bookSectionsLiveData.setValue(new Resource.Success<>(all, page.size() >= searcher.pageSize));
        return Unit.INSTANCE;
    }
}
