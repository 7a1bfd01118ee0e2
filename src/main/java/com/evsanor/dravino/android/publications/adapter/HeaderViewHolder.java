/*
 * View holder for the two header rows of a publication details list: an auto-download switch and a
 * service spinner. Each bind method hooks LiveData of a PublicationViewModel to the row's views
 * through ObserverWrapper, which adapts a Kotlin Function1 to an androidx Observer, and unbind
 * takes the matching observers off again by checking the holder's view type. The auto-download
 * binding shares one BooleanRef between the switch listener and the observer that sets the switch
 * from the model.
 */
package com.evsanor.dravino.android.publications.adapter;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.appcompat.widget.SwitchCompat;

import app.access.OrderHelper;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.view.ServiceSelectionFrameLayout;

import java.util.ArrayList;
import java.util.List;

import app.session.AppSession;

import kotlin.jvm.internal.Ref;

import app.screens.AutoDownloadCheckedListener;
import app.screens.ServiceSelectedListener;

import app.publications3.PublicationViewModel;

public final class HeaderViewHolder extends HubAdapter.ViewHolder {
    /**
     * Only checks that the view is not null; the rows are wired later by the bind methods.
     */
    public HeaderViewHolder(View view) {
        super(view);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    }

    public final void bindAutoDownload(PublicationViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

        // True only while AutoDownloadObserver sets the switch from the model; the same object
        // goes to the AutoDownloadCheckedListener.
        Ref.BooleanRef suppress = new Ref.BooleanRef();
        SwitchCompat subscribeSwitch = itemView.findViewById(R.id.order_cb_subscribe);
        View progressView = itemView.findViewById(R.id.order_cb_subscribe_progress);
        // The progress view starts hidden; SubscribeTextObserver changes it once loading emits.
        progressView.setVisibility(View.GONE);

        // setup listeners
        subscribeSwitch.setOnCheckedChangeListener(new AutoDownloadCheckedListener(suppress, viewModel));

        // Each call adds two observers for this lifecycle owner; unbind clears them with
        // removeObservers.
        viewModel.subscribeEnabled.observe(lifecycleOwner, new ObserverWrapper(new AutoDownloadObserver(suppress, subscribeSwitch)));
        viewModel.loading.observe(lifecycleOwner, new ObserverWrapper(new SubscribeTextObserver(subscribeSwitch, this, progressView)));
    }

    public final void bindServiceSelection(PublicationViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");

        // Each new newspaper rebuilds the service list and, when the spinner is shown, a fresh
        // ArrayAdapter and selection listener.
        viewModel.currentNewspaper.observe(lifecycleOwner, new ObserverWrapper(new kotlin.jvm.functions.Function1() {
            @Override
            public final Object invoke(Object arg) {
                final Publication2 newspaper = (Publication2) arg;
                final List<Service> services = new ArrayList<>();
                // orderState.service is read below as a fallback selection after selectService has
                // run.
                final OrderHelper.OrderState orderState = new OrderHelper.OrderState();
                orderState.cid = newspaper.cid;

                OrderHelper.selectService(newspaper, null, services, orderState);

                ServiceSelectionFrameLayout root = itemView.findViewById(R.id.service_selection_root);
                Spinner spinnerView = itemView.findViewById(R.id.service_spinner);

                // The spinner appears only when the view model finds no service and there is a
                // choice to make: for example, 3 services with no found service show it with
                // bottom padding, while 1 service or any found service hides it and clears the
                // padding.
                if (viewModel.findService() == null && services.size() > 1) {
                    spinnerView.setVisibility(View.VISIBLE);
                    root.setPadding(0, 0, 0, itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.publications_publication_vertical_cell_spacing));

                    final ArrayAdapter<Service> adapter = new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, services);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    spinnerView.setAdapter(adapter);

                    spinnerView.setOnItemSelectedListener(new ServiceSelectedListener(adapter, viewModel));

                    // preselect the current service, else the order's service, else the default one
                    final Service currentService = viewModel.currentService.getValue();
                    // ArrayAdapter.getPosition uses the list's indexOf, so a fallback not among
                    // the services yields -1; false asks for no animation.
                    spinnerView.setSelection(adapter.getPosition(currentService != null ?
                            currentService : orderState.service != null ? orderState.service : AppSession.getDefaultService()), false);

                } else {
                    spinnerView.setVisibility(View.GONE);
                    root.setPadding(0,0,0,0);
                }

                return kotlin.Unit.INSTANCE;
            }
        }));
    }

    /**
     * Returns true when this holder was a header and its observers were removed: type 14 clears
     * subscribeEnabled and loading, 15 clears currentNewspaper, and other types change nothing.
     * removeObservers drops every observer of that LiveData tied to the given owner, not only
     * those this holder added.
     */
    public final boolean unbind(PublicationViewModel viewModel, androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "lifecycleOwner");
        if (getItemViewType() == 14) {
            viewModel.subscribeEnabled.removeObservers(lifecycleOwner);
            viewModel.loading.removeObservers(lifecycleOwner);
            return true;
        } else if (getItemViewType() == 15) {
            viewModel.currentNewspaper.removeObservers(lifecycleOwner);
            return true;
        }
        return false;
    }

    /**
     * Pushes the model's auto-download value into the switch with the shared flag raised around
     * setChecked; a null value fails the checkNotNull call.
     */
    public static final class AutoDownloadObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final Ref.BooleanRef suppress;
        public final SwitchCompat subscribeSwitch;

        public AutoDownloadObserver(Ref.BooleanRef suppress, SwitchCompat switchCompat) {
            super(1);
            this.suppress = suppress;
            this.subscribeSwitch = switchCompat;
        }

        public final Object invoke(Object obj) {
            Boolean autoDownload = (Boolean) obj;
            this.suppress.element = true;
            SwitchCompat switchCompat = this.subscribeSwitch;
            kotlin.jvm.internal.Intrinsics.checkNotNull(autoDownload);
            switchCompat.setChecked(autoDownload);
            this.suppress.element = false;
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Keeps the switch label and progress view in step with the loading flag: while loading is
     * true the label is cleared, and when it is false the label shows the auto-download text; the
     * progress visibility is chosen from the same flag.
     */
    public static final class SubscribeTextObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
        public final SwitchCompat subscribeSwitch;
        public final HeaderViewHolder headerViewHolder;
        public final View progressView;

        public SubscribeTextObserver(SwitchCompat switchCompat, HeaderViewHolder headerViewHolder, View progressView) {
            super(1);
            this.subscribeSwitch = switchCompat;
            this.headerViewHolder = headerViewHolder;
            this.progressView = progressView;
        }

        public final Object invoke(Object obj) {
            Boolean valueOf = (Boolean) obj;
            SwitchCompat switchCompat = this.subscribeSwitch;
            kotlin.jvm.internal.Intrinsics.checkNotNull(valueOf);
            String str = null;
            if (!valueOf.booleanValue()) {
                str = this.headerViewHolder.itemView.getContext().getString(R.string.auto_download_new_issues);
            }
            switchCompat.setText(str);

            View progressView = this.progressView;
            int i = valueOf.booleanValue()
                    ? 0
                    : 8;
            progressView.setVisibility(i);
            return kotlin.Unit.INSTANCE;
        }
    }

    /**
     * Adapts a Function1 to an androidx Observer; equality and hash code come from the wrapped
     * function, so two wrappers around one function compare equal.
     */
    public static final class ObserverWrapper implements androidx.lifecycle.Observer, kotlin.jvm.internal.FunctionAdapter {
        public final kotlin.jvm.functions.Function1 function;

        public ObserverWrapper(kotlin.jvm.functions.Function1 function) {
            this.function = function;
        }

        public final kotlin.Function<?> getFunctionDelegate() {
            return this.function;
        }

        public final boolean equals(Object obj) {
            if (!(obj instanceof androidx.lifecycle.Observer)) {
                return false;
            }
            if (!(obj instanceof kotlin.jvm.internal.FunctionAdapter)) {
                return false;
            }
            // Any Observer that is also a FunctionAdapter is compared by delegate, so a different
            // class wrapping the same function is equal too.
            return kotlin.jvm.internal.Intrinsics.areEqual(function, ((kotlin.jvm.internal.FunctionAdapter) obj).getFunctionDelegate());
        }

        public final int hashCode() {
            return function.hashCode();
        }

        public final void onChanged(Object obj) {
            function.invoke(obj);
        }
    }
}
