/*
 * Screen controller for the downloads list. onCreateView gets the view model from the app
 * component and reads the title dimensions. It then inflates the layout, subscribes to the view
 * model's loading state to show or hide the toolbar actions, and wires up the toolbar, app bar,
 * menu and downloads view. onResume marks My Library as the selected navigation button. The view
 * model must be available before the layout is bound, because requireViewModel throws when it is
 * missing.
 */
package app.mylibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import consumers.ConsumerAdapter;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import customerservice.MailMenuClickListener;
import app.di.AppContainerKt;
import app.fragments.BaseController;
import app.handlers2.RouterActionClickListener;
import app.dravino.issues.DownloadsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.oem.publications.view.DownloadedView;
import com.evsanor.dravino.android.oem.publications.view.ToolbarActionsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import navigation.NavigationBarController;

public final class DownloadsFragment extends BaseController {

    public static final Companion companion = new Companion();
    public DownloadsViewModel viewModel;
    public float titleSmallFont;
    public float titleLargeFont;
    public float titleOffsetX;

    /**
     * These values are defaults that onCreateView overwrites with dimension resources.
     */
    public DownloadsFragment() {
        super();
        this.titleSmallFont = 12.0f;
        this.titleLargeFont = 20.0f;
        this.titleOffsetX = 48.0f;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        Component component = AppBootstrap.accessor.getComponent();
        // A missing component leaves viewModel null, so the first requireViewModel call below
        // throws.
        if (component != null) {
            viewModel = ((AppComponent) component).getDownloadsViewModel();
        }

        titleSmallFont = getResources().getDimension(R.dimen.publications_title_small_font);
        titleLargeFont = getResources().getDimension(R.dimen.publications_title_large_font);
        titleOffsetX = getResources().getDimension(R.dimen.publications_title_offset_x);
        View view = inflater.inflate(R.layout.fragment_mylibrary_see_all, viewGroup, false);
        io.reactivex.Observable loadingState = requireViewModel().loadingState;
        ToolbarVisibilityObserver observer = new ToolbarVisibilityObserver(view);
        // The subscription is stored in the controller's subscription collection rather than kept
        // locally.
        getSubscription().add(loadingState.subscribe(new ConsumerAdapter(observer, 3)));
        ((ToolbarActionsView) view.findViewById(R.id.toolbar)).bindModel(requireViewModel());
        // On a top-level My Library the back arrow is removed by passing a null icon. Otherwise
        // the arrow is shown.
        boolean isTopLevel = AppContainerKt.getAppContainer().getAppConfiguration().myLibrary.topLevel;
        ((Toolbar) view.findViewById(R.id.main_toolbar)).setNavigationIcon(!isTopLevel
                ? view.getResources().getDrawable(R.drawable.ic_arrow_back_white_24dp, null) : null);
        ((Toolbar) view.findViewById(R.id.main_toolbar))
                .setNavigationOnClickListener(new RouterActionClickListener(this, 3));
        ((AppBarLayout) view.findViewById(R.id.appbar))
                .addOnOffsetChangedListener(new ToolbarTitleOffsetListener(this));
        view.findViewById(R.id.menu).setOnClickListener(new MailMenuClickListener(view, this, 1));
        DownloadedView downloadsView = (DownloadedView)view.findViewById(R.id.downloads_view);
        // The same view model instance is bound to the toolbar actions and to the downloads list.
        downloadsView.showDownloads(requireViewModel());
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen re-selects its navigation button.
        AppContainerKt.getAppContainer().getNavigationState()
                .setSelectedButton(this, NavigationBarController.ButtonName.MY_LIBRARY);
    }

    /**
     * Returns the view model or throws UninitializedPropertyAccessException. The throw null after
     * it is never reached because that call always throws.
     */
    public final DownloadsViewModel requireViewModel() {
        DownloadsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            return viewModel;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
    }

    public static final class Companion {
    }

    /**
     * Maps each loading-state Boolean to the toolbar actions' visibility. It looks the toolbar up
     * in the inflated view on every emission, and a null value throws.
     */
    public static final class ToolbarVisibilityObserver extends Lambda implements Function1 {
        public final View view;

        @Override
        public final Object invoke(Object o) {
            Boolean visible = (Boolean) o;
            ToolbarActionsView toolbar = (ToolbarActionsView) view.findViewById(R.id.toolbar);
            Intrinsics.checkNotNull(visible);
            toolbar.setVisibility(visible.booleanValue() ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        }

        public ToolbarVisibilityObserver(View view) {
            super(1);
            this.view = view;
        }
    }
}
