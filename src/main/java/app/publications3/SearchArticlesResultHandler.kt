/*
 * Derives the sort state of an article search from two LiveData resources and ignores the argument
 * it is invoked with. A resource counts as settled when it is not null, not Idle, and not loading
 * unless it already holds data. When either the search state or the pending state is settled,
 * sortLiveData becomes an error or a success based on the search state alone; otherwise it is set
 * to loading.
 */
package app.publications3

import app.access.Resource
import app.access.ResourceUtilsKt
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult

internal class SearchArticlesResultHandler(private val viewModel: SearchViewModel) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val searchResultValue = viewModel.searchStateLiveData.value as Resource<ArticlesSearchResult>?
        val searchResultValue1 = viewModel.pendingLiveData.value as Resource<ArticlesSearchResult>?
        if ((searchResultValue != null && searchResultValue !is Resource.Idle && (!ResourceUtilsKt.isLoading(searchResultValue) || searchResultValue.data != null)) || (searchResultValue1 != null && searchResultValue1 !is Resource.Idle && (!ResourceUtilsKt.isLoading(searchResultValue1) || searchResultValue1.data != null))) {
            if (searchResultValue != null && ResourceUtilsKt.isError(searchResultValue)) {
                viewModel.sortLiveData.value = Resource.Error((searchResultValue as Resource.Error<ArticlesSearchResult>).message, false, null, false, 28)
                return
            }
            if (searchResultValue != null && ResourceUtilsKt.isSuccess(searchResultValue)) {
                val data = searchResultValue.data
                // Null items count as non-empty and fall through to success; only an empty list
                // produces the no-results error that contains the query.
                if (data != null && (data.items != null && data.items.isEmpty())) {
                    viewModel.sortLiveData.value = Resource.Error(String.format(viewModel.resourcesManager.getString2(R.string.error_searching), viewModel.searchRepository.query), false, null, false, 28)
                    return
                }
            }

            viewModel.sortLiveData.value = Resource.Success(true, false)
            return
        }

        viewModel.sortLiveData.value = Resource.Loading<Boolean>(null, 3)
    }
}
