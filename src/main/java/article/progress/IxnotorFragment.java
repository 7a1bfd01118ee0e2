/*
 * Screen listing a service's subscriptions. onCreateView gets a view-model factory from the
 * application component and obtains a SubscriptionViewModel scoped to this fragment. It starts
 * loading only once per view model, then observes error, loading and page data with the view
 * lifecycle before inflating the layout. List rows use a ClickAdapter whose unsubscribe clicks
 * open a confirm dialog. onDestroyView clears the view fields, so callbacks that arrive later find
 * them null and skip the update.
 */
package article.progress;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.LoadingStatusView;

import app.access.Resource;
import app.account.details.NavigationClickListener;
import app.account.details.ToolbarClickListener;
import app.di.ApplicationComponent;
import app.di.ComponentHost;
import app.di.ComponentHolder;
import app.fragments.BaseController;
import app.subscription2.SubscriptionViewModel;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import ui.click.ClickAdapter;

public final class IxnotorFragment extends BaseController {
    /** No flags: the plain screen. */
    public static final int NO_FLAGS = 0;
    /**
     * Filled from ComponentHolder; if no component is registered, it stays null and onCreateView
     * throws UninitializedPropertyAccessException.
     */
    public ViewModelProvider.Factory viewModelProvider;
    public RecyclerView recyclerView;
    public LoadingStatusView statusView;
    /**
     * Set in onCreateView and read by ItemActionHandler when a subscription is removed.
     */
    public SubscriptionViewModel viewModel;

    public IxnotorFragment() {
        super(null, 1, null);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();

        // Clearing these lets ItemsLoadedHandler and similar callbacks see null and skip views
        // that no longer exist.
        this.recyclerView = null;
        this.statusView = null;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");

        ComponentHost component = ComponentHolder.component;
        if (component != null) {
            this.viewModelProvider = ((ApplicationComponent) component).viewModelProvider.get();
        }

        ViewModelProvider.Factory provider = this.viewModelProvider;
        if (provider == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
            throw null;
        }
        ViewModelStore store = this.getViewModelStore();
        Intrinsics.checkNotNullExpressionValue(store, "<get-viewModelStore>(...)");
        // The view model lives in this fragment's ViewModelStore, so it survives view recreation;
        // the serviceId check below depends on that.
        SubscriptionViewModel createdViewModel = new ViewModelProvider(store, provider).get(SubscriptionViewModel.class);
        this.viewModel = createdViewModel;
        long serviceId = this.getArgs().getLong("service_id");

        // Only the first view creation starts loading for the service.
        if (createdViewModel.serviceId == null) {
            createdViewModel.serviceId = serviceId;
            // pages is reset to Idle before the first auto-delivery load is requested.
            createdViewModel.pages.setValue(new Resource.Idle<>());
            createdViewModel.loadAutoDeliveries();
        }

        Context context = this.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");

        SubscriptionViewModel viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ErrorResultHandler errorHandler = new ErrorResultHandler(this);
        // Observers use the view lifecycle, so they are removed when the view is destroyed and
        // added again on the next onCreateView. LiveData delivers values only once that owner is
        // started, which is after this method has set recyclerView and statusView.
        viewModel.errorEvents.observe(this.getViewLifecycleOwner(), new ObserverAdapter(errorHandler));

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ProgressVisibilityObserver progressObserver = new ProgressVisibilityObserver(this);
        viewModel.loading.observe(this.getViewLifecycleOwner(), new ObserverAdapter(progressObserver));

        Object[] strings = new Object[]{context.getString(R.string.subscriptions_no_subscriptions_title), context.getString(R.string.subscriptions_no_subscriptions_title_summary)};

        // Joins title and summary on two lines: for title "A" and summary "B" the message is
        // "A\nB".
        String emptyMessage = String.format("%s\n%s", Arrays.copyOf(strings, 2));

        viewModel = this.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        ItemsLoadedHandler itemsHandler = new ItemsLoadedHandler(this, emptyMessage);
        viewModel.pages.observe(this.getViewLifecycleOwner(), new ObserverAdapter(itemsHandler));

        View view = inflater.inflate(R.layout.pr_ixnotor, container, false);
        Intrinsics.checkNotNull(view);

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationOnClickListener(new ToolbarClickListener(this, 1));
        }

        this.recyclerView = view.findViewById(R.id.ixnotor_list);

        Toolbar toolbar1 = view.findViewById(R.id.toolbar);
        if (toolbar1 != null) {
            Bundle arguments = this.getArguments();
            int visibility;
            // The toolbar is shown only when arguments exist and hideToolbar is false; with no
            // arguments, visibility is 0 and the toolbar becomes GONE (8).
            if (arguments != null && !arguments.getBoolean("hideToolbar")) {
                visibility = 1;
            } else {
                visibility = 0;
            }

            toolbar1.setVisibility(visibility == 0 ? 8 : 0);
        }

        LoadingStatusView statusView = view.findViewById(R.id.ixnotor_status_view);
        this.statusView = statusView;
        if (statusView != null) {
            View button = statusView.getButton();
            if (button != null) {
                button.setOnClickListener(new NavigationClickListener(this, 1));
            }
        }

        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView != null) {
            view.getContext();
            // Orientation 1 is vertical, and rows are not reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext(), 1, false));
        }

        recyclerView = this.recyclerView;
        if (recyclerView != null) {
            ClickAdapter adapter = new ClickAdapter();
            // Unsubscribe clicks on a row open the confirm dialog built by
            // UnsubscribeDialogHandler.
            adapter.listener = new UnsubscribeDialogHandler(this);
            recyclerView.setAdapter(adapter);
        }

        return view;
    }

    @Override
    public final String getTitle() {
        // The toolbar title comes from the pref_ixnotor string.
        String title = this.getString(R.string.pref_ixnotor);
        Intrinsics.checkNotNullExpressionValue(title, "getString(...)");
        return title;
    }

    /**
     * Adapts a Kotlin Function1 to a LiveData Observer, which lets the handler classes above be
     * passed to observe.
     */
    public static final class ObserverAdapter implements Observer, FunctionAdapter {
        public final Function1 callback;

        public ObserverAdapter(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final boolean equals(Object o) {
            boolean obj;
            compare: {
                // Any Observer that is also a FunctionAdapter with an equal delegate compares
                // equal, not only an ObserverAdapter; hashCode follows the same callback, so the
                // two stay consistent.
                if (o instanceof Observer && o instanceof FunctionAdapter) {
                    if (Intrinsics.areEqual(this.callback, ((FunctionAdapter) o).getFunctionDelegate())) {
                        obj = true;
                        break compare;
                    }
                }

                obj = false;
            }

            return obj;
        }

        @Override
        public final Function<?> getFunctionDelegate() {
            return this.callback;
        }

        @Override
        public final int hashCode() {
            return this.callback.hashCode();
        }

        @Override
        public final void onChanged(Object value) {
            this.callback.invoke(value);
        }
    }
}
