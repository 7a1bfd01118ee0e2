package app.fragments

import androidx.lifecycle.ViewModel
import app.issue.Article
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * View model of the article details screen: the article shown, the requests made for it and the
 * events the screen reacts to.
 */
class SearchPagerAdapter @JvmOverloads constructor(
    val articlesService: ArticlesService = ArticlesService()
) : ViewModel() {

    /** The article the screen shows; set by the fragment before the view is created. */
    var article: Article? = null

    /** Requests that outlive the view; disposed when the view model is cleared. */
    val disposables = CompositeDisposable()

    /**
     * Events for the screen. Emitted from any thread; the latest one is kept for a collector that
     * starts later (the related stories may arrive before the screen is resumed).
     */
    val viewState = MutableSharedFlow<ProfileEvent>(replay = 1, extraBufferCapacity = 1)

    /** Tells the screen the related stories of the article changed. */
    fun onRelatedStoriesLoaded() {
        viewState.tryEmit(ProfileEvent.PROFILE_UPDATE)
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }
}
