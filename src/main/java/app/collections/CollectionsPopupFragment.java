/*
 * Shows a popup list of collections. It reads a catalog id, an optional parcelable list of
 * collections and a profile id from its arguments and hands them to CollectionsViewModel. The view
 * model's collections state is rendered into an expandable list, and its filter state into the
 * toolbar title. The view model is built lazily from a factory set in onAttach, so onAttach must
 * run before the view model is first read. The toolbar, recycler and status view are kept in
 * fields that the state handlers read on each update.
 */
package app.collections;

import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.collections2.CollectionsViewModel;
import app.di.AppContainer;
import app.di3.AppBootstrap;
import app.di3.AppComponent;
import app.di3.Component;
import app.fragments.BaseFragment;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.core.content.ContextCompat;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.view.LoadingStatusView;

import kotlin.collections.CollectionsKt;

import app.ui.util.InsetsUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import java.util.ArrayList;
import java.util.List;

public final class CollectionsPopupFragment extends BaseFragment {
	public static final Companion Companion = new Companion();

	/**
	 * These view fields are set in onCreateView and stay null before then or when the layout lacks
	 * the view.
	 */
	public LoadingStatusView loadingStatusView;

	public Toolbar toolbar;

	public RecyclerView recyclerView;

	/**
	 * Resolved on the first getValue through createViewModelLazy, using the store and creation
	 * extras of this fragment as owner and the factory producer below.
	 */
	public final Lazy viewModel;

	/**
	 * Filled from the app component in onAttach. It stays unset when no component exists, and
	 * reading the view model then throws.
	 */
	public ViewModelProvider.Factory viewModelProvider;

	public CollectionsPopupFragment() {
		final Function0 factoryProducer = new Function0() {
			public final Object invoke() {
				ViewModelProvider.Factory factory = viewModelProvider;
				if (factory != null) {
					return factory;
				} else {
					// Reading the view model before viewModelProvider is set throws an
					// uninitialized-property exception here, so the null return is never reached.
					Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
					return null;
				}
			}
		};
		Function0 fragmentProducer = new FragmentProvider(this);

		// Mode NONE uses no locking, so the owner lazy assumes access from a single thread. The
		// owner it yields is this fragment, through FragmentProvider.
		Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelOwnerProvider(fragmentProducer));

		viewModel = FragmentViewModelLazyKt.createViewModelLazy(
				this,
				Reflection.getOrCreateKotlinClass(CollectionsViewModel.class),
				new ViewModelStoreProvider(ownerLazy),
				new CreationExtrasProvider(ownerLazy),
				factoryProducer);
	}

	public final void onAttach(Context p1) {
		Intrinsics.checkNotNullParameter(p1, "context");
		super.onAttach(p1);

		Component component = AppBootstrap.accessor.getComponent();
		if (component != null) {
			viewModelProvider = ((AppComponent)component).viewModelFactoryProvider.get();
		}

		FragmentActivity activity = getActivity();
		if (activity != null) {
			// Registers the hosting activity with the existing AppContainer's cache helper each
			// time the fragment attaches, if an activity is present.
			AppContainer.getExistingInstance().cacheHelper.register(activity);
		}
	}

	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle p3) {
		Intrinsics.checkNotNullParameter(inflater, "inflater");

		View view = inflater.inflate(R.layout.collections_popup, container, false);

		// The first read here creates the view model, which needs the factory from onAttach.
		CollectionsViewModel vm = getViewModel();

		BaseBundle arguments = getArguments();

		String cid = null;
		if (arguments != null) {
			cid = arguments.getString("COLLECTIONS_CID");
		}

		// A missing catalog id falls back to the empty string so initialize always gets a string,
		// while a missing collections list or profile id stays null.
		if (cid == null) {
			cid = "";
		}

		Bundle arguments1 = getArguments();
		ArrayList collections = null;
		if (arguments1 != null) {
			collections = arguments1.getParcelableArrayList("COLLECTIONS");
		}

		List list = null;
		if (collections != null) {
			// toList turns the bundle's ArrayList into a Kotlin List for initialize.
			list = CollectionsKt.toList(collections);
		}

		BaseBundle arguments2 = getArguments();

		vm.initialize(cid, list, arguments2 != null ? arguments2.getString("COLLECTIONS_PROFILE_ID") : null);

		MutableLiveData collectionsState = getViewModel().collectionsState;

		LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

		CollectionsLoadedHandler loadedHandler = new CollectionsLoadedHandler(this);

		// Both observers are tied to the view lifecycle owner, so their updates stop when the view
		// is destroyed, and each new view registers fresh handlers.
		collectionsState.observe(viewLifecycleOwner, new FunctionObserver(loadedHandler));


		MutableLiveData filterState = getViewModel().filterState;

		LifecycleOwner viewLifecycleOwner1 = getViewLifecycleOwner();

		CatalogTitleHandler titleHandler = new CatalogTitleHandler(this);

		filterState.observe(viewLifecycleOwner1, new FunctionObserver(titleHandler));

		Intrinsics.checkNotNull(view);

		// CatalogTitleHandler and CollectionsLoadedHandler read these fields when updates arrive.
		toolbar = view.findViewById(R.id.oem_collections_toolbar);

		loadingStatusView = view.findViewById(R.id.collections_loading_status_view);

		RecyclerView recyclerView = view.findViewById(R.id.collections_list);
		this.recyclerView = recyclerView;
		if (recyclerView != null) {
			// The toolbar is looked up again as a non-null Toolbar for the scroll listener, and
			// the check throws if the layout lacks it.
			View toolbar = view.findViewById(R.id.oem_collections_toolbar);
			Intrinsics.checkNotNullExpressionValue(toolbar, "findViewById(...)");
			Toolbar toolbar1 = (Toolbar)toolbar;

			recyclerView.getContext();

			// Orientation 1 is vertical, and false keeps the layout unreversed.
			recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), 1, false));
			recyclerView.addOnScrollListener(new ToolbarScrollListener(toolbar1));
		}

		View toolbarView = toolbar;

		TextView titleView = null;
		if (toolbarView != null) {
			titleView = (TextView)toolbarView.findViewById(R.id.oem_collections_title);
		}

		if (titleView != null) {
			// 8 is View.GONE and 0 is View.VISIBLE. With the filter enabled, the title is hidden
			// and the logo shown; without it, the reverse.
			titleView.setVisibility(getViewModel().isFilterEnabled() ? 8 : 0);
		}

		View toolbarView1 = toolbar;
		if (toolbarView1 != null) {
			ImageView logoView = (ImageView)toolbarView1.findViewById(R.id.oem_collections_logo);
			if (logoView != null) {
				boolean logoVisible;
				// An auto filter tints the logo with colorOnSecondary whether or not the logo ends
				// up visible.
				if (getViewModel().hasAutoFilter) {
					Context context = requireContext();

					logoView.setColorFilter(ContextCompat.getColor(context, R.color.colorOnSecondary));
				}

				if (getViewModel().isFilterEnabled()) {
					logoVisible = true;
				} else {
					logoVisible = false;
				}

				logoView.setVisibility(logoVisible ? 0 : 8);
			}
		}

		View toolbarView2 = toolbar;
		if (toolbarView2 != null) {
			ImageView closeView = (ImageView)toolbarView2.findViewById(R.id.oem_collections_close);
			if (closeView != null) {
			    // Kind 0 of ClickDispatcher closes this fragment.
			    closeView.setOnClickListener(new ClickDispatcher(this, 0));
			}
		}

		LoadingStatusView statusView = loadingStatusView;
		if (statusView != null) {
			View button = statusView.getButton();
			if (button != null) {
				button.setOnClickListener(new RetryClickListener(this, 1));
			}
		}

		View rootView = view.findViewById(R.id.root);
		Intrinsics.checkNotNullExpressionValue(rootView, "findViewById(...)");
		// Insets handling is installed on the root view, and the check throws if the layout has no
		// R.id.root.
		InsetsUtils.installInsetsListener(rootView);

		return view;
	}

	public final CollectionsViewModel getViewModel() {
		// Casts the lazy's value, so the first call creates the view model and needs
		// viewModelProvider to be set.
		return (CollectionsViewModel) viewModel.getValue();
	}

	public static final class Companion {

	}
}
