/*
 * Bound one-argument function that reacts to a data-provider event by making the event's presenter
 * the view model's current provider and wiring the view model to it. It picks a reading context
 * from the presenter's type, emits it as an effect, and emits a fresh timeline state. It then
 * subscribes to the presenter's bitmap, action and issue subjects. Each subscription goes into the
 * view model's disposables, so onCleared disposes them. The action and issue streams are observed
 * on the Android main thread.
 */
package app.player;

import java.util.Objects;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import analytics3.FunctionConsumer;
import ql.DataProviderEvent;
import reader.state.ReadingContext;
import app.access.DialogResultConsumer;
import wl.BasePresenter;
import wl.HomeFeedPresenter;
import wl.IssuePresenter;

public final class DataProviderEventHandler extends FunctionReference implements Function1 {
   public DataProviderEventHandler(Object receiver) {
      super(1, receiver, RadioViewModel.class, "processDataProviderEvent", "processDataProviderEvent(Lcom/evsanor/dravino/android/radio/events/DataProviderEvent;)V", 0);
   }

   @Override
   public final Object invoke(Object o) {
      DataProviderEvent event = (DataProviderEvent)o;
      // The bound receiver given to the constructor must be a RadioViewModel, or this cast fails.
      RadioViewModel viewModel = (RadioViewModel)this.receiver;
      Objects.requireNonNull(viewModel);
      BasePresenter provider = event.provider;
      viewModel.provider = provider;
      if (provider != null) {
         // The presenter gets the view model as its scheduler before any of the subscriptions
         // below are made.
         provider.scheduler = viewModel;
      }

      // IssuePresenter is tested first, then HomeFeedPresenter; any other presenter, including
      // null, yields SINGLE_ARTICLE.
      ReadingContext readingContext = provider instanceof IssuePresenter ? ReadingContext.ISSUE
            : provider instanceof HomeFeedPresenter ? ReadingContext.HOME_FEED : ReadingContext.SINGLE_ARTICLE;
      viewModel.emitEffect(new ReaderEvent.RadioTypeDetected(readingContext));
      viewModel.emitState(new PlayerState.TimelineState());
      // viewModel.provider is read again before each subscription; a null provider skips all
      // three.
      BasePresenter bitmapProvider = viewModel.provider;
      if (bitmapProvider != null) {
         DialogResultConsumer consumer = new DialogResultConsumer(viewModel, 2);
         Disposable disposable = bitmapProvider.bitmapSubject.subscribe(consumer);
         viewModel.disposables.add(disposable);
      }

      BasePresenter actionProvider = viewModel.provider;
      if (actionProvider != null) {
         ProviderUpdateConsumer consumer = new ProviderUpdateConsumer(viewModel, actionProvider, 0);
         Disposable disposable = actionProvider.actionSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(consumer);
         viewModel.disposables.add(disposable);
      }

      BasePresenter issueProvider = viewModel.provider;
      if (issueProvider != null) {
         ServiceMapper onNext = new ServiceMapper(viewModel, 0);
         SectionsErrorHandler errorHandler = new SectionsErrorHandler(viewModel);
         FunctionConsumer onError = new FunctionConsumer(errorHandler, 6);
         // Errors on the issue stream go through FunctionConsumer to SectionsErrorHandler, which
         // rebuilds the sections and emits RadioIdle; the completion and subscription callbacks do
         // nothing.
         Disposable disposable = issueProvider.issueSubject.observeOn(AndroidSchedulers.mainThread()).subscribe(onNext, onError, Functions.EMPTY_ACTION, Functions.emptyConsumer());
         viewModel.disposables.add(disposable);
      }

      return Unit.INSTANCE;
   }
}
