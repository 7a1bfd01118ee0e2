/*
 * Observer shared by two callers and selected by kind. Kind 0 reacts to a search result for the
 * articles adapter: a non-empty success inserts an interests section and a results header, while
 * an empty success, an error or an idle state hides the interests. Any other kind stores an
 * article resource on a details view and refreshes it. Before inserting, the adapter's rows are
 * scanned three times, for an offset section, an interests section and a results header, so rows
 * already present are not added twice. The header count and the insert notification are kept in
 * step with what was actually added.
 */
package app.publications.ui;

import androidx.lifecycle.Observer;
import app.access.Resource;
import app.access.ResourceUtilsKt;
import hubitems.HubItemWrapper;

import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import feed.items.SectionItem;

import java.util.LinkedList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ArticlesSearchConsumer implements Observer {

    public final int kind;
    public final Object target;

    public ArticlesSearchConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                SearchResultsArticlesAdapter adapter = (SearchResultsArticlesAdapter) obj2;
                Resource searchResult = (Resource) obj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(searchResult, "searchResult");
                if (searchResult instanceof Resource.Success) {
                    List items = (List) ((Resource.Success) searchResult).data;
                    // An empty result list hides the interests, just as an error or idle state
                    // does.
                    if (items.isEmpty()) {
                        adapter.hideInterests();
                    } else {
                        // Insertion starts after the top section's two rows when that section
                        // exists, otherwise at 0. An offset section pushes it two further, so with
                        // both present the position is 4.
                        int insertPosition = adapter.hasTopSection() ? 2 : 0;
                        LinkedList data = adapter.mData;
                        Intrinsics.checkNotNullExpressionValue(data, "mData");
                        boolean hasOffsetSection = false;
                        for (Object item : data) {
                            if (adapter.isOffsetSection((HubItemWrapper) item)) {
                                hasOffsetSection = true;
                                break;
                            }
                        }
                        if (hasOffsetSection) {
                            insertPosition += 2;
                        }
                        LinkedList data1 = adapter.mData;
                        Intrinsics.checkNotNullExpressionValue(data1, "mData");
                        boolean hasInterests = false;
                        for (Object item : data1) {
                            if (adapter.isInterestsSection((HubItemWrapper) item)) {
                                hasInterests = true;
                                break;
                            }
                        }
                        // Counts the rows added here so the header count and the notified range
                        // match; it ends as 0, 1 or 2.
                        int inserted = 0;
                        if (!hasInterests) {
                            adapter.mData.add(insertPosition, new HubItemWrapper(new SectionItem(SectionItem.Type.SEARCH_INTERESTS)));
                            inserted = 1;
                        }
                        LinkedList data2 = adapter.mData;
                        Intrinsics.checkNotNullExpressionValue(data2, "mData");
                        boolean hasResultsHeader = false;
                        for (Object item : data2) {
                            if (adapter.isResultsHeader((HubItemWrapper) item)) {
                                hasResultsHeader = true;
                                break;
                            }
                        }
                        if (!hasResultsHeader) {
                            // The header goes one slot after insertPosition, below the interests
                            // row.
                            adapter.mData.add(insertPosition + 1, new HubItemWrapper(new SearchResultsArticlesView.ResultsHeader()));
                            inserted++;
                        }
                        adapter.headerCount += inserted;
                        // When both rows already existed, inserted is 0 and the range is empty, so
                        // only updateHeaders has an effect.
                        adapter.notifyItemRangeInserted(insertPosition, inserted);
                        adapter.updateHeaders();
                    }
                } else if (searchResult instanceof Resource.Error) {
                    adapter.hideInterests();
                } else if (searchResult instanceof Resource.Idle) {
                    adapter.hideInterests();
                }
                // Loading and any other resource type leave the adapter unchanged.
                return;
            default:
                ArticleDetailsView this$0 = (ArticleDetailsView) obj2;
                // The resource is stored before the checks, so the calls below see the new value.
                this$0.articleResource = (Resource) obj;
                // onArticleLoaded runs only when isSuccess accepts the resource. updateViews runs
                // for every emitted value.
                if (ResourceUtilsKt.isSuccess(this$0.articleResource)) {
                    this$0.onArticleLoaded();
                }
                this$0.updateViews();
                return;
        }
    }
}
