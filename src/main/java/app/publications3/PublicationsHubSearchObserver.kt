/*
 * Derives one overall status for the search screen from the latest values of four result channels
 * and writes it to statusLiveData. The callback argument is ignored; each call re-reads the
 * articles, publications, pages and books results from the view model. Checks run in a fixed
 * priority: loading, all failed, server unreachable, stale empty search, empty search, network
 * error, then success. Pages count only when showBooks is set, and books only when booksAvailable
 * is set.
 */
package app.publications3

import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult
import app.access.Resource
import app.access.ResourceUtilsKt

/**
 * Callback that processes the full search state of the search screen.
 * Determines whether to show loading, success, or various
 * types of error states based on the availability (or absence) of data
 * from the search sub-channels (articles, publications, pages, books).
 */
class PublicationsHubSearchObserver(
    val viewModel: SearchViewModel
) : Function1<Any?, Unit> {
    /**
     * The first matching case wins, so reordering the branches changes which status is shown when
     * several conditions hold at once.
     */
    override fun invoke(result: Any?) {
        val articlesResult = viewModel.searchStateLiveData.value
            as Resource<ArticlesSearchResult>?
        val publicationsResult = viewModel.pendingLiveData.value
            as Resource<PublicationsSearchResult>?
        val pagesResult = viewModel.bookSectionsLiveData.value
        val booksResult = viewModel.bookResultsLiveData.value
        // Loading applies when every relevant channel is empty according to isResultEmpty. A
        // disabled channel counts as satisfied; for example, with showBooks false the pages result
        // is never consulted.
        if (viewModel.isResultEmpty(articlesResult) && viewModel.isResultEmpty(publicationsResult) &&
            (!viewModel.showBooks || viewModel.isResultEmpty(pagesResult)) &&
            (!viewModel.booksAvailable || viewModel.isResultEmpty(booksResult))
        ) {
            viewModel.statusLiveData.value = Resource.Loading<Boolean>(null, 3)
        } else {
            // Every channel failed and there are no publications to fall back on
            val allFailed = articlesResult != null && ResourceUtilsKt.isError(articlesResult) &&
                (!viewModel.showBooks || (pagesResult != null && ResourceUtilsKt.isError(pagesResult))) &&
                (!viewModel.booksAvailable || (booksResult != null && ResourceUtilsKt.isError(booksResult))) &&
                ResourceUtilsKt.dataOf(publicationsResult)?.newspapers?.data.isNullOrEmpty()
            // Articles must be an error here, and the shown message is taken from that articles
            // error. Publications only need to lack newspapers, not to have failed. The second
            // Error argument is false here but true in the next two branches.
            if (allFailed) {
                viewModel.statusLiveData.value = Resource.Error(
                    (articlesResult as Resource.Error<ArticlesSearchResult>).message,
                    false, null, false, 28
                )
            } else {
                // Articles are missing, idle, or belong to a previous query
                val articlesStale = articlesResult == null || articlesResult is Resource.Idle<*> ||
                    (ResourceUtilsKt.isSuccess(articlesResult) &&
                        articlesResult.data?.query != viewModel.searchRepository.query)
                // Unlike allFailed, this needs publications to be an error and accepts articles
                // that are missing, idle or from an old query. For example, articles that
                // succeeded for query "a" while the repository query is "b" count as stale.
                val contactingServerFailed = articlesStale &&
                    (!viewModel.showBooks || (pagesResult != null && ResourceUtilsKt.isError(pagesResult))) &&
                    (!viewModel.booksAvailable || (booksResult != null && ResourceUtilsKt.isError(booksResult))) &&
                    publicationsResult != null && ResourceUtilsKt.isError(publicationsResult)
                if (contactingServerFailed) {
                    // getString2 resolves the localized message; no query is formatted into it.
                    viewModel.statusLiveData.value = Resource.Error(
                        viewModel.resourcesManager.getString2(
                            R.string.error_contacting_server
                        ),
                        true, null, false, 28
                    )
                } else {
                    // Computed with the same rule as articlesStale; none of its inputs have
                    // changed since then.
                    val articlesStaleAgain = articlesResult == null || articlesResult is Resource.Idle<*> ||
                        (ResourceUtilsKt.isSuccess(articlesResult) &&
                            articlesResult.data?.query != viewModel.searchRepository.query)
                    // Stale articles, with every enabled channel succeeding and holding no data,
                    // reports a search error for the current query. The second argument is true,
                    // as in the server failure case.
                    val staleSearchEmpty = articlesStaleAgain &&
                        (!viewModel.showBooks || (pagesResult != null && ResourceUtilsKt.isSuccess(pagesResult) &&
                            pagesResult.data?.isEmpty() == true)) &&
                        (!viewModel.booksAvailable || (booksResult != null && ResourceUtilsKt.isSuccess(booksResult) &&
                            booksResult.data?.isEmpty() == true)) &&
                        publicationsResult != null && ResourceUtilsKt.isSuccess(publicationsResult) &&
                        publicationsResult.data?.newspapers?.data.isNullOrEmpty()
                    if (staleSearchEmpty) {
                        viewModel.statusLiveData.value = Resource.Error(
                            String.format(
                                viewModel.resourcesManager.getString2(R.string.error_searching),
                                viewModel.searchRepository.query,
                            ),
                            true, null, false, 28
                        )
                    } else {
                        // Here articles must be a success with an empty item list. This differs
                        // from the branch above only in the articles test and the false second
                        // argument.
                        val searchEmpty = articlesResult != null && ResourceUtilsKt.isSuccess(articlesResult) &&
                            articlesResult.data?.items?.isEmpty() == true &&
                            (!viewModel.showBooks || (pagesResult != null && ResourceUtilsKt.isSuccess(pagesResult) &&
                                pagesResult.data?.isEmpty() == true)) &&
                            (!viewModel.booksAvailable || (booksResult != null && ResourceUtilsKt.isSuccess(booksResult) &&
                                booksResult.data?.isEmpty() == true)) &&
                            publicationsResult != null && ResourceUtilsKt.isSuccess(publicationsResult) &&
                            publicationsResult.data?.newspapers?.data.isNullOrEmpty()
                        if (searchEmpty) {
                            // The current repository query fills the format placeholder of
                            // error_searching.
                            viewModel.statusLiveData.value = Resource.Error(
                                String.format(
                                    viewModel.resourcesManager.getString2(R.string.error_searching),
                                    viewModel.searchRepository.query,
                                ),
                                false, null, false, 28
                            )
                        } else {
                            // Nothing to show and at least one channel reported an error
                            val networkError = ResourceUtilsKt.dataOf(articlesResult)?.items?.isEmpty() == true &&
                                (!viewModel.showBooks || ResourceUtilsKt.dataOf(pagesResult)?.isEmpty() == true) &&
                                (!viewModel.booksAvailable || ResourceUtilsKt.dataOf(booksResult)?.isEmpty() == true) &&
                                ResourceUtilsKt.dataOf(publicationsResult)?.newspapers?.data.isNullOrEmpty() &&
                                ((articlesResult != null && ResourceUtilsKt.isError(articlesResult)) ||
                                    (viewModel.showBooks && pagesResult != null && ResourceUtilsKt.isError(pagesResult)) ||
                                    (publicationsResult != null && ResourceUtilsKt.isError(publicationsResult)))
                            // Reached only when at least one of articles, enabled pages or
                            // publications is an error while every enabled channel holds data that
                            // is present but empty. An error in the books channel is not part of
                            // this test.
                            if (networkError) {
                                val errorMessage =
                                    viewModel.resourcesManager.getString2(R.string.error_network_error)
                                viewModel.statusLiveData.value = Resource.Error(errorMessage, false, null, false, 28)
                            } else {
                                // Otherwise something is available to show, and Success carries
                                // true.
                                viewModel.statusLiveData.value = Resource.Success(true, false)
                            }
                        }
                    }
                }
            }
        }
    }
}
