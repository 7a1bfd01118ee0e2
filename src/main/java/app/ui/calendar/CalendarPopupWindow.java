/*
 * Shows a focusable, transparent popup that holds a CalendarView sized for a phone or a tablet.
 * bindModel ties it to an IssuesViewModel: the issues stream, observed on the main thread, fills
 * the calendar on success and starts loading all issues when idle. Picking a date dismisses the
 * popup, stores the date on the model, then either calls the given callback or opens the
 * publication through the router. The expected order is construct, bindModel, then showAsDropDown.
 */
package app.ui.calendar;

import app.di.AppContainer;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.access.Resource;
import app.catalog.loader.IndexedSideEffectConsumer;
import app.catalog2.LatestIssuesRepository;
import device.DeviceUtils;
import app.issues.IssuesViewModel;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.CalendarView;

import java.util.Date;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

/**
 * Popup holding a CalendarView for picking an issue date. Subscriptions made in bindModel are
 * added to disposables, which dismiss clears.
 */
public final class CalendarPopupWindow extends PopupWindow {

    public static final int DEFAULT_MODE = 0;

    public final RouterFragment router;
    public final io.reactivex.disposables.CompositeDisposable disposables;
    public final CalendarView calendarView;
    public final Function1<Date, Unit> onDateSelected;

    public CalendarPopupWindow(Context context, RouterFragment router, Function1<? super Date, Unit> onDateSelected) {
        super(context);
        this.router = router;
        this.onDateSelected = (Function1<Date, Unit>) onDateSelected;
        disposables = new io.reactivex.disposables.CompositeDisposable();
        calendarView = new CalendarView(context, null);
        setContentView(calendarView);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Tablets get a fixed width of 400 density-scaled units, e.g. 800 pixels at density 2.0.
        // Phones wrap the calendar's content.
        setWidth(DeviceUtils.isTablet() ? (int) (400 * DeviceUtils.density) : WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public final void bindModel(final IssuesViewModel model) {
        // Shows loaded issues in the calendar; in the idle state starts loading them
        final class ResultObserver extends Lambda implements Function1 {

            ResultObserver() {
                super(1);
            }

            @Override
            public final Object invoke(Object it) {
                Resource result = (Resource) it;
                if (result instanceof Resource.Success) {
                    // The calendar is given model.selectedDate, which each pick overwrites. Later
                    // results therefore use the last picked date.
                    calendarView.setData(model.selectedDate, (List) result.getData(), "", false);
                    calendarView.refresh();
                } else if (result instanceof Resource.Idle) {
                    Service service = model.service;
                    if (service != null) {
                        LatestIssuesRepository repository = model.repository;
                        String productId = model.publicationId;
                        repository.loadAllIssues(new Pair<>(service, productId));
                    }
                }
                return Unit.INSTANCE;
            }
        }

        final Function1 resultObserver = new ResultObserver();

        // Each call adds another subscription and replaces the calendar listener. Calling
        // bindModel twice before a dismiss leaves two subscriptions feeding the same calendar.
        // After dismiss clears them, updates stop until bindModel runs again.
        disposables.add(model.issues
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new IndexedSideEffectConsumer(resultObserver, 5)));

        calendarView.setListener(new CalendarView.Listener() {
            @Override
            public final void onDateSelected(Date date) {
                // Dismiss runs first, and it also clears the issues subscription, so no further
                // results reach the calendar after a pick.
                dismiss();

                model.selectedDate = date;

                // The callback wins over the router. With neither one, a pick only dismisses the
                // popup and records the date.
                if (onDateSelected != null) {
                    onDateSelected.invoke(date);
                } else if (router != null) {
                    AppContainer.getExistingInstance().getNavigationController().openPublication(router, model.publicationId, date);
                }
            }

            // Returns false without a current service. Otherwise it returns whatever loadAllIssues
            // gives for the service and publication id.
            @Override
            public final boolean hasIssues() {
                Service service = model.service;
                if (service == null) {
                    return false;
                }
                return model.repository.loadAllIssues(new Pair<>(service, model.publicationId));
            }
        });
    }

    @Override
    public final void dismiss() {
        super.dismiss();
        // clear disposes every subscription but keeps the container usable, so a later bindModel
        // can add new ones.
        this.disposables.clear();
    }

    // Centered on phones; on tablets placed at the anchor's position on screen
    @Override
    public final void showAsDropDown(View anchor) {
        Intrinsics.checkNotNullParameter(anchor, "anchor");
        if (!DeviceUtils.isTablet()) {
            this.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        } else {
            int[] location = new int[2];
            // location receives the anchor's left and top in screen pixels. An anchor at (120,
            // 300) puts the popup's top-left corner there, over the anchor rather than below it.
            anchor.getLocationOnScreen(location);
            this.showAtLocation(anchor, Gravity.START | Gravity.TOP, location[0], location[1]);
        }

    }
}
