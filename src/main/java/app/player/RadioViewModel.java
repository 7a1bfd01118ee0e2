/*
 * View model for the radio player. The handler classes update its presenter and playback fields.
 * It offers three channels as flows, for reader effects, player states, and position/remaining
 * progress. It lazily reads transport controls and other values from the media browser connection.
 * Handlers publish through emitState and emitEffect. buildSections rebuilds the section list from
 * the presenter. onEvent can stop playback and ask for an issue purchase. onCleared tears down
 * subscriptions, the connection, the reading timer and the presenter's state.
 */
package app.player;

import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.text.TextUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import app.automedia.MediaBrowserConnection;
import app.menu.StorageItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import app.issue.Article;
import app.issue.Issue;
import po.Sender;
import reader.state.ArticleInfo;
import reader.state.ArticleSection;
import reader.state.IssueBuyingRequest;
import pdf.source.PdfProvider;
import wl.BasePresenter;

public final class RadioViewModel extends ViewModel implements PlayerEventFilter {
   /**
    * StorageItem rows built by buildSections; null when there is no presenter or the presenter has
    * no sections.
    */
   public ArrayList sections;
   public app.issue2.Issue playbackController;
   public PdfProvider sectionStream;
   /**
    * Set by DataProviderEventHandler; the other members read it again each time and treat null as
    * having no presenter.
    */
   public BasePresenter provider;
   /**
    * Written by DurationChangedHandler and 0 until then; RadioProgressHandler reads 0 as an
    * unknown duration.
    */
   public int durationSeconds;
   /**
    * Set to true by RadioInitHandler and updated by PlaybackStateHandler for playing and paused
    * states.
    */
   public boolean playing;
   /**
    * Article info from the latest transition seen by ProviderUpdateConsumer.
    */
   public ArticleInfo currentIssue;
   public final MediaBrowserConnection connection;
   public final ServiceManager serviceManager;
   public final evlenix.ReadingTimer readingMapHelper;
   /**
    * Each Lazy computes its value once, on first access, and keeps that first value, even a null
    * one.
    */
   public final Lazy transportControlsLazy;
   public final Lazy serviceInfoLazy;
   public final Lazy sessionTokenLazy;
   public final Lazy mediaSessionLazy;
   public final Channel effects;
   public final Flow effectsFlow;
   public final Channel states;
   public final Flow stateFlow;
   public final Channel progress;
   public final Flow progressFlow;
   /**
    * -1 means no section has been seen yet; ProviderUpdateConsumer compares it with the
    * presenter's index.
    */
   public int selectedIndex;
   /**
    * Holds the presenter subscriptions made by DataProviderEventHandler; onCleared disposes them.
    */
   public final CompositeDisposable disposables;
   public final MediaChildrenCallback childrenCallback;

   public RadioViewModel(MediaBrowserConnection serviceConnection, ServiceManager serviceManager, evlenix.ReadingTimer readingMapHelper) {
      super();
      this.connection = serviceConnection;
      this.serviceManager = serviceManager;
      this.readingMapHelper = readingMapHelper;
      this.transportControlsLazy = LazyKt.lazy(new TransportControlsProvider(this));
      this.serviceInfoLazy = LazyKt.lazy(new ServiceInfoProvider(this));
      this.sessionTokenLazy = LazyKt.lazy(new SessionTokenProvider(this));
      this.mediaSessionLazy = LazyKt.lazy(new MediaSessionProvider(this));
      // Capacity -1 is the coroutines library's CONFLATED value, so each channel keeps only the
      // latest element not yet received. receiveAsFlow hands each element to a single collector.
      Channel effectsChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
      this.effects = effectsChannel;
      this.effectsFlow = FlowKt.receiveAsFlow(effectsChannel);
      Channel statesChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
      this.states = statesChannel;
      this.stateFlow = FlowKt.receiveAsFlow(statesChannel);
      Channel progressChannel = ChannelKt.Channel(-1, BufferOverflow.SUSPEND, null);
      this.progress = progressChannel;
      this.progressFlow = FlowKt.receiveAsFlow(progressChannel);
      this.selectedIndex = -1;
      this.disposables = new CompositeDisposable();
      this.childrenCallback = new MediaChildrenCallback();
   }

   public final MediaControllerCompat.TransportControls getTransportControls() {
      return (MediaControllerCompat.TransportControls)this.transportControlsLazy.getValue();
   }

   /**
    * Builds one row per presenter section: the section name, the article count as text, and a
    * selected flag when the row's index equals the presenter's current index. Sections A and B
    * with index 1, where A holds 4 articles, give ("A","4",false) and then B marked selected. A
    * null article list gives the text "null".
    */
   public final void buildSections() {
      BasePresenter provider = this.provider;
      ArrayList list = null;
      if (provider != null) {
         Iterable iterable = provider.getSections();
         if (iterable != null) {
            // The initial capacity is the collection's size, or 10 when the iterable is not a
            // collection.
            list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            int index = 0;
            for (Object item : iterable) {
               int nextIndex = index + 1;
               // A negative index means the counter overflowed past Integer.MAX_VALUE.
               if (index < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               String sectionName = ((ArticleSection)item).sectionName;
               BasePresenter current = this.provider;
               List<ArticleInfo> articles;
               if (current != null) {
                  articles = current.getSectionArticles(index);
               } else {
                  articles = null;
               }

               String articleCount = String.valueOf(articles != null ? Integer.valueOf(articles.size()) : null);
               BasePresenter selectedProvider = this.provider;
               boolean selected = (selectedProvider != null ? selectedProvider.getSectionIndex() : -1) == index;
               list.add(new StorageItem(0, sectionName, articleCount, selected, null));
               index = nextIndex;
            }
         }
      }

      this.sections = list;
   }

   public final void emitState(PlayerState state) {
      Sender.send(this.states, ViewModelKt.getViewModelScope(this), state);
   }

   public final void emitEffect(ReaderEvent readerEvent) {
      Sender.send(this.effects, ViewModelKt.getViewModelScope(this), readerEvent);
   }

   @Override
   public final boolean onEvent(ArticleInfo article) {
      Article content = article.article;
      if (content != null && !content.isVersionTwo()) {
         MediaControllerCompat.TransportControls controls = this.getTransportControls();
         if (controls != null) {
            controls.pause();
         }

         Service service = this.serviceManager.getDefault();
         if (service != null) {
            Object[] args = new Object[2];
            Issue issue = article.article.issueInfo;
            args[0] = issue != null ? issue.getCode() : null;
            Issue sameIssue = article.article.issueInfo;
            args[1] = sameIssue != null ? sameIssue.getDateString() : null;
            // The issue id joins code and date string; code "X" and date "Y" give "XY", and a null
            // part formats as "null".
            String issueId = String.format("%s%s", Arrays.copyOf(args, 2));
            IssueBuyingRequest request = new IssueBuyingRequest(issueId, service);
            this.emitEffect(new ReaderEvent.IssueBuyingRequired(request));
         }

         return false;
      }

      return true;
   }

   @Override
   public final void onCleared() {
      // Subscriptions are disposed first, so presenter streams stop reaching this view model
      // before the connection goes away.
      this.disposables.dispose();
      this.connection.disconnect();
      MediaBrowserConnection connection = this.connection;
      MediaChildrenCallback callback = this.childrenCallback;
      Objects.requireNonNull(connection);
      MediaBrowserCompat browser = connection.browser;
      Objects.requireNonNull(browser);
      if (TextUtils.isEmpty("parentId")) {
         throw new IllegalArgumentException("parentId is empty");
      }

      browser.unsubscribe("parentId", callback);
      // The reading timer submits its data before the presenter saves its state.
      this.readingMapHelper.submit();
      BasePresenter provider = this.provider;
      if (provider != null) {
         provider.saveState();
      }
   }

   /**
    * Supplies the connection's languageInstallRequest value for mediaSessionLazy.
    */
   public static final class MediaSessionProvider extends Lambda implements Function0 {
      public final RadioViewModel viewModel;

      public MediaSessionProvider(RadioViewModel viewModel) {
         super(0);
         this.viewModel = viewModel;
      }

      @Override
      public final Object invoke() {
         return this.viewModel.connection.languageInstallRequest;
      }
   }

   /**
    * Supplies the connection's isConnected value for serviceInfoLazy, read only once.
    */
   public static final class ServiceInfoProvider extends Lambda implements Function0 {
      public final RadioViewModel viewModel;

      public ServiceInfoProvider(RadioViewModel viewModel) {
         super(0);
         this.viewModel = viewModel;
      }

      @Override
      public final Object invoke() {
         return this.viewModel.connection.isConnected;
      }
   }

   /**
    * Supplies the connection's ttsCheck value for sessionTokenLazy.
    */
   public static final class SessionTokenProvider extends Lambda implements Function0 {
      public final RadioViewModel viewModel;

      public SessionTokenProvider(RadioViewModel viewModel) {
         super(0);
         this.viewModel = viewModel;
      }

      @Override
      public final Object invoke() {
         return this.viewModel.connection.ttsCheck;
      }
   }

   public static final class TransportControlsProvider extends Lambda implements Function0 {
      public final RadioViewModel viewModel;

      public TransportControlsProvider(RadioViewModel viewModel) {
         super(0);
         this.viewModel = viewModel;
      }

      @Override
      public final Object invoke() {
         MediaControllerCompat controller = this.viewModel.connection.controller;
         // With no controller the result is null, and getTransportControls callers check for that.
         return controller != null ? controller.getTransportControls() : null;
      }
   }
}
