/*
 * A toolbar of article tools: construction pulls shared services from the app container, inflates
 * the tools layout and binds its six icons, and bind then derives an ActionsConfig and sets each
 * icon's visibility, enabled state, tint and click handler before rebuilding the spacers between
 * visible icons. The bookmark icon shows filled or outline according to the article's collection
 * ids, which bind may fetch asynchronously and which ArticleEvent updates refresh, each refresh
 * waiting for any running layout transition. Subscriptions share one CompositeDisposable, cleared
 * on every bind and on detach. bind must run before any refresh, because article and actionsConfig
 * are lateinit.
 */
package com.evsanor.dravino.android.reading.nativeflow.views

import app.account.details.NavigationClickListener
import app.access.NetworkUtils
import app.article.actions.ActionsConfig
import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Space
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import app.ralritia.ArticleJsonBuilder
import app.events.EventBus
import app.authorization.collect.SelectAllClickListener
import com.google.gson.JsonArray
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.ServiceManager
import app.config.AppConfig
import app.config.AppSettings
import databinding.ArticleToolsBinding
import app.category.ComponentHolder
import app.di.appContainer
import app.events.ArticleEvent
import app.handlers2.RouterActionClickListener
import app.handlers2.SwitchClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.issue.Article
import app.article.views.ArticleToolsActionListener
import app.article.views.ArticleToolsClickListener
import navigation.PageController
import app.provider.CollectionsCache
import timber.log.Timber
import util.DeviceUtils
import java.util.Objects
import javax.inject.Inject
import app.di3.Component

/**
 * Members injection of the tools block through the feature component: the collections cache,
 * settings, configuration and service manager are the container's, so the block shares the app's
 * instances.
 */
private fun Component?.inject(block: ArticleToolsBlock) {
	// Fills the four lateinit fields from the container; init runs this first because bind reads
	// all of them.
	val container = appContainer()
	block.collectionsService = container.navigationHelper
	block.userSettings = container.getUserSettings()
	block.config = container.getAppConfiguration()
	block.serviceManager = container.getServiceManager()
}

class ArticleToolsBlock @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

	/** Which tools show for an article, as the block decides it in bind. */
	class ActionVisibilityPolicy {
		/**
		 * Delegates to the companion function, so this policy object and static callers always
		 * give the same answer.
		 */
		fun isListenAvailable(article: Article, config: ActionsConfig, appConfig: AppConfig): Boolean =
			Companion.isListenAvailable(article, config, appConfig)
	}

	companion object {
		/** The shared visibility policy (Java: ArticleToolsBlock.visibilityPolicy). */
		@JvmField
		val visibilityPolicy = ActionVisibilityPolicy()

		/** True where isListenAvailable says no: the listen tool is then taken out. */
		fun isListeningRestricted(article: Article, config: ActionsConfig, appConfig: AppConfig): Boolean =
			!isListenAvailable(article, config, appConfig)

		/**
		 * Offline, this shows a long toast and goes no further: no sign-in and no share. Online,
		 * it asks ArticleJsonBuilder.isDownloadAllowed about the default service; false opens
		 * sign-in and true calls listener.onShare. The one flag carries first the offline result
		 * and then the allowed result.
		 */
		@JvmStatic
		fun handleShareClick(block: ArticleToolsBlock, listener: ArticleToolsListener) {
			var anonymousAccessSTD = false
			if (!NetworkUtils.isOnline()) {
				Toast.makeText(block.context, block.context.getString(R.string.error_problem_internet_connection), Toast.LENGTH_LONG).show()
				anonymousAccessSTD = true
			}
			if (!anonymousAccessSTD) {
				val activeService: Service? = block.serviceManager.default
				anonymousAccessSTD = ArticleJsonBuilder.isDownloadAllowed(activeService)

				if (!anonymousAccessSTD) {
					block.pageController.showSignIn(block.context)
				} else {
					listener.onShare()
				}
			}
		}

		/**
		 * Sign-in is shown only when the article has no publication, the channel-feed access mode
		 * is not Free, and a default service exists that is a device account. In every other case
		 * listener.onListen runs, including when no service exists.
		 */
		@JvmStatic
		fun handleListenClick(article: Article, block: ArticleToolsBlock, listener: ArticleToolsListener) {
			val useWAC = article.issueInfo?.publication == null
			val appConfig = appContainer().getAppConfiguration()
			var showSign = false

			if (useWAC && appConfig.readingSettings.channelFeedArticleAccessMode != AppConfig.ArticleAccessMode.Free) {
				val service = block.serviceManager.default
				showSign = service != null && service.isDeviceAccount
			}

			if (showSign) {
				block.pageController.showSignIn(block.context)
			} else {
				listener.onListen()
			}
		}

		/**
		 * Returns false only when listening is enabled, the comments feature is on, the article is
		 * commentable, the bookmarks feature is on and the device is not on Wi-Fi.
		 */
		fun isListenAvailable(article: Article, config: ActionsConfig, appConfig: AppConfig): Boolean {
			// The comments flag is already required true, so the second clause reduces to
			// article.isFeatureAvailable. With every flag on and a commentable article, the result
			// is false off Wi-Fi and true on it.
			return if (config.listeningEnabled && appConfig.featureFlags.isCommentsEnabled
				&& (!appConfig.featureFlags.isCommentsEnabled || article.isFeatureAvailable)
				&& appConfig.featureFlags.isBookmarksEnabled
				&& !DeviceUtils.isOnWifi) {
				false
			} else true
		}
	}

	/**
	 * Click handlers built in bind route taps into these callbacks; the block does not keep the
	 * listener itself.
	 */
	interface ArticleToolsListener {
		fun onShare()
		fun onComment()
		fun onBookmark()
		fun onMore(view: View)
		fun onListen()
	}

	/**
	 * These four fields are assigned by inject() in init, not by a DI framework at runtime.
	 */
	@Inject
	lateinit var collectionsService: CollectionsCache

	@Inject
	lateinit var userSettings: AppSettings

	@Inject
	lateinit var config: AppConfig

	@Inject
	lateinit var serviceManager: ServiceManager

	/**
	 * Holds the collections fetch and the event subscription for the current article, so a rebind
	 * can drop the previous article's ones.
	 */
	private val disposables = CompositeDisposable()
	/**
	 * Looked up from the container on each access rather than cached.
	 */
	private val pageController: PageController
		get() = appContainer().getNavigationController()

	/**
	 * Assigned once in init; the button getters below read it and so depend on init having
	 * finished.
	 */
	val binding: ArticleToolsBinding
	private val bookmarkButton: ImageView
		get() = binding.toolsBookmarkIcon
	private val commentButton: ImageView
		get() = binding.toolsCommentIcon
	private val fontButton: ImageView
		get() = binding.toolsFontIcon
	private val listenButton: ImageView
		get() = binding.toolsListenIcon
	private val moreButton: ImageView
		get() = binding.toolsMoreIcon
	private val transitionGroup: ViewGroup
		get() = binding.toolsRoot
	private val shareButton: ImageView
		get() = binding.toolsShareIcon
	/**
	 * Set only by bind; updateBookmarkIcon reads both, so calling it before bind throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var article: Article
	private lateinit var actionsConfig: ActionsConfig

	init {
		Objects.requireNonNull(appContainer())
		ComponentHolder.component.inject(this)

		// Inflated without attaching and then added, so the layout root becomes child 0, which
		// bind later casts to LinearLayout.
		val root = LayoutInflater.from(context)
			.inflate(R.layout.article_tools_block, this, false)
		addView(root)

		// Look up the tool views in order and fail on the first one that is missing
		binding = run {
			// missingId always holds the id being looked up, so if for example tools_font_icon is
			// absent, the exception names that view.
			var missingId = R.id.tools_bookmark_icon
			val toolsBookmarkIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
			if (toolsBookmarkIcon != null) {
				missingId = R.id.tools_comment_icon
				val toolsCommentIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
				if (toolsCommentIcon != null) {
					missingId = R.id.tools_font_icon
					val toolsFontIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
					if (toolsFontIcon != null) {
						missingId = R.id.tools_listen_icon
						val toolsListenIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
						if (toolsListenIcon != null) {
							missingId = R.id.tools_more_icon
							val toolsMoreIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
							if (toolsMoreIcon != null) {
								// The layout root must be a LinearLayout; it is passed both as the
								// binding root and as toolsRoot.
								val toolsRoot = root as LinearLayout
								missingId = R.id.tools_share_icon
								val toolsShareIcon = ViewBindings.findChildViewById<ImageView>(root, missingId)
								if (toolsShareIcon != null) {
									return@run ArticleToolsBinding(toolsRoot, toolsBookmarkIcon, toolsCommentIcon,
										toolsFontIcon, toolsListenIcon, toolsMoreIcon, toolsRoot, toolsShareIcon)
								}
							}
						}
					}
				}
			}
			throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
		}
	}

	fun bind(article: Article, isFullLayout: Boolean, listener: ArticleToolsListener) {
		this.article = article

		val activeService = serviceManager.default
		// Built from issueInfo's publication when issueInfo is present, otherwise from the
		// article, both against the current default service.
		actionsConfig = (article.issueInfo?.let {
			ActionsConfig.fromPublication(it.publication, activeService)
		} ?: ActionsConfig.fromArticle(activeService, article))

		// Read once, then used for the enabled state and tint of share, comment and bookmark.
		val online = NetworkUtils.isOnline()

		// The share icon's visibility follows listeningEnabled, and the icon is enabled only while
		// online.
		shareButton.visibility = if (actionsConfig.listeningEnabled) View.VISIBLE else View.GONE
		shareButton.isEnabled = online
		tintIcon(online, shareButton)
		shareButton.setOnClickListener(ArticleToolsClickListener(this, listener))

		// With comments off, the icon is hidden and its enabled state is left as it was.
		if (!config.featureFlags.isCommentsEnabled) {
			commentButton.visibility = View.GONE
		} else {
			commentButton.visibility = if (article.isFeatureAvailable) View.VISIBLE else View.GONE
			commentButton.isEnabled = online
		}


		// Bright tint when the article is commentable and the device is online, or whenever local
		// TTS is on; the icon is tinted even when hidden.
		tintIcon(article.isFeatureAvailable && online || userSettings.isUseLocalTts, commentButton)
		commentButton.setOnClickListener(SelectAllClickListener(listener, 7))
		// The tint applied further down replaces the colour filter set here, until the refresh at
		// the end of bind runs updateBookmarkIcon again.
		updateBookmarkIcon()
		if (!config.featureFlags.isBookmarksEnabled) {
			bookmarkButton.visibility = View.GONE
		} else {
			if (actionsConfig.bookmarksEnabled) {
				bookmarkButton.visibility = View.VISIBLE
				bookmarkButton.isEnabled = actionsConfig.bookmarksEnabled && online
			} else {
				bookmarkButton.visibility = View.GONE
			}
		}

		tintIcon(actionsConfig.bookmarksEnabled && online, bookmarkButton)
		bookmarkButton.setOnClickListener(RouterActionClickListener(listener, 9))
		fontButton.setOnClickListener(SwitchClickListener(this, 9))

		val canListen = isListenAvailable(article, actionsConfig, config)
		// Listen needs both soundEnabled and isListenAvailable.
		listenButton.visibility = if (actionsConfig.soundEnabled && canListen) View.VISIBLE else View.GONE
		listenButton.setOnClickListener(ArticleToolsActionListener(article, this, listener))

		moreButton.setOnClickListener(NavigationClickListener(listener, 6))
		moreButton.visibility = View.VISIBLE

		// More is hidden only in the full layout, and only when printing, voting and translation
		// are all off and listen is not the case of sound enabled but listening unavailable. With
		// all three off, soundEnabled true and canListen false, More stays visible.
		if (!actionsConfig.printingEnabled && !actionsConfig.voteEnabled && !actionsConfig.translationEnabled && !(actionsConfig.soundEnabled && !canListen)) {
			if (isFullLayout) {
				moreButton.visibility = View.GONE
			}
		}

		// Spread the visible tools evenly with flexible spaces
		(getChildAt(0) as LinearLayout).apply {
			var i = 0
			// The index advances only when nothing was removed, because a removal shifts the next
			// child into position i.
			while (i < childCount) {
				if (getChildAt(i) is Space) {
					removeViewAt(i)
				} else {
					i++
				}
			}

			addView(Space(context).apply {
				layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
			}, 0)

			var index = 1
			while (index < childCount) {
				if (getChildAt(index).visibility == View.VISIBLE) {
					addView(Space(context).apply {
						layoutParams = LinearLayout.LayoutParams(0, 1, 1f)
					}, ++index)
				}
				index++
			}
		}

		// Reapplies the bookmark icon after the tints above, either now or once the running
		// transition ends, so a filled bookmark gets its primary colour back.
		refreshAfterLayoutTransition()

		disposables.clear()
		// Only articles without ids fetch their collections. The response's "collections" array
		// becomes the article's ids and the icon is refreshed; errors are only logged at debug
		// level.
		if (!article.hasIds()) {
			disposables.add(collectionsService.fetchArticleCollections(serviceManager.default, article.headline)
				.observeOn(AndroidSchedulers.mainThread())
				.map { element -> element.asJsonObject.getAsJsonArray("collections") }
				.subscribe({ array: JsonArray ->
					this.article.setIdsFromJson(array)
					refreshAfterLayoutTransition()
				}, { e -> Timber.d(e) }))
		}

		// Any ArticleEvent whose article has the same displayTitle triggers a refresh, even if it
		// is a different object.
		disposables.add(EventBus.instance.observe(ArticleEvent::class.java)
			.observeOn(AndroidSchedulers.mainThread())
			.filter { articleEvent -> articleEvent.article.displayTitle == article.displayTitle }
			.subscribe { refreshAfterLayoutTransition() })
	}

	/**
	 * Filled icon in the primary colour when legacyTitle is set or ids exist; otherwise an outline
	 * icon tinted by bookmarksEnabled and the current connectivity.
	 */
	private fun updateBookmarkIcon() {
		val online = NetworkUtils.isOnline()
		if (article.legacyTitle != null || article.hasIds()) {
			bookmarkButton.setImageResource(R.drawable.ic_bookmark_filled)
			bookmarkButton.setColorFilter(ContextCompat.getColor(context, R.color.colorPrimary))
		} else {
			bookmarkButton.setImageResource(R.drawable.ic_bookmark)
			tintIcon(actionsConfig.bookmarksEnabled && online, bookmarkButton)
		}
	}

	/**
	 * If the tools root has a running LayoutTransition, the update waits until it ends, so the
	 * icon change does not happen during the animation.
	 */
	private fun refreshAfterLayoutTransition() {
		val layoutTransition = transitionGroup.layoutTransition
		if (layoutTransition != null && layoutTransition.isRunning) {
			layoutTransition.addTransitionListener(object : LayoutTransition.TransitionListener {
				override fun endTransition(transition: LayoutTransition, container: ViewGroup, view: View, i: Int) {
					// endTransition fires once per animated view, so the update waits until no
					// transition is still running; the listener then removes itself so it runs
					// only once.
					if (!transition.isRunning) {
						transition.removeTransitionListener(this)
						updateBookmarkIcon()
					}
				}

				override fun startTransition(transition: LayoutTransition, container: ViewGroup, view: View, i: Int) {
				}
			})
		} else {
			updateBookmarkIcon()
		}
	}

	/**
	 * The enabled tint uses colorOnSecondary and the disabled tint uses colorTextSecondary.
	 */
	private fun tintIcon(enabled: Boolean, view: ImageView) {
		view.setColorFilter(ContextCompat.getColor(context, if (enabled) R.color.colorOnSecondary else R.color.colorTextSecondary))
	}

	/**
	 * clear rather than dispose, so a later bind after reattachment can still add subscriptions.
	 */
	override fun onDetachedFromWindow() {
		disposables.clear()
		super.onDetachedFromWindow()
	}

}
