/*
 * Derives the count state of a newspaper search from the same two LiveData resources, using the
 * same settled-result test as the article handler. Unlike that handler, the error and success
 * checks here read the pending resource, and the outcome is written to countLiveData.
 */
package app.publications3

import app.access.Resource
import app.access.ResourceUtilsKt
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult

internal class SearchNewspapersResultHandler(private val viewModel: SearchViewModel) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        val searchResultValue = viewModel.searchStateLiveData.value as Resource<PublicationsSearchResult>?
        val searchResultValue1 = viewModel.pendingLiveData.value as Resource<PublicationsSearchResult>?

        if ((searchResultValue != null && searchResultValue !is Resource.Idle && (!ResourceUtilsKt.isLoading(searchResultValue) || searchResultValue.data != null)) || (searchResultValue1 != null && searchResultValue1 !is Resource.Idle && (!ResourceUtilsKt.isLoading(searchResultValue1) || searchResultValue1.data != null))) {
            if (searchResultValue1 != null && ResourceUtilsKt.isError(searchResultValue1)) {
                val message = (searchResultValue1 as Resource.Error<PublicationsSearchResult>).message
                // A blank or whitespace-only error message is replaced by the generic
                // server-contact string.
                viewModel.countLiveData.value = Resource.Error(if (message.trim().isEmpty()) viewModel.resourcesManager.getString2(R.string.error_contacting_server) else message, false, null, false, 28)
                return
            }
            if (searchResultValue1 != null && ResourceUtilsKt.isSuccess(searchResultValue1)) {
                val data = searchResultValue1.data
                // Null data, null newspapers, null inner data or an empty list all count as no
                // results here.
                if (data?.newspapers?.data.isNullOrEmpty()) {
                    viewModel.countLiveData.value = Resource.Error(String.format(viewModel.resourcesManager.getString2(R.string.error_searching), viewModel.searchRepository.query), false, null, false, 28)
                    return
                }
            }

            viewModel.countLiveData.value = Resource.Success(true, false)
            return
        }

        // Reached when neither resource is settled, for example when both are null, Idle, or
        // loading without data.
        viewModel.countLiveData.value = Resource.Loading<Boolean>(null, 3)
    }
}
