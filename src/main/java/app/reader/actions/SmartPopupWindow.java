/*
 * Popup window that shows reader actions for an article: a comments thread, or a menu of action
 * items chosen from ActionsConfig flags, device state and the call's arguments. showMenu is the
 * central path, and showShareDialog, showForText and applyConfig call it with fixed argument sets.
 * Item actions call back into share, addToCollection and openCollectionDialog. These either act at
 * once or, when sign-in is needed, queue a pending action in the SubscriptionRegistry and open
 * login. Rx subscriptions collect in one CompositeDisposable, while parseCollections turns
 * collection JSON into the ReaderTag list that openCollectionDialog reads ids from.
 */
package app.reader.actions;

import app.activity.CommentsCallback;
import app.article.actions.ActionsConfig;
import app.article.actions.ArticleActionsView;
import app.ralritia.ArticleJsonBuilder;
import app.events.EventBus;
import app.clipboard.CopyAction;
import app.collection.load.PageSetCollectionLoader;
import app.collections3.CollectionEditDialog;
import app.common.Triple;
import app.config.AppConfig;
import hotspot.ValueConsumer;
import app.di.AppContainer;
import app.di.Injector;
import app.handlers2.ErrorHandler;
import app.events.ServicePair;
import app.handlers.CallbackAdapter;
import app.handlers.FontSizeAction;
import app.handlers.TranslateAction;
import app.handlers2.ErrorLogger;
import app.handlers2.PageActionConsumer;
import app.issue.Article;
import app.issue.Issue;
import app.home3.CollectionsMapper;
import app.menu.CollectionSaveItem;
import app.menu.StorageItem;
import app.menu.StorageItemAdapter;
import navigation.PageController;
import navigation.RouterFragmentProvider;
import app.pageview.PageViewAction;
import app.presenter.BasePresenter;
import app.provider.CollectionsCache;
import app.reading.comments.ThreadsOrPageSetConsumer;
import app.registry.SubscriptionRegistry;
import app.access.NetworkUtils;
import app.sharing.SharingHelper;
import social.gift.ArticleItem;
import social.gift.ArticleMenuAction;
import social.gift.ReadLaterKt;
import social.gift.ReaderTag;
import app.textview.TextViewAction;
import app.ui.SafePopupWindow;
import app.util.DeviceUtils;

import androidx.appcompat.view.ContextThemeWrapper;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.CallbackCompletableObserver;
import io.reactivex.internal.observers.ConsumerSingleObserver;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceReachability;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.dravino.android.view.CreatePageSetContextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

final public class SmartPopupWindow
  extends SafePopupWindow
  implements ArticleActionsView, ServiceReachability.ReachabilityListener
{
  public static final int DEFAULT_FLAG = 0;

  public Issue issue;
  public Service service;

  /**
   * Collections JSON handed on to CollectionEditDialog and PageSetCollectionLoader.
   */
  public JsonElement collectionsJson;

  /**
   * The save-to-collection item from the latest showMenu call with bookmarks enabled; each such
   * call replaces it.
   */
  public CollectionSaveItem saveItem;

  /**
   * ReaderTag entries built by parseCollections; openCollectionDialog takes tag ids from here when
   * the item carries no tags.
   */
  public ArrayList articles;

  /**
   * Holds subscriptions started by showMenu and openCollectionDialog, and is passed to each
   * VoteControl.
   */
  public CompositeDisposable disposables;

  /**
   * Not set in the constructor body; showMenu dereferences it whenever it fetches collections.
   */
  public CollectionsCache settingsHelper;

  /**
   * Set by setListener and cleared by destroy; onArticleClicked and the settings-only menu call it
   * with no null check.
   */
  public BasePresenter presenter;

  /**
   * When attachView has set it, showMenu places the popup from this view's screen location instead
   * of the x and y arguments.
   */
  public View anchorView;

  public SimpleDateFormat dateFormat;

  /**
   * Source of the bookmark flags pageSetsEnabled and collectionsEnabled; like settingsHelper, it
   * is not set in the constructor body.
   */
  public AppConfig config;

  public ReadingMode owner;

  /**
   * Feature switches that decide which items showMenu builds; the constructor guarantees it is
   * non-null.
   */
  public ActionsConfig options;

  /**
   * A separate themed wrapper from the one given to super, used for resources, dialogs, views and
   * activity lookup.
   */
  public final ContextThemeWrapper themedContext;

  /**
   * Holds actions that wait for login (queued share and save) until they are run or removed.
   */
  public final SubscriptionRegistry scheduler;

  /** The ServicePair subscription; it outlives a dismiss, as queued actions wait for sign-in. */
  public Disposable servicePairs;

  public SmartPopupWindow(Context c, ReadingMode a, Issue i, Service s, ActionsConfig o)
  {
    super(new ContextThemeWrapper(c, R.style.Theme_Dravino_Base_DayNight));

    scheduler = new SubscriptionRegistry(6);

    // Fails fast with NullPointerException if the app container does not exist yet, before
    // injection relies on it.
    Objects.requireNonNull(AppContainer.getExistingInstance());
    Injector.component.inject(this);
    // A null config is replaced by one built from the service, so every flag check below has an
    // object to read.
    if (o == null) {
      o = new ActionsConfig(s);
    }
    options = o;
    service = s;

    themedContext = new ContextThemeWrapper(c, R.style.Theme_Dravino_Base_DayNight);
    issue = i;

    dateFormat = new SimpleDateFormat(themedContext.getString(R.string.date_format_2), Locale.getDefault());

    owner = a;

    disposables = new CompositeDisposable();

    // With outside touches and focus enabled, a tap outside the window dismisses the popup.
    setOutsideTouchable(true);
    setTouchable(true);
    setFocusable(true);
    setOnDismissListener(new PopupDismissHandler(this));

    // Bus events arrive on the main thread at a ValueConsumer bound to this window; the
    // subscription is kept in servicePairs, not in disposables.
    servicePairs = EventBus.INSTANCE.listen(ServicePair.class).observeOn(AndroidSchedulers.mainThread()).subscribe(new ValueConsumer(this, 2));
  }

  /**
   * Presenter and bus subscription are released. Then any path that calls presenter (openArticle,
   * openSettings) must not run.
   */
  @Override
  public final void destroy()
  {
    presenter = null;
    servicePairs.dispose();
  }

  @Override
  public final void attachView(View view)
  {
    anchorView = view;
  }

  @Override
  public final void setListener(BasePresenter basePresenter)
  {
    presenter = basePresenter;
  }

  @Override
  public final void showArticleOptions(Article article, ArticleMenuAction thread)
  {
    // The thread view gets a light theme layered over the popup's themed context.
    CommentsThreadView view = new CommentsThreadView(new ContextThemeWrapper(themedContext, R.style.Theme_Dravino_Light_DarkActionBar), null);
    setContentView(view);
    view.setListener(new CommentsThreadView.Listener()
    {
      @Override
      public final void onLoginClicked()
      {
        AppContainer.getExistingInstance().getNavigationController().openLogin(SmartPopupWindow.this.themedContext);
      }

      @Override
      public final void onArticleClicked(Article selected)
      {
        // Throws NullPointerException if destroy has cleared presenter or setListener was never
        // called.
        SmartPopupWindow.this.presenter.openArticle(selected.getHeadline(), selected.page.number);
      }

      @Override
      public final void dismiss()
      {
        SmartPopupWindow.this.dismiss();
      }
    });
    // On tablets the width is 700 dp in pixels, capped at the shorter display side; with density 2
    // on a 1200x1920 display, min(1400, 1200) gives 1200.
    if (DeviceUtils.isTablet()) {
      Point point = DeviceUtils.getDisplaySize(themedContext);
      int min = Math.min(point.x, point.y);
      setWidth(Math.min((int)(700 * DeviceUtils.density), min));
      setHeight(-2);
    } else {
      setWidth(-1);
      setHeight(-1);
    }
    // The popup becomes visible before the view gets its service, article and load, so the threads
    // arrive in a view already on screen.
    showAtLocation(PageController.getActivity(themedContext).<View>findViewById(android.R.id.content), 17, 0, 0);
    // The view receives the same service and article that loadThreads is then given.
    Service currentService = view.service = service;
    view.article = article;
    view.commentInput.listener = view.inputListener;
    CompositeDisposable viewDisposables = view.disposables;
    // Results come back on the main thread to ThreadsOrPageSetConsumer and errors go to
    // CommentsCallback; the view's own disposables hold the observer, not this popup's.
    Single threads = view.repository.loadThreads(currentService, article).observeOn(AndroidSchedulers.mainThread());
    ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new ThreadsOrPageSetConsumer(view, thread, 0), new CommentsCallback(view, 2));
    threads.subscribe(observer);
    viewDisposables.add(observer);
  }

  /**
   * Builds action items from options and arguments, then shows them as a page-set context view or
   * a plain list, or opens settings directly when settings is the only item. It also starts
   * collection and social-count loads. The x and y arguments position the popup only when no
   * anchor view is attached.
   */
  public final void showMenu(final Article article, final ArticleItem storeItem, boolean byLongPress, boolean showOverflowOption, boolean includeShareItem, int x, int y, final int selection, boolean allowMultiselection, boolean fontSizeAllowed, boolean allowTranslate)
  {
    Activity a = PageController.getActivity(themedContext);
    // Nothing is built or loaded when the activity is gone or finishing.
    if ((a == null) || (a.isFinishing())) {
      return;
    }
    Context c = themedContext;
    Resources r = c.getResources();

    // The asynchronous collection load below receives this same list, so it can act on the items
    // after the menu is shown.
    ArrayList items = new ArrayList();
    if (article != null) {
      // Online, the article's collections and all collections are zipped through
      // CollectionsMapper; on completion SavedPagesUpdateRunnable runs on the main thread with the
      // article, item list and resources.
      if (NetworkUtils.isOnline()) {
        CompositeDisposable d = disposables;
        Single s = Single.zip(settingsHelper.getArticleCollections(service, article.getHeadline()), settingsHelper.getCollections(service), new CollectionsMapper(this));
        Completable completable = Completable.fromSingle(s).observeOn(AndroidSchedulers.mainThread());
        CallbackCompletableObserver observer = new CallbackCompletableObserver(ErrorLogger.defaultInstance, new SavedPagesUpdateRunnable(this, article, items, r));
        completable.subscribe(observer);
        d.add(observer);
      }
      else if (CollectionsCache.isCacheFresh("collections_cache", 0L))
      {
        CompositeDisposable d = disposables;
        Single s = settingsHelper.getCollections(service);
        ConsumerSingleObserver observer = new ConsumerSingleObserver<>(new CommentsCallback(this, 1), ErrorLogger.defaultInstance);
        s.subscribe(observer);
        d.add(observer);
      }
    }
    if ((options.pageViewingEnabled) && (article != null))
    {
      StorageItem i = new StorageItem(0, R.drawable.ic_pageview, r.getString(R.string.page_view), null, new PageViewAction(this, article));

      // Offline, page view is enabled only if the store already holds the article's issue.
      i.enabled = (NetworkUtils.isOnline() || (AppContainer.getExistingInstance().getStoreService().findIssue(article.issueInfo.getId()) != null));

      items.add(i);
    }
    if ((options.textViewEnabled) && (article != null)) {
      items.add(new StorageItem(0, R.drawable.ic_textview, r.getString(R.string.text_view), null, new TextViewAction(this, article)));
    }
    Log.v("SmartPopupWindow", "Translate config: " + options.translationEnabled + ", allow translate:" + allowTranslate);
    // Unlike the article items, translate does not check article, so showForText with isHorizontal
    // true adds it with a null article.
    if ((options.translationEnabled) && (allowTranslate)) {
      StorageItem i = new StorageItem(0, R.drawable.ic_translate_black_24dp, c.getString(R.string.translate), null, new TranslateAction(this, article));
      
      i.onlineOnly = true;
      i.enabled = NetworkUtils.isOnline();
      items.add(i);
    }
    if ((options.commentsEnabled) && (article != null))
    {
      StorageItem i = new StorageItem(0, R.drawable.ic_comment, r.getString(R.string.comments), null, new OwnerArticleSelectAction(this, article));
      
      i.onlineOnly = true;
      // Comments are enabled only when the article allows them and the device is online.
      i.enabled = ((article.isFeatureAvailable()) && (NetworkUtils.isOnline()));
      items.add(i);
    }
    if ((options.bookmarksEnabled) && (article != null))
    {
      // The Triple carries the article, store item and selected ids into the click; the popup
      // closes first, then addToCollection runs with those values.
      saveItem = new CollectionSaveItem(r.getString(R.string.save_to_collection), "", new Triple(article, storeItem, new CollectionIdSet(selection))
      {
        @Override
        public final void onAction()
        {
          SmartPopupWindow.this.dismiss();
          SmartPopupWindow.this.addToCollection((Article) first, (Set) third, (ArticleItem) second);
        }
      });
      saveItem.setChecked(article.hasIds());
      saveItem.onlineOnly = true;
      saveItem.enabled = NetworkUtils.isOnline();
      items.add(saveItem);
    }
    // Listen appears only in long-press menus; when offline listening is available it is neither
    // online-only nor disabled offline.
    if ((options.soundEnabled) && (byLongPress))
    {
      StorageItem i = new StorageItem(0, R.drawable.ic_volume_up_black_24dp, r.getString(R.string.btn_listen), null, new UpgradeOrReadAction(this, article));
      
      i.onlineOnly = (!AppContainer.getExistingInstance().getUserSettings().isOfflineListeningAvailable());
      i.enabled = (NetworkUtils.isOnline() || AppContainer.getExistingInstance().getUserSettings().isOfflineListeningAvailable());
      items.add(i);
    }
    // With no article, share is added only when page sets are enabled in config.
    if ((options.sharingEnabled) && (includeShareItem) && ((article != null) || (config.bookmarks.pageSetsEnabled)))
    {
      StorageItem i = new StorageItem(R.drawable.ic_share_black_24dp, r.getString(R.string.btn_share), new Triple(article, storeItem, new ShareIdSet(selection))
      {
        @Override
        public final void onAction()
        {
          SmartPopupWindow.this.dismiss();
          SmartPopupWindow.this.share(this);
        }
      });
      i.onlineOnly = true;
      i.enabled = NetworkUtils.isOnline();
      items.add(i);
    }
    if ((options.printingEnabled) && (article != null)) {
      items.add(new StorageItem(0, R.drawable.ic_copy, r.getString(R.string.menu_copy), null, new CopyAction(this, article)));
    }
    if ((options.fontSizeEnabled) && (fontSizeAllowed)) {
      items.add(new StorageItem(0, R.drawable.am_font, r.getString(R.string.btn_font_size), null, new FontSizeAction(this, 8)));
    }
    if ((article != null) && (options.voteEnabled)) {
      items.add(new VoteItem(article));
    }
    if (showOverflowOption) {
      items.add(new StorageItem(0, R.drawable.ic_settings_black_24dp, r.getString(R.string.main_settings), null, new CallbackAdapter(this)));
    }
    Activity activity = PageController.getActivity(themedContext);
    // The menu appears when there are items, or with no items when bookmarks and page sets are
    // both on and the page-set view is used.
    if ((activity != null) && (!activity.isFinishing()) && ((!items.isEmpty()) || ((options.bookmarksEnabled) && (config.bookmarks.pageSetsEnabled))))
    {
      // Settings as the only item skips the popup. For example, applyConfig(x, y, s, true, false,
      // false) with sound off in options adds only settings, because its fourth argument becomes
      // showOverflowOption.
      if ((items.size() == 1) && (((StorageItem) items.get(0)).iconRes == R.drawable.ic_settings_black_24dp))
      {
        presenter.openSettings();
      }
      else
      {
        if ((options.bookmarksEnabled) && (config.bookmarks.pageSetsEnabled))
        {
          // The page-set view allows multiselection only when the caller allows it and collections
          // are enabled.
          CreatePageSetContextView courierHeaderView = new CreatePageSetContextView(themedContext, items, issue, selection, storeItem, new PopupListener(this), service, (allowMultiselection) && (config.bookmarks.collectionsEnabled));
          setContentView(courierHeaderView);
        }
        else
        {
          ListView list = new ListView(themedContext);
          list.setContentDescription(themedContext.getString(R.string.text_view_feed_tools_more_list_view_content_description));
          list.setAdapter(new StorageItemAdapter(themedContext, items));
          setContentView(list);
        }
        // Width is 320 dp in pixels; density 3 gives 960.
        int w = (int)(320.0F * DeviceUtils.density);
        setWidth(w);
        setHeight(-2);
        // With an anchor, its on-screen coordinates are the offsets; otherwise the left edge is x
        // minus half the width, so x = 540 with w = 960 gives 60.
        if (anchorView != null)
        {
          int[] loc = new int[2];
          anchorView.getLocationOnScreen(loc);
          showAtLocation(anchorView, 8388659, loc[0], loc[1]);
        }
        else
        {
          showAtLocation(PageController.getActivity(themedContext).<View>findViewById(android.R.id.content), 0, x - w / 2, y);
        }
      }
    }
    // This runs after the early activity check whether or not a menu was shown. The response maps
    // through VoteCountsFunction, PageActionConsumer runs with the article id on success, and
    // ArrayResultConsumer.arrayHandler takes the result.
    if ((article != null) && (NetworkUtils.isOnline())) {
      CompositeDisposable d = disposables;
      String articleId = article.getHeadline();
      ApiRequest request = new ApiRequest(service, "social/get");
      request.addParam("id", articleId);
      Single response = request.execute();
      Single mapped = response.map(VoteCountsFunction.INSTANCE);
      Single socialInfo = mapped.doOnSuccess(new PageActionConsumer(articleId, 1));
      ConsumerSingleObserver observer = new ConsumerSingleObserver<>(ArrayResultConsumer.arrayHandler, ErrorLogger.defaultInstance);
      socialInfo.subscribe(observer);
      d.add(observer);
    }
  }

  @Override
  public final void onUrlLoaded(String url) {
    // Every call throws; this popup does not take URL-loaded content.
    throw new RuntimeException("User Html based SmartPopup implementation");
  }

  @Override
  public final void showShareDialog(Article article, ArticleItem storeItem, int x, int y, int selection)
  {
    // Fixed arguments: long press, no settings item, share included and multiselection allowed;
    // font size needs an article, and translate needs an article with issue info.
    showMenu(article, storeItem, true, false, true, x, y, selection, true, article != null, article != null && article.issueInfo != null);
  }

  public final void showForText(boolean isHorizontal)
  {
    // With no article and byLongPress false, only translate (when isHorizontal is true) and font
    // size can appear.
    showMenu(null, null, false, false, false, 0, 0, 0, false, true, isHorizontal);
  }

  @Override
  public final void applyConfig(int x, int y, int selection, boolean showSound, boolean showSettings, boolean showShareItem)
  {
    // Arguments shift position: showSound becomes showOverflowOption, showSettings becomes
    // includeShareItem, and showShareItem becomes allowMultiselection.
    showMenu(null, null, true, showSound, showSettings, x, y, selection, showShareItem, false, false);
  }

  @Override
  public final ActionsConfig getActionsConfig() {
    return options;
  }

  /** The popup shows no busy state; the menu stays usable while work runs. */
  @Override
  public final void setBusy(boolean busy) {
  }

  @Override
  public final void refresh()
  {

  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    // For the login request opened by openCollectionDialog with code 20004, a result code of 0
    // removes the pending ServicePair.class entry from the scheduler. For 30001 with a data URI
    // while the thread view is shown, the image is attached to its comment input.
    if (requestCode == 20004)
    {
      if (resultCode == 0) {
        SubscriptionRegistry p = scheduler;
        Objects.requireNonNull(p);
        ((Map) p.pending).remove(ServicePair.class);
      }
    }
    else if ((requestCode == 30001) && (data != null) && (data.getData() != null) && ((getContentView() instanceof CommentsThreadView)))
    {
      ((CommentsThreadView) getContentView()).commentInput.attachImage(data.getData());
    }
  }

  @Override
  public final void accept(List<? extends Service> b)
  {
    List categories = (List) b;
  }

  /**
   * A registered page-set item shares its page set directly. Otherwise the pages are bookmarked if
   * the service allows downloads; if not, the share is queued and login opens.
   */
  public final void share(Triple params)
  {
    ArticleItem comments = (ArticleItem) params.second;
    Article a = (Article) params.first;
    Set s = (Set) params.third;
    if ((comments == null) || (comments.service == null) || 
      (!comments.service.isRegisteredUser()))
    {
      if (ArticleJsonBuilder.isDownloadAllowed(service))
      {
        // With no article, the popup's own issue is used.
        Issue i = a != null ? a.issueInfo : issue;
        SharingHelper.bookmarkPages(PageController.getActivity(themedContext), service, a, i, s);
      }
      else
      {
        scheduler.register(new PendingShareAction(this, params, 0));
        AppContainer.getExistingInstance().getNavigationController().openLogin(themedContext);
      }
    }
    else
    {
      SharingHelper.bookmarkPageSet(PageController.getActivity(themedContext), comments);
      return;
    }
  }

  public final void addToCollection(Article article, Set<Integer> selection, ArticleItem data)
  {
    // Always passes open as true, so a needed login is started right away.
    openCollectionDialog(article, selection, data, Boolean.valueOf(true));
  }

  public final void openCollectionDialog(Article article, Set<Integer> selection, ArticleItem a2, Boolean open)
  {
    Set<String> itemIds = null;
    Service itemService;
    // Login is needed only when the item's service is not a registered user and the service allows
    // neither offline reading nor downloads; the save is then queued for after sign-in.
    if (((a2 == null) || ((itemService = a2.service) == null) || (!itemService.isRegisteredUser()))
      && (!ReadLaterKt.canReadOffline(service)) && (!ArticleJsonBuilder.isDownloadAllowed(service)))
    {
      scheduler.register(new PendingSaveAction(this, article, selection, a2));

      if (open.booleanValue()) {
        PageController navigation = AppContainer.getExistingInstance().getNavigationController();
        RouterFragmentProvider router = PageController.routers.find(themedContext);
        // The login result goes to the router's primary fragment when a router is found for the
        // context, else null is passed; onActivityResult handles code 20004.
        navigation.openLoginForResult(router != null ? router.getPrimaryFragment() : null, null, 20004);
      }
      return;
    }
    // Tag ids come from the item's tags when present, else from articles, else stay null.
    if (config.bookmarks.collectionsEnabled) {
      Set<ReaderTag> tags;
      if ((a2 != null) && ((tags = a2.tags) != null))
      {
        itemIds = getTagIds(tags);
      }
      else if (articles != null) {
        itemIds = getTagIds(articles);
      }
      if (themedContext != null)
      {
        Dialog d;

        // An article edits its own collections by its articleIds; without one,
        // PageSetCollectionLoader gets a copy of the selection, so later changes to the caller's
        // set do not reach it.
        if (article != null)
          d = new CollectionEditDialog(themedContext, service, collectionsJson, article.articleIds, article);
        else {
          CollectionEditDialog dialog = new CollectionEditDialog(themedContext, service, itemIds);
          dialog.repository = new PageSetCollectionLoader(service, issue, new HashSet<>(selection), a2, collectionsJson, itemIds);
          d = dialog;
        }
        d.show();
      }
    } else if (article != null) {
      // With collections off, an article goes to read-later and BookmarkResultConsumer receives
      // the article on completion; with no article nothing happens.
      disposables.add(ReadLaterKt.addToReadLater(service, article, new PostArticleEventAction(article)).toSingleDefault(article).subscribe(BookmarkResultConsumer.INSTANCE, ErrorHandler.alternateInstance));
    }
  }

  public final Set<String> getTagIds(Collection<ReaderTag> categories)
  {
    // Duplicate ids collapse, so tags with ids a, b, a give {a, b}; a null entry throws
    // NullPointerException.
    HashSet<String> result = new HashSet<>(categories.size());

    for (Object object : categories) {
      ReaderTag category = (ReaderTag)object;
      result.add(category.id);
    }
    return result;
  }

  public final void parseCollections(JsonArray collections, JsonElement categoryIds)
  {
    // categoryIds must be a JSON array of objects with string id and name fields; Gson throws
    // otherwise.
    JsonArray categoriesArray = categoryIds.getAsJsonArray();

    Map categoryToId = new HashMap();

    for (int i = 0; i < categoriesArray.size(); i++) {
      JsonObject categoryObject = categoriesArray.get(i).getAsJsonObject();

      // A later entry with the same id overwrites the earlier name.
      categoryToId.put(categoryObject.get("id").getAsString(), categoryObject.get("name").getAsString());
    }

    // The list is reused and cleared, so a second parse replaces the earlier entries rather than
    // appending to them.
    if (articles == null)
      articles = new ArrayList();
    else {
      articles.clear();
    }

    for (int i = 0; i < collections.size(); i++) {
      ReaderTag categoryInfo = new ReaderTag(collections.get(i).getAsJsonObject());

      // A collection whose id is absent from categoryIds gets a null name.
      categoryInfo.name = ((String)categoryToId.get(categoryInfo.id));
      articles.add(categoryInfo);
    }
  }

  /**
   * Rebuilds the popup's collection list once collections arrived (offline from the cache, with
   * no article collections known): the same parsing as parseCollections.
   */
  public final void updateCollections(JsonArray collections, JsonElement categoryIds)
  {
    parseCollections(collections, categoryIds);
  }

  /**
   * Menu item that uses the article_vote_control layout, with a click handler bound to the
   * article.
   */
  public final class VoteItem extends StorageItem
  {
    /**
     * Exposes the enclosing popup so VoteClickHandler can reach its disposables.
     */
    final SmartPopupWindow outer = SmartPopupWindow.this;

    public VoteItem(Article paramArticle)
    {
      type = 0;
      layoutRes = R.layout.article_vote_control;
      colorRes = R.color.colorSecondary;
      clickListener = new VoteClickHandler(this, paramArticle);
    }
  }
}
