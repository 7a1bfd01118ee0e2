/*
 * Observer with two roles, selected by kind. Kind 0 drives the article search results adapter from
 * a search resource. A success for the current search either replaces the list (first page or
 * refresh) or appends the new part of a later page. Loading shows cached items or three
 * placeholders, and error or idle clear the list and hide the results. Any other kind applies a
 * follower change to a details view's profile when the profile ids match. Section headers are
 * added only when the adapter shows all results.
 */
package app.publications.ui;

import androidx.lifecycle.Observer;
import androidx.lifecycle.MutableLiveData;
import android.widget.Toast;

import app.access.Resource;
import app.di.AppContainer;
import app.events.ProfileFollowers;
import hubitems.LoadingItem;
import app.profile2.Profile;
import app.publications3.SearchViewModel;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter;
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import feed.items.FeedItem;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SearchResultConsumer implements Observer {

    public final int kind;
    public final Object target;

    public SearchResultConsumer(Object obj, int i) {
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
                Resource resource = (Resource) obj;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(resource, "result");
                if (resource instanceof Resource.Success) {
                    Resource.Success data = (Resource.Success) resource;
                    // Results for any search other than the current one are ignored, so a late
                    // reply cannot overwrite newer results.
                    if (adapter.isCurrentSearch((ArticlesSearchResult) data.data)) {
                        if (adapter.isAllResults) {
                            adapter.addSectionHeaders();
                        }
                        // The start offset separates a first page (0) from later pages.
                        int offset = ((ArticlesSearchResult) data.data).getStartOffset();
                        // For a first page or a refresh, the list is cleared with suppressNotify set.
                        // The inserts below send their own notifications.
                        if (offset == 0 || adapter.isRefreshing()) {
                            adapter.suppressNotify = true;
                            adapter.clearItems();
                            adapter.suppressNotify = false;
                        }
                        List<FeedItem> articles = ((ArticlesSearchResult) data.data).getItems();
                        // On a later page, the list also holds earlier results, so only the part
                        // from offset onward is new. For example, 30 items at offset 20 append 10
                        // rows at the current end.
                        if (offset != 0 && !adapter.isRefreshing()) {
                            int i2 = adapter.mData.size();
                            // A list no longer than the offset brings nothing new, which ends
                            // paging.
                            if (articles != null && articles.size() > offset) {
                                List<FeedItem> subList = articles.subList(offset, articles.size());
                                adapter.mData.addAll(adapter.wrapItems(subList));
                                adapter.notifyItemRangeInserted(i2, subList.size());
                                SearchPagerAdapter.SearchSection mode;
                                if (adapter.isAllResults) {
                                    mode = SearchPagerAdapter.SearchSection.All;
                                } else {
                                    mode = SearchPagerAdapter.SearchSection.Articles;
                                }
                                SearchViewModel viewModel = adapter.viewModelRef.get();
                                SearchPagerAdapter.SearchSection currentMode = null;
                                if (viewModel != null) {
                                    MutableLiveData publicationsLiveData = viewModel.selectedTab;
                                    if (publicationsLiveData != null) {
                                        currentMode = (SearchPagerAdapter.SearchSection) publicationsLiveData.getValue();
                                    }
                                }
                                // Tracking happens only when the tab selected in the view model
                                // matches this adapter's section; a missing view model or tab
                                // value skips it. The full list size is tracked, not just the new
                                // part.
                                if (currentMode == mode) {
                                    AppContainer.getExistingInstance().cacheHelper.trackLoadedItems(articles.size(), adapter.isAllResults);
                                }
                                return;
                            }
                            adapter.reachedEnd = true;
                            return;
                        }
                        // On a first page or refresh, the whole list is appended. The notified
                        // count adds the section count, so 2 sections and 10 articles notify 12
                        // rows.
                        if (articles != null && !articles.isEmpty()) {
                            adapter.setResultsVisible(true);
                            int startIndex = adapter.mData.size();
                            int l = adapter.getSectionCount();
                            adapter.mData.addAll(adapter.wrapItems(articles));
                            adapter.notifyItemRangeInserted(startIndex, l + articles.size());
                            adapter.reachedEnd = false;
                            return;
                        }
                        // An empty or null first page hides the results and stops further paging.
                        adapter.setResultsVisible(false);
                        adapter.reachedEnd = true;
                    }
                } else if (resource instanceof Resource.Loading) {
                    // While loading in all-results mode, section headers are added and announced
                    // only if any are visible.
                    if (adapter.isAllResults) {
                        adapter.addSectionHeaders();
                        int i3 = adapter.mData.size();
                        int countVisibleSections = adapter.getSectionCount();
                        if (countVisibleSections > 0) {
                            adapter.notifyItemRangeInserted(i3, countVisibleSections);
                        }
                    }
                    List<FeedItem> cachedItems = adapter.getCachedItems();
                    // Cached items replace the placeholders. They are appended only on refresh,
                    // and loading is marked finished in either case.
                    if (!cachedItems.isEmpty()) {
                        if (adapter.isRefreshing()) {
                            List<FeedItem> items = adapter.getCachedItems();
                            int max = adapter.mData.size();
                            int i10 = adapter.getSectionCount();
                            adapter.mData.addAll(adapter.wrapItems(items));
                            adapter.notifyItemRangeInserted(max, i10 + items.size());
                        }
                        adapter.onLoadingFinished();
                        return;
                    }
                    // Placeholders shown while nothing is loaded yet
                    adapter.mData.add(new LoadingItem());
                    adapter.mData.add(new LoadingItem());
                    adapter.mData.add(new LoadingItem());
                    // size minus 3 is the index of the first placeholder: with 5 rows before, size
                    // is 8 and the range starts at 5.
                    adapter.notifyItemRangeInserted(adapter.mData.size() - 3, 3);
                    return;
                } else if (resource instanceof Resource.Error) {
                    if (adapter.isAllResults) {
                        adapter.addSectionHeaders();
                    }
                    // On error the section headers are kept in all-results mode while the items
                    // are dropped, the same clearing used for a first page.
                    adapter.suppressNotify = true;
                    adapter.clearItems();
                    adapter.suppressNotify = false;
                    adapter.setResultsVisible(false);
                    // Shows the network error string from the app context as a long toast
                    // (duration 1).
                    Toast.makeText(AppContainer.getExistingInstance().appContext, AppContainer.getExistingInstance().appContext.getString(R.string.error_network_error), 1).show();
                    return;
                } else if (resource instanceof Resource.Idle) {
                    adapter.suppressNotify = true;
                    adapter.clearItems();
                    adapter.suppressNotify = false;
                    adapter.setResultsVisible(false);
                    return;
                }
                return;
            default:
                ArticleDetailsView this$0 = (ArticleDetailsView) obj2;
                ProfileFollowers followers = (ProfileFollowers) obj;
                Profile profile = this$0.profile;
                // Updates only when a profile is loaded and the event is for that profile; events
                // for other profiles are ignored.
                if (profile != null && followers.profileId.equals(profile.profileId)) {
                    this$0.profile.isFollowedByCurrentUser = followers.followers.isFollowed;
                    this$0.updateFollowState();
                }
                return;
        }
    }
}
