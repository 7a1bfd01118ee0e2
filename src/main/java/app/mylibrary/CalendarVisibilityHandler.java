/*
 * Runs when the calendar's visibility flag changes and always shows or hides the calendar view to
 * match it. When the flag is true and the item's newspaper has issue dates, it first connects the
 * calendar to the view model. It takes the dates stream keyed by the item's service and cid,
 * replaces any earlier subscription, and subscribes so that CalendarObserver receives the dates on
 * the main thread. A CalendarSelectionListener with the same key handles date selection.
 */
package app.mylibrary;

import android.view.View;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.CalendarView;

import analytics3.ReactiveConsumer;
import issues.CalendarObserver;
import issues.CalendarSelectionListener;
import issues.IssueViewHolder;
import java.util.Objects;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CalendarVisibilityHandler extends Lambda implements Function1 {

    public final IssueViewHolder viewModel;
    public final CalendarView calendarView;

    @Override
    public final Object invoke(Object visibility) {
        Boolean visible = (Boolean)visibility;
        // A null flag throws here, so the view is left as it was.
        Intrinsics.checkNotNull(visible);
        if (visible) {
            IssueViewHolder viewModel = this.viewModel;
            CalendarView view = this.calendarView;
            Objects.requireNonNull(viewModel);
            Intrinsics.checkNotNullParameter(view, "view");
            // Without a newspaper or its issue dates there is nothing to load, so only the
            // visibility change below is applied.
            if (viewModel.getItem().newspaper != null && viewModel.getItem().newspaper.issueDates != null) {
                Service service = viewModel.getItem().service;
                String subscription = viewModel.getItem().cid;
                Pair result = new Pair<>(service, subscription);
                // The stream for this key is taken before null is stored under the same key, so
                // the put does not affect the stream already obtained.
                io.reactivex.Observable dates = viewModel.calendarDates.observe(result);
                viewModel.calendarDates.put(result, null);
                // Disposing the previous subscription keeps one calendar subscription alive at a
                // time, so reopening the calendar does not stack observers.
                io.reactivex.disposables.Disposable timer = viewModel.calendarDisposable;
                if (timer != null) {
                    timer.dispose();
                    viewModel.calendarDisposable = null;
                }

                // The dates are loaded on the io scheduler and delivered on the Android main
                // thread, where the view can be updated.
                io.reactivex.Observable observed = dates.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                CalendarObserver calendarObserver = new CalendarObserver(view, viewModel);
                viewModel.calendarDisposable = observed
                        .subscribe(new ReactiveConsumer(calendarObserver, 9));
                view.setListener(new CalendarSelectionListener(viewModel, result));
            }
        }
        // GONE also removes the calendar from layout instead of only hiding it.
        this.calendarView.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
        return Unit.INSTANCE;
    }

    public CalendarVisibilityHandler(IssueViewHolder viewModel, CalendarView view) {
        super(1);
        this.viewModel = viewModel;
        this.calendarView = view;
    }
}
