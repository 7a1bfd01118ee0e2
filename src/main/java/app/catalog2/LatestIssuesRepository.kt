/*
 * Keeps one reactive load state per service and id string, and one plain state per service and
 * section, each for a list of publication issues. A load sets the key's state to Loading and lets
 * ConfigCallable's result skip it. Otherwise it loads matching publications through the bookmark
 * service and fetches their issue dates on an io thread. Back on the main thread, each date
 * becomes a cloned publication record. Callers observe a key's BehaviorSubject or pass a
 * completion, and getIssues and getSectionIssues start a load only from Idle and queue a reload
 * while one runs. Account and service events drop the states of services no longer registered.
 */
package app.catalog2

import app.access.Resource
import app.access.Ref as ValueHolder
import app.access.dataOf
import app.access.hasData
import app.access.isIdle
import app.access.isLoading
import app.access.isSuccess
import app.access.toLoading
import app.catalog6.ConfigCallable
import app.catalog6.ResourceCallable
import app.di.AppContainer
import app.events.AccountSettingUpdate
import app.events.ServicePair
import bus.EventBus
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import com.evsanor.dravino.android.core.catalog.Publication2 as Newspaper
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.publications.model.CidFilter
import com.evsanor.dravino.android.publications.model.Section
import com.evsanor.dravino.android.publications.model.toNewspaperFilterSortType
import kotlin.jvm.internal.Ref
import org.joda.time.DateTime
import ui.ext.ConditionalAction
import ui.ext.ResultToError
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import timber.log.Timber
import app.reactive.ConsumerAdapter
import app.reactive.MapFunctionAdapter
import app.rx.SingleFunctionAdapter
import java.util.ArrayList
import java.util.Date

/**
 * pageSize is the list size loadAllIssues needs before it fetches more, and it turns paging on
 * when above zero; maxCount caps the records built from one load only when paging is off.
 */
class LatestIssuesRepository(
    @JvmField val pageSize: Int = 31,
    private val maxCount: Int = 1000
) {
    companion object {
        /**
         * Drops issue and section states whose service is no longer in the service manager's list;
         * latestDates is left as it is.
         */
        private fun pruneStaleKeys(loader: LatestIssuesRepository) {
            val serviceIds = AppContainer.instance.serviceManager.all

            // prune issues of services that are no longer in the list
            val iterator = loader.issueStates.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val serviceId = entry.key.first
                if (!serviceIds.contains(serviceId)) {
                    iterator.remove()
                }
                // The reload flag is removed for every visited key, whether its state stays or
                // goes, so any prune forgets queued reloads.
                loader.reloadFlags.remove(entry.key)
            }

            val iteratorSection = loader.sectionIssues.iterator()
            while (iteratorSection.hasNext()) {
                val entry = iteratorSection.next()
                val serviceId = entry.key.first
                if (!serviceIds.contains(serviceId)) {
                    iteratorSection.remove()
                }
                loader.sectionReloadFlags.remove(entry.key)
            }
        }
    }

    /**
     * Holds the load subscriptions, which clearCaches cancels; eventDisposables is kept apart so
     * the bus subscriptions outlive clearCaches.
     */
    private val disposables = CompositeDisposable()
    private val eventDisposables = CompositeDisposable()
    @JvmField
    val newspaperLoader = lazy { AppContainer.getExistingInstance().bookmarkService }
    /**
     * Start date for the next page of a key, written when a load delivers dates and read only by
     * later-page loads.
     */
    private val latestDates = HashMap<Pair<Service, String>, Date>()
    private val issueStates = HashMap<Pair<Service, String>, BehaviorSubject<Resource<List<Newspaper>>>>()
    private val reloadFlags = HashMap<Pair<Service, String>, Boolean>()

    /** The issue states by (service, ids) key; a removed entry starts over at the next load. */
    val subjects: MutableMap<Pair<Service, String>, BehaviorSubject<Resource<List<Newspaper>>>>
        get() = issueStates
    /** The keys with a reload queued behind the running load. */
    val requests: MutableMap<Pair<Service, String>, Boolean>
        get() = reloadFlags

    /**
     * Section states are plain values, not subjects: callers see them through getSectionIssues'
     * return value and completion.
     */
    @JvmField
    val sectionIssues = HashMap<Pair<Service, Section>, Resource<List<Newspaper>>>()
    @JvmField
    val sectionReloadFlags = HashMap<Pair<Service, Section>, Boolean>()

    private val paged = pageSize > 0

    /**
     * Both events are observed on the main thread, where load results are also delivered, so
     * pruning and result handling run on the same thread.
     */
    init {
        eventDisposables.add(EventBus.instance
            .observe(AccountSettingUpdate::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pruneStaleKeys(this) })

        eventDisposables.add(EventBus.instance
            .observe(ServicePair::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { pruneStaleKeys(this) })
    }

    /** The publication's issues were loaded and there is at least one. */
    fun hasIssues(serviceIdAndIssueId: Pair<Service, String>): Boolean {
        // issueSubject creates an Idle state for an unseen key, so even this check adds an entry.
        val issueState = this.issueSubject(serviceIdAndIssueId).value ?: return false
        return issueState.isSuccess() && !issueState.dataOf().isNullOrEmpty()
    }

    /** The owner is gone: the repository's event subscriptions end. */
    fun release() {
        // A disposed CompositeDisposable disposes anything added afterwards, so loads started
        // after release are cancelled at once.
        eventDisposables.dispose()
        disposables.dispose()
    }

    /**
     * Pending loads are disposed, so none of their callbacks write back into the emptied maps.
     */
    fun clearCaches() {
        reloadFlags.clear()
        issueStates.clear()
        latestDates.clear()
        sectionReloadFlags.clear()
        sectionIssues.clear()
        disposables.clear()
    }

    /**
     * An id string with a comma is split on commas; any other string becomes a one-element list.
     */
    private fun Pair<Service, String>.splitIds() =
        if (second.contains(',')) second.split(',') else listOf(second)

    /**
     * Fetches the next page, with no completion, and returns whether a fetch was started.
     */
    fun loadAllIssues(serviceIdAndIssueId: Pair<Service, String>): Boolean {
        val issueState = this.issueSubject(serviceIdAndIssueId).value
        if (issueState.isLoading()) {
            return false
        }

        if (issueState.isSuccess()) {
            val issues = issueState.dataOf()
            // More is fetched only when the held list has exactly pageSize items. With pageSize
            // 31, a first page of 31 allows one more fetch; after a second page of 31 the list
            // holds 62, and later calls return false.
            if (issues?.size ?: 0 != pageSize) {
                return false
            }
        }

        val logger = Timber.Forest
        // The tag applies only to the next log call, which is why it is set again before each
        // message.
        logger.tag("LatestIssuesRepository")
        logger.d("Loading all issues")

        fetchIssues(serviceIdAndIssueId, {}, loadFirstPage = false)
        return true
    }

    /**
     * Starts loading the first page as loadFirstPage does (loadCompletion gets the later states)
     * and returns the state known now: null before the first request of these ids.
     */
    fun load(
        serviceIdAndIssueId: Pair<Service, String>,
        loadCompletion: ((Resource<List<Newspaper>>) -> Unit)?
    ): Resource<List<Newspaper>>? {
        loadFirstPage(serviceIdAndIssueId, loadCompletion)
        return issueSubject(serviceIdAndIssueId).value
    }

    /**
     * Fetches the first page unless a load is already running, and then, if a completion is given,
     * subscribes it to this key's later states.
     */
    fun loadFirstPage(
        serviceIdAndIssueId: Pair<Service, String>,
        loadCompletion: ((Resource<List<Newspaper>>) -> Unit)?
    ) {
        val currentState = this.issueSubject(serviceIdAndIssueId)

        val issueState = currentState.value
        // A running load is not restarted; the completion below still gets that load's outcome
        // through the subject.
        if (issueState != null && issueState !is Resource.Loading) {
            val logger = Timber.Forest
            logger.tag("LatestIssuesRepository")
            logger.d("Loading first page of issues")

            fetchIssues(serviceIdAndIssueId, {}, loadFirstPage = true)
        }

        // Without a completion, this method only starts the fetch.
        loadCompletion ?: return

        val compositeDisposable = disposables
        val filter = ResultToError.instance
        val subscription = ValueHolder<Disposable>()
        // The BehaviorSubject replays its latest value, so the subscriber first sees the Loading
        // state just set, delivered on the main thread.
        val stateObservable = currentState.observeOn(AndroidSchedulers.mainThread())
        @Suppress("UNCHECKED_CAST") val consumer = ConditionalAction(filter as (Resource<Any>) -> Boolean, loadCompletion as (Resource<Any>) -> Unit, compositeDisposable, subscription)
        val disposable = stateObservable.subscribe { consumer.invoke(it) }
        // The holder is filled only after subscribe returns, so the consumer gets its own handle
        // through it rather than at construction.
        subscription.value = disposable
        // The handle is added to disposables only while it is still active after subscribe returns.
        if (!disposable.isDisposed) {
            compositeDisposable.add(disposable)
        }
    }

    /**
     * Runs one load for the key, replacing the held list when loadFirstPage is true and appending
     * to it otherwise. Results and failures arrive on the main thread.
     */
    private fun fetchIssues(
        serviceIdAndIssueId: Pair<Service, String>,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit,
        loadFirstPage: Boolean
    ) {
        val currentState = this.issueSubject(serviceIdAndIssueId)
        val currentIssues = currentState.value
        val service = serviceIdAndIssueId.first
        // Loading keeps the previous data, and the value captured just before is what a skipped or
        // failed load puts back.
        currentState.onNext(currentIssues.toLoading())

        // Identify if we should use serviceIds or cids
        val splitIds = serviceIdAndIssueId.splitIds()
        // The ids are cids (one or several); the service is given by serviceIds below.
        val serviceIds: String? = null
        val cids = splitIds
        val newspaperFilter = NewspaperFilter(
            filterMode = NewspaperFilter.FilterMode.All,
            query = "",
            issuesSortType = NewspaperFilter.SortType.Date,
            publicationId = null,
            serviceId = serviceIds,
            allowDuplicates = false,
            filterNewIssues = true,
            cids = cids,
            serviceIds = listOf(serviceIdAndIssueId.first)
        )
        // marks a load that was skipped
        val firstArrowSource = ArrayList<Newspaper>()
        // A true result from this callable skips the publication load and yields the sentinel
        // list.
        val source = SingleFromCallable(ConfigCallable(service, 2))
        val newspapersSource = SingleFlatMap<Any, List<Newspaper>>(source) {
            when {
                it as Boolean -> Single.just<List<Newspaper>>(firstArrowSource)
                else -> newspaperLoader.value.loadNewspapers(newspaperFilter)
            }
        }
        // Turns the publications into a pair of issue dates and publications; a null dates part
        // marks a load that ends with no new issues.
        val getIssueDatesSource = SingleFlatMap<List<Newspaper>, Pair<List<IssueDateInfo>?, List<Newspaper>>>(newspapersSource) { newspapers: List<Newspaper> ->
            when {
                newspapers === firstArrowSource -> Single.just(Pair(null, firstArrowSource))
                newspapers.isEmpty() -> Single.just(Pair<List<IssueDateInfo>?, List<Newspaper>>(null, emptyList()))
                currentIssues == null -> null
                else -> {
                    val startDate = Ref.ObjectRef<Date>()
                    // A first page starts with no start date; a later page resumes from the date
                    // the previous load stored.
                    if (!loadFirstPage) {
                        latestDates[serviceIdAndIssueId]?.let { startDate.element = it }
                    }

                    val splitIdsPair = serviceIdAndIssueId.splitIds()

                    val firstArrowSingle = if (splitIdsPair.size > 1) {
                        val existingIssues = currentIssues.data
                        var index = 0
                        var timeStamp: Date? = null

                        // Counts the held issues that share the last held issue date, and hands
                        // this count to the multi-id task along with the start date.
                        if (existingIssues != null && existingIssues.isNotEmpty()) {
                            timeStamp = existingIssues.last().issueDate
                            existingIssues.forEach { loc ->
                                if (loc.issueDate == timeStamp) {
                                    index++
                                }
                            }
                        }

                        Single.fromCallable(FetchIssueDatesTask(splitIdsPair, startDate, loadFirstPage, this, index, serviceIdAndIssueId))
                    } else {
                        Single.fromCallable(IssueDatesFetcher(splitIdsPair, serviceIdAndIssueId, loadFirstPage, this, startDate))
                    }

                    // The blocking date fetch runs on an io thread, and the dates are then paired
                    // with the loaded publications.
                    firstArrowSingle.subscribeOn(Schedulers.io())
                            .map(MapFunctionAdapter(WrapDataInfoMapper(newspapers), 0) as io.reactivex.functions.Function<Any, Pair<List<IssueDateInfo>?, List<Newspaper>>>)
                }
            }
        }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        val observer = ConsumerSingleObserver<Pair<List<IssueDateInfo>?, List<Newspaper>>>({
            // Read before any completion runs, so a reload queued from inside this callback is not
            // honoured in this round.
            val isReloading = reloadFlags[serviceIdAndIssueId] ?: false
            val dates = it.first
            if (dates == null || it.second === firstArrowSource) {
                if (loadFirstPage) {
                    // Restored after the callback, so a getIssues it makes queues a reload instead
                    // of starting another load that goes nowhere.
                    loadCompletion(Resource.Idle())
                    if (currentIssues != null) currentState.onNext(currentIssues)
                } else if (currentIssues != null) {
                    // don't change current state if the loading operation didn't go through
                    currentState.onNext(currentIssues)
                }
            } else {
                // Example: with pageSize 0 and 1500 dates, only 1000 records are built; with
                // paging on, every date is used.
                val size = if (paged) dates.size else dates.size.coerceAtMost(maxCount)
                val issues = it.second

                val firstIssue = issues.firstOrNull()

                val firstPageResource: Resource<List<Newspaper>> = when {
                    size <= 0 || firstIssue == null -> Resource.Success(emptyList(), false)
                    else -> {
                        // A comma means several cids, and each date is matched to its publication
                        // by cid; a single id reuses the first publication for every date.
                        val hasAnIssueId = serviceIdAndIssueId.second.contains(',')
                        val lastIssueDate = dates.lastOrNull()?.date
                        lastIssueDate?.let {
                            // For one id, the stored start is one day before the last date at the
                            // same time of day, for example 14:00 the day before. Several ids
                            // store the last date itself.
                            if (!hasAnIssueId) {
                                val dateTime = DateTime(it)
                                val day = dateTime.chronology.dayOfMonth()
                                val subtractedDay = day.add(dateTime.millis, -1)
                                val midnight = if (subtractedDay == dateTime.millis) dateTime else DateTime(subtractedDay, dateTime.chronology)
                                latestDates[serviceIdAndIssueId] = Date(midnight.millis)
                            } else {
                                latestDates[serviceIdAndIssueId] = it
                            }
                        }

                        val resultList = ArrayList<Newspaper>()

                        for (i in 0 until size) {
                            val info = dates[i]
                            // A date whose cid matches no loaded publication adds no record.
                            val newspaper = if (!hasAnIssueId) firstIssue else issues
                                    .firstOrNull { p -> p.cid == info.cid } ?: continue

                            val parent: Newspaper? = newspaper.parent
                            // A parent is added once, before the first record, and then detached
                            // from the loaded publication, so later clones in this loop never
                            // carry it.
                            if (parent != null && i == 0) {
                                resultList.add(parent.clone() as Newspaper)

                                newspaper.parent = null
                            }

                            // Each record is a clone carrying one date's issue date, issue version
                            // and expunge id, so one publication can yield many records.
                            val clone = newspaper.clone() as Newspaper
                            clone.issueDate = info.date
                            clone.issueVersion = info.issueVersion
                            clone.expungeVersion = info.expungeId
                            resultList.add(clone)
                        }

                        Resource.Success(resultList, false)
                    }
                }

                if (loadFirstPage) {
                    currentState.onNext(firstPageResource)
                } else {
                    // Later pages are appended to the data held at delivery time. Whether more
                    // remain is told by loadAllIssues from the data's size against pageSize.
                    val existingIssues = currentState.value
                    val combinedIssues = arrayListOf<Newspaper>()
                    combinedIssues.addAll(existingIssues.dataOf() ?: emptyList())
                    combinedIssues.addAll(firstPageResource.data)

                    currentState.onNext(Resource.Success<List<Newspaper>>(
                        combinedIssues,
                        false
                    ))
                }

                // For a later page, the completion gets only the new page, while the subject holds
                // the combined list.
                loadCompletion(firstPageResource)
            }

            // A getIssues call made while this load ran set the flag; getIssues fetches again only
            // if the state is now Idle.
            if (isReloading) {
                reloadFlags.remove(serviceIdAndIssueId)
                getIssues(serviceIdAndIssueId, loadCompletion)
            }
        }, {
            // fetch failed
            val errorState = currentIssues?.error("", true, currentIssues.data, currentIssues.fromCache)
            if (errorState != null) {

                // Held data stays visible on failure; only a state with no data is replaced by the
                // error. The completion sees the error either way.
                if (!currentIssues.hasData()) {
                    currentState.onNext(errorState)
                } else {
                    currentState.onNext(currentIssues)
                }
                loadCompletion(errorState)
            }
        })
        getIssueDatesSource.subscribe(observer)
        // Tracked so clearCaches and release cancel the load if it is still running.
        disposables.add(observer)
    }

    /**
     * Returns the current state. It starts a first-page load only from Idle, and from Loading it
     * queues one reload to run when the load ends. Success and error states are returned without
     * fetching.
     */
    fun getIssues(
        serviceIdAndIssueId: Pair<Service, String>,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? {
        val currentState = this.issueSubject(serviceIdAndIssueId)
        var result = currentState.value

        if (result is Resource.Loading) {
            reloadFlags[serviceIdAndIssueId] = true
        } else if (result.isIdle()) {
            fetchIssues(serviceIdAndIssueId, loadCompletion, true)
            result = currentState.value
        }

        return result
    }

    /**
     * The section version of getIssues, keeping its state in sectionIssues and its queued reloads
     * in sectionReloadFlags.
     */
    fun getSectionIssues(
        serviceIdAndSection: Pair<Service, Section>,
        loadCompletion: (Resource<List<Newspaper>>) -> Unit
    ): Resource<List<Newspaper>>? {
        var result = this.sectionIssues[serviceIdAndSection]

        if (result is Resource.Loading) {
            sectionReloadFlags[serviceIdAndSection] = true
        } else if (result.isIdle()) {
            // A key with no entry starts from Idle, so the Loading state below always has a base.
            val initResult: Resource<List<Newspaper>> = this.sectionIssues[serviceIdAndSection] ?: Resource.Idle()
            val service = serviceIdAndSection.first
            this.sectionIssues[serviceIdAndSection] = initResult.toLoading()

            val sortType = serviceIdAndSection.second.sort
            // Any section cid filter other than All sets allowDuplicates, while filterNewIssues
            // stays false.
            val filterNewIssues = serviceIdAndSection.second.cidFilter !is CidFilter.All
            val newspaperFilter = NewspaperFilter(
                filterMode = NewspaperFilter.FilterMode.All,
                query = "",
                issuesSortType = sortType.toNewspaperFilterSortType(),
                serviceId = null,
                publicationId = null,
                allowDuplicates = filterNewIssues,
                filterNewIssues = false,
                cids = null,
                serviceIds = listOf(serviceIdAndSection.first)
            )
            // This list is passed both to the fetch step and to the success handler.
            val sectionNewspapers = ArrayList<Newspaper>()
            val source = SingleFromCallable(ResourceCallable(service, 1))
            val getIssueDatesSource = SingleFlatMap<Any, Any>(source, SingleFunctionAdapter(FilterOrFetchHandler(sectionNewspapers, this, newspaperFilter), 0) as io.reactivex.functions.Function<Any, io.reactivex.SingleSource<Any>>)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())

            // Success and failure each go to a handler that gets this repository, the key and the
            // pre-load state, which lets it write the section's outcome back.
            val observer = ConsumerSingleObserver(
                ConsumerAdapter(StoreSectionHandler(this, serviceIdAndSection, sectionNewspapers, initResult, loadCompletion), 0),
                ConsumerAdapter(FailureStateHandler(initResult, this, serviceIdAndSection, loadCompletion), 1)
            )
            getIssueDatesSource.subscribe(observer)
            disposables.add(observer)

            // Reads the Loading state set above, since the load completes asynchronously.
            result = sectionIssues[serviceIdAndSection]
        }

        return result
    }

    /**
     * All issue dates of one publication on the service, sorted, fetched with no limit and no end
     * date. Blocks on the server request, so callers run it off the main thread.
     */
    fun getIssueDates(service: Service, cid: String): List<IssueDateInfo> {
        @Suppress("UNCHECKED_CAST")
        return IssueDatesFetcher(listOf(cid), Pair(service, cid), false, this, Ref.ObjectRef<Date>()).call() as List<IssueDateInfo>
    }

    /**
     * Creates and stores an Idle subject the first time a key is asked for, so every caller of the
     * same key shares one subject until it is pruned or cleared.
     */
    fun issueSubject(serviceIdAndIssueId: Pair<Service, String>): BehaviorSubject<Resource<List<Newspaper>>> =
        issueStates[serviceIdAndIssueId] ?: BehaviorSubject.createDefault<Resource<List<Newspaper>>>(
            Resource.Idle<List<Newspaper>>()).also { state -> issueStates[serviceIdAndIssueId] = state }

}
