package app.download;

import android.app.Activity;
import android.view.View;

import app.access.IssueInfo;
import app.account.details.FunctionConsumer;
import app.authorization.collect.ArticleConsumer;
import app.authorization.collect.IssueConsumer;
import app.di.AppContainer;
import app.events.LibraryItemState;
import app.handlers.PredicateFunction;
import app.home3.PredicateAdapter;
import app.issue2.Issue;
import app.issue2.MyLibrary;

import books.BooksRepository;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress;

import document.DocumentItem;

import wg.ArticleItem;

import strings.StringBuilders;

import io.reactivex.subjects.BehaviorSubject;

import io.reactivex.Observable;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.internal.operators.observable.ObservableFilter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

import app.events.EventBus;

public final class DownloadStateTracker {

  public int downloadedPercent;
  public final IssueInfo newspaper;
  public final BooksRepository downloadRepository;
  public final Function3<Activity, View, DownloadState, Unit> stateListener;
  /**
   * Holds a value from construction onward, so a new subscriber receives the latest state at once.
   */
  public final BehaviorSubject<DownloadState> stateChanges;

  /**
   * Only newspaper and subscription are checked for null; downloadRepository and stateListener are
   * stored as given.
   */
  public DownloadStateTracker(IssueInfo newspaper, CompositeDisposable subscription,
    BooksRepository downloadRepository,
    Function3<? super Activity, ? super View, ? super DownloadState, Unit> stateListener) {
    Intrinsics.checkNotNullParameter(newspaper, "newspaper");
    Intrinsics.checkNotNullParameter(subscription, "subscription");
    this.newspaper = newspaper;
    this.downloadRepository = downloadRepository;
    this.stateListener = (Function3<Activity, View, DownloadState, Unit>) stateListener;
    // Seeded before any subscription exists, so the first value always comes from the library
    // lookup rather than from an event.
    stateChanges = BehaviorSubject.createDefault(currentState());
    Observable itemEvents = EventBus.INSTANCE.listen(LibraryItemState.class).toObservable();
    // Matches events for this item; documents and articles by cid only
    final class ItemMatcher extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object o) {
        LibraryItemState event = (LibraryItemState) o;
        Intrinsics.checkNotNullParameter(event, "event");
        Issue item = event.item;
        // The type test looks at the event's item, not at the tracked item. With a tracked
        // newspaper of cid X and date D, an ordinary event for cid X with another date is dropped.
        // A DocumentItem event for cid X passes whatever its date.
        return !(item instanceof DocumentItem) && !(item instanceof ArticleItem)
          ? Intrinsics.areEqual(item.getCid(), DownloadStateTracker.this.newspaper.getCid())
          && Intrinsics.areEqual(event.item.getIssueDate(), DownloadStateTracker.this.newspaper.getIssueDate())
          : Intrinsics.areEqual(item.getCid(), DownloadStateTracker.this.newspaper.getCid());
      }

      public ItemMatcher() {
        super(1);
      }
    }
    var itemMatcher = new ItemMatcher();
    var itemAdapter = new PredicateFunction(itemMatcher);
    // Only events that pass ItemMatcher reach ItemUpdater.
    Observable events = new ObservableFilter<>(itemEvents, itemAdapter);
    final class ItemUpdater extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object o) {
        LibraryItemState event = (LibraryItemState) o;
        DownloadStateTracker tracker = DownloadStateTracker.this;
        // Maps the issue carried by the event itself rather than doing a new lookup, so the status
        // reflects that event's flags.
        tracker.stateChanges.onNext(tracker.toDownloadState(event.item));
        return Unit.INSTANCE;
      }

      public ItemUpdater() {
        super(1);
      }
    }
    var itemUpdater = new ItemUpdater();
    subscription.add(events.subscribe(new FunctionConsumer(itemUpdater, 15)));
    Observable issueEvents = EventBus.INSTANCE.listen(LibraryItemState.class).toObservable();
    // Same cid-and-date rule as ItemMatcher, applied to a second LibraryItemState stream through
    // PredicateAdapter.
    final class IssueMatcher extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object o) {
        LibraryItemState event = (LibraryItemState) o;
        Intrinsics.checkNotNullParameter(event, "event");
        Issue item = event.item;
        return !(item instanceof DocumentItem) && !(item instanceof ArticleItem)
          ? Intrinsics.areEqual(item.getCid(), DownloadStateTracker.this.newspaper.getCid())
          && Intrinsics.areEqual(event.item.getIssueDate(), DownloadStateTracker.this.newspaper.getIssueDate())
          : Intrinsics.areEqual(item.getCid(), DownloadStateTracker.this.newspaper.getCid());
      }

      public IssueMatcher() {
        super(1);
      }
    }
    var issueMatcher = new IssueMatcher();
    var issueAdapter = new PredicateAdapter(issueMatcher, 2);
    Observable libraryEvents = new ObservableFilter<>(issueEvents, issueAdapter);
    final class IssueUpdater extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object o) {
        LibraryItemState event = (LibraryItemState) o;
        DownloadStateTracker tracker = DownloadStateTracker.this;
        tracker.stateChanges.onNext(tracker.toDownloadState(event.item));
        return Unit.INSTANCE;
      }

      public IssueUpdater() {
        super(1);
      }
    }
    var issueUpdater = new IssueUpdater();
    subscription.add(libraryEvents.subscribe(new IssueConsumer(issueUpdater, 13)));
    Observable libChangedEvents = EventBus.INSTANCE.listen(MyLibrary.LibraryChangedEvent.class).toObservable();
    final class LibChangeUpdater extends Lambda implements Function1 {
      @Override
      public final Object invoke(Object o) {
        MyLibrary.LibraryChangedEvent event = (MyLibrary.LibraryChangedEvent) o;
        DownloadStateTracker tracker = DownloadStateTracker.this;
        // The event's content is not read; the state is rebuilt by looking this item up in the
        // library again.
        tracker.stateChanges.onNext(tracker.currentState());
        return Unit.INSTANCE;
      }

      public LibChangeUpdater() {
        super(1);
      }
    }
    var libChangedUpdater = new LibChangeUpdater();
    subscription.add(libChangedEvents.subscribe(new ArticleConsumer(libChangedUpdater, 13)));
  }

  /**
   * Tests run in this order and the first hit wins. An issue that is both expired and downloaded
   * reports Error, and one that is both downloaded and deleted reports Ready. isSample takes the
   * issue's ready flag, and is false when there is no issue.
   */
  public DownloadState toDownloadState(Issue issue) {
    DownloadState localDownloadState;
      // A lookup that finds nothing arrives here as null and is shown as Stopped.
      if (issue == null) {
          localDownloadState = new DownloadState(issue,
              NewspaperDownloadProgress.Status.Stopped, false);
      } else if (issue.expired) {
        // Expired issue
        localDownloadState = new DownloadState(issue,
            NewspaperDownloadProgress.Status.Error, false);
      } else if (issue.isDownloaded()) {
        // Downloaded issue
        localDownloadState = new DownloadState(issue,
          NewspaperDownloadProgress.Status.Ready, issue.ready);
      } else if (issue.deleted) {
        // Reached only for issues that are neither expired nor downloaded.
        localDownloadState = new DownloadState(issue,
          NewspaperDownloadProgress.Status.Stopped, issue.ready);
      } else if (issue.isDownloading()) {
        // Downloading issue
        downloadedPercent = issue.getDownloadProgress();
        // downloadedPercent has just been set from getDownloadProgress, so it matches this state
        // when the caller receives it.
        localDownloadState = new DownloadState(issue,
          NewspaperDownloadProgress.Status.Downloading,
          issue.ready);
      } else if (issue.isInCloud() || issue.isCloudAvailable()
        || (issue instanceof ArticleItem && downloadRepository != null
        && downloadRepository.contains((ArticleItem)issue))) {
        // The repository is consulted only for ArticleItem issues, after the issue's own cloud
        // flags, and only when a repository was supplied.
        localDownloadState = new DownloadState(issue,
          NewspaperDownloadProgress.Status.Cloud, issue.ready);
      } else {
        // Fall back to default Stopped state
        localDownloadState = new DownloadState(issue,
          NewspaperDownloadProgress.Status.Stopped,
          issue.ready);
      }
      return localDownloadState;
  }

  public DownloadState currentState() {
      IssueInfo newspaper = this.newspaper;
      DownloadState localDownloadState;
      if (newspaper instanceof DocumentItem) {
          // Downloadable document
          var issueId = ((DocumentItem) this.newspaper).getIssueId();
          localDownloadState = toDownloadState(
            AppContainer.getExistingInstance().getStoreService().findByIssueId(issueId));
      } else {
          if (newspaper instanceof Publication2) {
              var publicationType = ((Publication2) newspaper).publicationType;
              // A Publication2 of any other type falls through to the checks below and ends in the
              // cid-and-date lookup unless it is also an article or a book.
              if (publicationType == Publication2.PublicationType.Document) {
                  // Downloaded document
                  MyLibrary library = AppContainer.getExistingInstance().getStoreService();
                  var publication = (Publication2) this.newspaper;
                  // Returns at once. For a publication with cid 42 the lookup id is doc_id_42.
                  return toDownloadState(library.findByIssueId(
                    publication.publicationType == Publication2.PublicationType.Document
                      ? StringBuilders.create("doc_id_").append(publication.cid).toString()
                      : null));
              }
          }
          if (newspaper instanceof ArticleItem) {
              // Article item
              var issueId = ((ArticleItem) this.newspaper).getIssueId();
              localDownloadState = toDownloadState(
                AppContainer.getExistingInstance().getStoreService().findByIssueId(issueId));
          } else if (newspaper instanceof Book) {
              // Book item
              var issueId = ((Book) this.newspaper).getIssueId();
              localDownloadState = toDownloadState(
                AppContainer.getExistingInstance().getStoreService().findByIssueId(issueId));
          } else {
              // All others newspapers
              localDownloadState = toDownloadState(AppContainer.getExistingInstance().getStoreService()
                .findByIssuePrefixAndDate(this.newspaper.getCid(), this.newspaper.getIssueDate()));
          }
      }
      return localDownloadState;
  }

  /**
   * Immutable value emitted on stateChanges. equals and hashCode both use item, status and
   * isSample, so two lookups giving the same issue and flags produce equal states.
   */
  public static final class DownloadState {

    public final Issue item;

    public final NewspaperDownloadProgress.Status status;

    public final boolean isSample;

    public DownloadState(final Issue item,
      final NewspaperDownloadProgress.Status status,
      final boolean isSample) {
      Intrinsics.checkNotNullParameter(status, "status");
      this.item = item;
      this.status = status;
      this.isSample = isSample;
    }

    @Override
    public final String toString() {
      return StringBuilders.create("State(item=").append(item).append(", status=")
        .append(status).append(", isSample=").append(isSample).append(')').toString();
    }

    @Override
    public final boolean equals(final Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof DownloadState)) {
        return false;
      }
      DownloadState state = (DownloadState) o;
      // Null-safe, so two null items count as equal; status is then compared by reference.
      if (!Intrinsics.areEqual(item, state.item)) {
        return false;
      }
      if (status != state.status) {
        return false;
      }
      return isSample == state.isSample;
    }

    @Override
    public final int hashCode() {
      Issue item = this.item;
      // Combines as (itemHash*31 + statusHash)*31 + Boolean.hashCode(isSample). For a null item, a
      // status with hash h and isSample false, the result is h*31 + 1237.
      int itemHash = (item == null ? 0 : item.hashCode()) * 31;
      int statusHash = (status.hashCode() + itemHash) * 31;
      return Boolean.hashCode(isSample) + statusHash;
    }
  }
}
