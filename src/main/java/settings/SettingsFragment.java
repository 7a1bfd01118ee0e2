/*
 * Settings screen that shows either every settings section or just one, chosen by a SettingsMode
 * stored in the fragment arguments under settings_mode. onAttach fills the injected fields from
 * the application component and AppContainer. The view model is created lazily from the injected
 * factory, so it must not be read before onAttach. Once the binding exists, onBindingCreated
 * collects the view model's state and event flows for the view's lifetime, runs the setup of each
 * section the mode asks for and records a screen view. Each setup reads current values, shows or
 * hides rows, and installs listeners that save changes or open dialogs.
 */
package settings;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ShareCompat;
import androidx.core.os.BundleKt;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.viewbinding.ViewBinding;

import accordion.AccordionFragment;

import app.accounts.settings.ClearDataClickListener;
import app.auth.DebugCommandClickListener;
import app.auth.DialogActionListener;
import app.auth.DialogActionListener2;
import app.callbacks.FinishDialogClickListener;
import app.di.AppContainer;
import app.fragments.BaseBindingFragment;
import app.fragments.BaseController;
import app.handlers2.DialogButtonListener;
import app.handlers2.DialogChoiceListener;
import app.handlers2.DismissClickListener;
import app.homefeed.StorageSelectListener;
import app.inject2.ApplicationComponent;
import app.inject2.ComponentAccess;
import app.storage.StorageListAdapter;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.evsanor.dravino.android.core.StorageUtils;
import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

import content.IssueSource;
import databinding.DebugSectionBinding;
import databinding.FragmentSettinsAllBinding;
import databinding.GeneralSectionBinding;
import databinding.HotspotSectionBinding;
import databinding.InfoSectionBinding;
import databinding.PublishersSectionBinding;
import databinding.ReadingSectionBinding;
import device.DeviceUtils;
import feedback.FeedbackLauncher;
import files.FileIo;
import helpers.StorageHelper;
import hotspot.HotspotManager;
import navigation.PageController;
import permissions.PermissionHelper;
import permissions.PermissionUtils;
import preferences.SettingsRepository;
import storageui.StorageItem;
import app.ralritia.TransitionUtils;
import ui.ext.ViewExtensionsKt;
import volumes.StorageOption;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;

import timber.log.Timber;

/**
 * Gets its binding from createBindingInflater. Every later getBinding call is cast to
 * FragmentSettinsAllBinding, and the section setup methods read their rows from it.
 */
public final class SettingsFragment extends BaseBindingFragment {

    /**
     * Stateless builder. createWithMode is how a caller opens this screen for a chosen mode.
     */
    public static final Factory Companion = new Factory();

    /**
     * Set in onAttach. The view model lazy reads it when the model is first requested, so a
     * getViewModel call before onAttach throws an uninitialized-property exception that names it
     * viewModelProvider.
     */
    public ViewModelProvider.Factory viewModelFactory;

    /**
     * Built in onAttach from the component's context and issue source. The storage path dialog
     * reads both of them back from this object to list storage locations.
     */
    public StorageHelper settingsStorageHelper;
    public SettingsRepository settingsRepository;
    /**
     * Taken from AppContainer in onAttach, which needs that container to exist already.
     */
    public HotspotManager subscriptionHelper;

    /**
     * Read only through getPermissionHelper, which throws if onAttach has not yet set it.
     */
    public PermissionHelper permissionHelper;

    /**
     * Resolved on the first getViewModel call. The model lives in this fragment's own
     * ViewModelStore, so every call returns the same instance for as long as that store lives.
     */
    public final ViewModelLazy viewModel;

    /**
     * Resolves the screen's SettingsMode once, on first use in onBindingCreated. Later changes to
     * the arguments are not seen.
     */
    public final Lazy settingsModeLazy;

    public SettingsFragment() {
        super(null);
        // Supplies the factory when the model is created rather than when the fragment is
        // constructed, because viewModelFactory is still null until onAttach runs.
        Function0<ViewModelProvider.Factory> viewModelProvider = new Function0<ViewModelProvider.Factory>() {
            @Override
            public ViewModelProvider.Factory invoke() {
                ViewModelProvider.Factory factory = viewModelFactory;
                if (factory == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
                    throw null;
                }
                return factory;
            }
        };

        // The fragment itself owns the model's store and supplies its default extras.
        final Function0<Fragment> ownerProducer = new Function0<Fragment>() {
            @Override
            public Fragment invoke() {
                return SettingsFragment.this;
            }
        };

        // Resolves the owner once. NONE mode does no locking, so the first read must not happen
        // from two threads at once.
        final Lazy ownerLazy = LazyKt.lazy(LazyThreadSafetyMode.NONE, new Function0<ViewModelStoreOwner>() {
            @Override
            public ViewModelStoreOwner invoke() {
                return ownerProducer.invoke();
            }
        });

        // Creates the model from three parts that are read when getValue is first called: the
        // owner's ViewModelStore, the creation extras and the injected factory.
        this.viewModel = (ViewModelLazy) FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(SettingsViewModel.class), new Function0() {
            @Override
            public Object invoke() {
                return ((ViewModelStoreOwner) ownerLazy.getValue()).getViewModelStore();
            }
        }, new Function0<CreationExtras>() {
            @Override
            public CreationExtras invoke() {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
                HasDefaultViewModelProviderFactory extrasOwner;
                // Fragments implement HasDefaultViewModelProviderFactory, so their default extras,
                // such as the arguments, are passed on. Any other owner, or a null result, falls
                // back to CreationExtras.Empty.
                if (owner instanceof HasDefaultViewModelProviderFactory) {
                    extrasOwner = (HasDefaultViewModelProviderFactory) owner;
                } else {
                    extrasOwner = null;
                }
                CreationExtras defaultViewModelCreationExtras = null;
                if (extrasOwner != null) {
                    defaultViewModelCreationExtras = extrasOwner.getDefaultViewModelCreationExtras();
                }
                return defaultViewModelCreationExtras == null ? CreationExtras.Empty.INSTANCE : defaultViewModelCreationExtras;
            }
        }, viewModelProvider);

        // Uses the default synchronized lazy. A missing arguments bundle and a missing
        // settings_mode entry both give SettingsMode.All. Any stored value is returned as it is,
        // and it only drives a section when it is one of the SettingsMode constants.
        this.settingsModeLazy = LazyKt.lazy(new Function0<Serializable>() {
            @Override
            public Serializable invoke() {
                Bundle arguments = getArguments();
                Serializable serializable;
                if (arguments != null) {
                    serializable = arguments.getSerializable("settings_mode");
                    if (serializable != null) {
                        return serializable;
                    }
                }
                serializable = SettingsMode.All;
                return serializable;
            }
        });
    }

    /**
     * Opens the system chooser for an email addressed to the given recipient. With no activity
     * attached, nothing happens. Any exception while building or starting the chooser is logged at
     * debug level and swallowed, so the tap simply has no effect.
     */
    public static final void sendEmail(SettingsFragment fragment, String email) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            try {
                ShareCompat.IntentBuilder intentBuilder = new ShareCompat.IntentBuilder(activity);
                String[] recipients = {email};
                intentBuilder.setEmailTo(recipients);
                // message/rfc822 asks the chooser for apps that handle email messages.
                intentBuilder.setType("message/rfc822");
                intentBuilder.startChooser();
            } catch (Exception exception) {
                Timber.d(exception);
            }
        }
    }

    /**
     * Throws an uninitialized-property exception before onAttach has run, instead of returning
     * null.
     */
    public final PermissionHelper getPermissionHelper() {
        PermissionHelper permissionHelper = this.permissionHelper;
        if (permissionHelper != null) {
            return permissionHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
        throw null;
    }

    /**
     * The first call creates the model through the lazy above, which needs viewModelFactory, so
     * every caller must come after onAttach.
     */
    public final SettingsViewModel getViewModel() {
        return (SettingsViewModel) this.viewModel.getValue();
    }

    /**
     * Injection happens here, after super.onAttach, so every field is set before the fragment's
     * view and binding are created. Each component method that must not return null is checked
     * with requireNonNull, so attach fails with a fixed message rather than leaving a null field.
     */
    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        int i = ComponentAccess.VERSION;
        // The component comes from a process-wide singleton. This fragment keeps no reference to
        // it after attach.
        ApplicationComponent applicationComponent = (ApplicationComponent) ComponentAccess.ComponentSingleton.INSTANCE.getComponent();

        // This is the factory the view model lazy waits for.
        this.viewModelFactory = applicationComponent.handlersProvider.get();

        Context context2 = applicationComponent.appComponent.context();
        Objects.requireNonNull(context2, "Cannot return null from a non-@Nullable component method");

        // Pairs the application context with the content repository. The storage dialog later
        // casts these two fields back to Context and IssueSource.
        this.settingsStorageHelper = new StorageHelper(context2, applicationComponent.contentRepositoryProvider.get());

        Context context3 = applicationComponent.appComponent.context();
        Objects.requireNonNull(context3, "Cannot return null from a non-@Nullable component method");
        PageController pageController = applicationComponent.appComponent.pageController();
        Objects.requireNonNull(pageController, "Cannot return null from a non-@Nullable component method");
        IssueSource issueSource = applicationComponent.contentRepositoryProvider.get();

        // Built from the application context, the page controller and the issue source, each
        // null-checked first.
        this.settingsRepository = new SettingsRepository(context3, pageController, issueSource);

        // Comes from AppContainer rather than from the component. getExistingInstance expects the
        // container to have been created already.
        HotspotManager hotspotManager = AppContainer.getExistingInstance().getHotspotManager();
        Objects.requireNonNull(hotspotManager, "Cannot return null from a non-@Nullable component method");
        this.subscriptionHelper = hotspotManager;
        PermissionHelper permissionHelper = applicationComponent.appComponent.permissionHelper();
        Objects.requireNonNull(permissionHelper, "Cannot return null from a non-@Nullable component method");
        this.permissionHelper = permissionHelper;
    }

    /**
     * Runs once the binding exists. Both flows are collected in the view's lifecycle scope, so the
     * collectors stop when the view is destroyed and start again with a new view. After that, the
     * sections are set up for the current mode.
     */
    @Override
    public final void onBindingCreated(ViewBinding binding) {
        FragmentSettinsAllBinding settingsBinding = (FragmentSettinsAllBinding) binding;
        Flow firstFlow = getViewModel().stateFlow;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        // InterestsObserver receives the lifecycle owner, the state flow and this fragment.
        // CoroutineStart.DEFAULT schedules it at once on the lifecycle scope's dispatcher.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InterestsObserver(viewLifecycleOwner, firstFlow, null, this));
        Flow secondFlow = getViewModel().eventFlow;
        LifecycleOwner secondOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(secondOwner, "getViewLifecycleOwner(...)");
        // The event flow gets its own coroutine with SettingsStateObserver, so state and events
        // are collected independently.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(secondOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SettingsStateObserver(secondOwner, secondFlow, null, this));

        // Enum constants are compared by identity. A value that is not one of the SettingsMode
        // constants matches no branch: every section stays as the layout declares it and no screen
        // is tracked.
        Serializable settingsMode = (Serializable) this.settingsModeLazy.getValue();
        // All mode runs every setup method. Each method decides from the view model whether its
        // own section is shown, and the screen is tracked with an empty name.
        if (settingsMode == SettingsMode.All) {
            setupGeneralSection();
            setupReadingSection();
            setupHotspotSection();
            setupInfoSection();
            setupPublishersSection();
            setupDebugSection();
            getViewModel().analytics.trackScreen("");
        } else if (settingsMode == SettingsMode.General) {
            TextView title = ((FragmentSettinsAllBinding) getBinding()).sectionGeneral.tvTitle;
            Intrinsics.checkNotNullExpressionValue(title, "tvTitle");
            ViewExtensionsKt.hide(title);
            setupGeneralSection();
            getViewModel().analytics.trackScreen("General");
        } else if (settingsMode == SettingsMode.Reading) {
            ReadingSectionBinding readingBinding = ((FragmentSettinsAllBinding) getBinding()).sectionReading;
            TextView readingTitle = readingBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(readingTitle, "tvTitle");
            ViewExtensionsKt.hide(readingTitle);
            View readingDivider = readingBinding.divider;
            Intrinsics.checkNotNullExpressionValue(readingDivider, "divider");
            ViewExtensionsKt.hide(readingDivider);
            setupReadingSection();
            getViewModel().analytics.trackScreen("Reading");
        } else if (settingsMode == SettingsMode.HotSpot) {
            HotspotSectionBinding hotspotBinding = ((FragmentSettinsAllBinding) getBinding()).sectionHotspot;
            TextView hotspotTitle = hotspotBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(hotspotTitle, "tvTitle");
            ViewExtensionsKt.hide(hotspotTitle);
            View hotspotDivider = hotspotBinding.divider;
            Intrinsics.checkNotNullExpressionValue(hotspotDivider, "divider");
            ViewExtensionsKt.hide(hotspotDivider);
            setupHotspotSection();
            getViewModel().analytics.trackScreen("HotSpot");
        } else if (settingsMode == SettingsMode.Information) {
            InfoSectionBinding infoBinding = ((FragmentSettinsAllBinding) getBinding()).sectionInfo;
            TextView infoTitle = infoBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(infoTitle, "tvTitle");
            ViewExtensionsKt.hide(infoTitle);
            View infoDivider = infoBinding.divider;
            Intrinsics.checkNotNullExpressionValue(infoDivider, "divider");
            ViewExtensionsKt.hide(infoDivider);
            setupInfoSection();
            getViewModel().analytics.trackScreen("Information");
        } else if (settingsMode == SettingsMode.ForPublisher) {
            PublishersSectionBinding publishersBinding = ((FragmentSettinsAllBinding) getBinding()).sectionPublishers;
            TextView publishersTitle = publishersBinding.tvTitle;
            Intrinsics.checkNotNullExpressionValue(publishersTitle, "tvTitle");
            ViewExtensionsKt.hide(publishersTitle);
            View publishersDivider = publishersBinding.divider;
            Intrinsics.checkNotNullExpressionValue(publishersDivider, "divider");
            ViewExtensionsKt.hide(publishersDivider);
            setupPublishersSection();
            getViewModel().analytics.trackScreen("ForPublisher");
        } else if (settingsMode == SettingsMode.Debug) {
            TextView debugTitle = ((FragmentSettinsAllBinding) getBinding()).sectionDebug.tvTitle;
            Intrinsics.checkNotNullExpressionValue(debugTitle, "tvTitle");
            ViewExtensionsKt.hide(debugTitle);
            setupDebugSection();
            getViewModel().analytics.trackScreen("Debug");
        }
    }

    /**
     * Shows the debug section only when debug is enabled in settings, and then wires its rows.
     * Otherwise the whole container is gone and no listeners are installed.
     */
    public final void setupDebugSection() {
        final DebugSectionBinding debugBinding = ((FragmentSettinsAllBinding) getBinding()).sectionDebug;
        if (getViewModel().settings.isDebugEnabled()) {
            View container = debugBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.VISIBLE);

            // The service name row is usable only while debug mode is on. The debug mode checkbox
            // below keeps the two in step.
            debugBinding.itemServiceName.setSettingEnabled(getViewModel().settings.isDebugModeEnabled());
            debugBinding.itemServiceName.setDescription(getViewModel().services.getCurrentName());
            debugBinding.itemServiceName.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        // Service names come from the view model, and the current index preselects
                        // a row. ServiceNameClickListener gets the same array the dialog shows,
                        // together with this fragment.
                        String[] array = getViewModel().services.getNames().toArray(new String[0]);

                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.service_name);
                        builder.setSingleChoiceItems(array, getViewModel().services.getCurrentIndex(), new ServiceNameClickListener(array, SettingsFragment.this));
                        builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel, ServiceNameCancelListener.INSTANCE);
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
            debugBinding.itemDebugMode.setChecked(getViewModel().settings.isDebugModeEnabled());
            debugBinding.itemDebugMode.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    // Enables or disables the service name row at once from the new checkbox
                    // value. It then passes the change to LibraryController on the IO dispatcher
                    // in the view model's scope, so that work is not tied to this view.
                    boolean enabled = checked;
                    debugBinding.itemServiceName.setSettingEnabled(enabled);
                    Factory companion = Companion;
                    SettingsViewModel viewModel = getViewModel();
                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LibraryController(viewModel, enabled, null));
                    return Unit.INSTANCE;
                }
            });
            debugBinding.itemResetHotspot.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    // Resets the hotspot setting and confirms with a short "Done" toast.
                    getViewModel().settings.resetHotspot();
                    Toast.makeText(getActivity(), "Done", Toast.LENGTH_SHORT).show();
                    return Unit.INSTANCE;
                }
            });

            // The two onboarding reset rows act immediately on tap, with no confirmation dialog.
            debugBinding.itemOnboardingFullReset.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    getViewModel().settings.resetOnboarding();
                    return Unit.INSTANCE;
                }
            });

            debugBinding.itemOnboardingSkipReset.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    getViewModel().settings.resetOnboardingSkip();
                    return Unit.INSTANCE;
                }
            });
            debugBinding.itemInternalCommand.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // A new EditText is built for each dialog and passed, with the fragment,
                        // to DebugCommandClickListener as the OK button's listener. There is no
                        // cancel button, so the user leaves the dialog by dismissing it.
                        EditText input = new EditText(getContext());
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        builder.setTitle("Command");
                        builder.setView(input);
                        builder.setPositiveButton(com.evsanor.eldoradonewstimes.android.R.string.btn_ok, new DebugCommandClickListener(input, SettingsFragment.this, 1));
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View container = debugBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The general section is always shown. Each row inside it is then shown or hidden by a flag in
     * the view model, a setting, or a device or API check.
     */
    public final void setupGeneralSection() {
        GeneralSectionBinding generalBinding = ((FragmentSettinsAllBinding) getBinding()).sectionGeneral;

        View container = generalBinding.container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        container.setVisibility(View.VISIBLE);

        if (!getViewModel().startScreenHidden) {
            // When the start screen row is shown, its description is the title of the current
            // choice, resolved from a string resource ID supplied by the view model.
            generalBinding.itemStartScreen.setDescription(getString(getViewModel().getStartScreenTitleRes()));
            generalBinding.itemStartScreen.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        // Options are string resource IDs, turned into text in order, so the
                        // dialog positions line up with startScreenOptions and with the
                        // preselected index from settings.
                        Iterable iterable = getViewModel().startScreenOptions;

                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator iterator = iterable.iterator();
                        while (iterator.hasNext()) {
                            arrayList.add(getString(((Number) iterator.next()).intValue()));
                        }
                        String[] strings = (String[]) arrayList.toArray(new String[0]);
                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.select_start_screen);
                        builder.setSingleChoiceItems(strings, getViewModel().settings.getStartScreenIndex(), new DialogActionListener(SettingsFragment.this, 5));
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemStartScreen = generalBinding.itemStartScreen;
            Intrinsics.checkNotNullExpressionValue(itemStartScreen, "itemStartScreen");
            itemStartScreen.setVisibility(View.GONE);
        }

        if (getViewModel().tipsEnabled) {
            generalBinding.itemTips.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        // With the start screen row hidden, the title is formatted with the tips
                        // title from settings. Otherwise a plain title is used.
                        String resourceName = getViewModel().startScreenHidden ? getString(com.evsanor.eldoradonewstimes.android.R.string.pref_tips_formatted, new Object[]{getViewModel().settings.getTipsTitle()}) : getString(com.evsanor.eldoradonewstimes.android.R.string.pref_tips);
                        Intrinsics.checkNotNull(resourceName);
                        builder.setTitle(resourceName);
                        builder.setMessage(com.evsanor.eldoradonewstimes.android.R.string.dlg_show_tips);
                        builder.setPositiveButton(com.evsanor.eldoradonewstimes.android.R.string.btn_yes, new FinishDialogClickListener(SettingsFragment.this, 1));
                        builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_no, SearchPagerAdapter.INSTANCE);
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemTips = generalBinding.itemTips;
            Intrinsics.checkNotNullExpressionValue(itemTips, "itemTips");
            itemTips.setVisibility(View.GONE);
        }

        if (getViewModel().removeIssuesEnabled) {
            // Counts below one mean no cleanup. For example, 0 shows cleanup_never, while 5 shows
            // keep_back_issues formatted with 5.
            int keepCount = getViewModel().settings.getKeepIssuesCount();
            if (keepCount < 1) {
                String resourceName = getString(com.evsanor.eldoradonewstimes.android.R.string.cleanup_never);
                Intrinsics.checkNotNull(resourceName);
                generalBinding.itemRemoveIssues.setDescription(resourceName);

            } else {
                String resourceName = getString(com.evsanor.eldoradonewstimes.android.R.string.keep_back_issues, new Object[]{Integer.valueOf(keepCount)});
                Intrinsics.checkNotNull(resourceName);
                generalBinding.itemRemoveIssues.setDescription(resourceName);
            }
            generalBinding.itemRemoveIssues.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The list always starts with the never entry, so option k of
                        // keepIssuesOptions sits at position k + 1.
                        List list = CollectionsKt.mutableListOf(new String[]{getString(com.evsanor.eldoradonewstimes.android.R.string.cleanup_never)});
                        Iterable iterable = getViewModel().keepIssuesOptions;
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        Iterator it = iterable.iterator();
                        while (it.hasNext()) {
                            arrayList.add(getString(com.evsanor.eldoradonewstimes.android.R.string.keep_back_issues, new Object[]{Integer.valueOf(((Number) it.next()).intValue())}));
                        }
                        list.addAll(arrayList);
                        String[] strings = (String[]) list.toArray(new String[0]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.pref_cleanup);
                        SettingsViewModel viewModel = getViewModel();
                        // Preselects the current count. If keepIssuesOptions is [3, 5, 10] and the
                        // count is 5, indexOf gives 1 and the dialog marks position 2. A count not
                        // in the list, including 0, gives indexOf -1 and so selects position 0,
                        // the never entry.
                        builder.setSingleChoiceItems(strings, viewModel.keepIssuesOptions.indexOf(viewModel.settings.getKeepIssuesCount()) + 1, new DialogActionListener2(SettingsFragment.this, 1));
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemRemoveIssues = generalBinding.itemRemoveIssues;
            Intrinsics.checkNotNullExpressionValue(itemRemoveIssues, "itemRemoveIssues");
            itemRemoveIssues.setVisibility(View.GONE);
        }

        if (getViewModel().storagePathEnabled) {
            // Fills the description from the current storage directory before the row is ever
            // tapped.
            updateStoragePathDescription();
            generalBinding.itemStoragePath.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // The storage helper is injected in onAttach, so a tap before then throws
                        // here.
                        StorageHelper settingsStorageHelper2 = settingsStorageHelper;
                        if (settingsStorageHelper2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settingsStorageHelper");
                            throw null;
                        }
                        // Candidates are built in order: the default data directory first, then
                        // usable external directories, then any custom directory.
                        List<StorageItem> storages = new ArrayList<>();
                        List<StorageOption> options = new ArrayList<>();

                        File dataDirectory = StorageUtils.getDataDirectory(true);
                        String resourceName = ((Context) settingsStorageHelper2.context).getString(com.evsanor.eldoradonewstimes.android.R.string.default_storage);
                        Intrinsics.checkNotNullExpressionValue(resourceName, "getString(...)");
                        StorageOption storageOption = new StorageOption(dataDirectory, dataDirectory, resourceName);
                        // Marked as default so that its enabled flag is never recomputed below. It
                        // keeps whatever value StorageItem starts with.
                        storageOption.isDefault = true;
                        options.add(storageOption);

                        // Entries in this array are null for volumes that are not available, and
                        // those are skipped. Each remaining directory that reports more than zero
                        // bytes becomes an option. Its data folder is the dataDirName subfolder
                        // and its root is the directory itself.
                        File[] externalFilesDirs = ((Context) settingsStorageHelper2.context).getExternalFilesDirs(null);
                        if (externalFilesDirs != null) {
                            int length = externalFilesDirs.length;
                            for (int i = 0; i < length; i++) {
                                File file = externalFilesDirs[i];
                                // getStorageBytes with false is the same call used further down as
                                // the free byte count, so a volume with nothing free is not
                                // offered.
                                if (file != null && StorageUtils.getStorageBytes(false, file) > 0L) {
                                    String folderName = StorageUtils.dataDirName;
                                    File dataFolder = new File(file, folderName);

                                    String resourceName2 = file.getAbsolutePath();
                                    Intrinsics.checkNotNullExpressionValue(resourceName2, "getAbsolutePath(...)");
                                    StorageOption externalOption = new StorageOption(dataFolder, file, resourceName2);
                                    options.add(externalOption);
                                }
                            }
                        }

                        // A custom directory from the issue source is offered as well. It also
                        // replaces the data directory as the current choice, so it is the one
                        // marked selected.
                        File customDir = ((IssueSource) settingsStorageHelper2.issueSource).getCustomStorageDir();
                        if (customDir != null) {
                            String resourceName3 = customDir.getAbsolutePath();
                            Intrinsics.checkNotNullExpressionValue(resourceName3, "getAbsolutePath(...)");
                            StorageOption externalOption2 = new StorageOption(customDir, customDir, resourceName3);
                            options.add(externalOption2);
                            dataDirectory = customDir;
                        }

                        // distinct drops options that compare equal and keeps the first, so the
                        // order built above decides which copy survives.
                        Iterator it = CollectionsKt.distinct(options).iterator();
                        String resourceName4 = dataDirectory.getAbsolutePath();
                        Intrinsics.checkNotNullExpressionValue(resourceName4, "getAbsolutePath(...)");
                        // Reference option for the selection mark, built from the current
                        // directory with its path as title. Whether it equals a listed option
                        // depends on StorageOption.equals.
                        StorageOption defaultOption = new StorageOption(dataDirectory, dataDirectory, resourceName4);

                        while (it.hasNext()) {
                            StorageOption option = (StorageOption) it.next();
                            long freeBytes = StorageUtils.getStorageBytes(false, option.rootDir);
                            long totalBytes = StorageUtils.getStorageBytes(true, option.rootDir);
                            StorageItem item = new StorageItem();
                            item.option = option;
                            // Only options equal to the reference are marked selected. With a
                            // custom directory, that is the custom option; otherwise the
                            // comparison is against the default data directory.
                            item.selected = Intrinsics.areEqual(defaultOption, option);
                            // The free-of-total text is set only when both counts are positive;
                            // otherwise the item has no description.
                            if (freeBytes > 0L && totalBytes > 0L) {
                                item.description = ((Context) settingsStorageHelper2.context).getString(com.evsanor.eldoradonewstimes.android.R.string.free_of_total, FileIo.formatSize(freeBytes), FileIo.formatSize(totalBytes));
                            }
                            item.title = option.title;
                            if (!option.isDefault) {
                                // Needs at least 100 MB free and a readable, writable location
                                item.enabled = freeBytes >= 104857600L && option.rootDir.exists() && option.rootDir.canRead() && option.rootDir.canWrite();
                            }
                            storages.add(item);
                        }

                        // Keeps the first item for each title. For example, an external root whose
                        // path equals the custom directory's path would give two items with the
                        // same title, and only the one listed first remains.
                        HashSet seen = new HashSet();
                        ArrayList uniqueStorages = new ArrayList();
                        for (Object element : storages) {
                            if (seen.add(((StorageItem) element).title)) {
                                uniqueStorages.add(element);
                            }
                        }

                        // The adapter is filled by setting its items and notifying it before the
                        // dialog is shown. StorageSelectListener receives both the adapter and
                        // this fragment.
                        StorageListAdapter adapter = new StorageListAdapter(activity);
                        adapter.items = uniqueStorages;
                        adapter.notifyDataSetChanged();
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.data_storage_path);

                        StorageSelectListener clickListener = new StorageSelectListener(adapter, SettingsFragment.this, 1);
                        builder.setAdapter(adapter, clickListener);

                        builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel, StorageDialogCancelListener.INSTANCE);
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemStoragePath = generalBinding.itemStoragePath;
            Intrinsics.checkNotNullExpressionValue(itemStoragePath, "itemStoragePath");
            itemStoragePath.setVisibility(View.GONE);
        }

        // The data access row is always shown, and its checkbox writes straight to settings on
        // every change.
        generalBinding.itemDataAccess.setChecked(getViewModel().dataAccessEnabled);
        generalBinding.itemDataAccess.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
            @Override
            public Unit invoke(Boolean checked) {
                boolean booleanValue = checked;
                Factory factory = Companion;
                getViewModel().settings.setDataAccess(booleanValue);
                return Unit.INSTANCE;
            }
        });

        // The delivery, internal storage and accordion rows follow one pattern. When available,
        // the checkbox starts from the stored value and each change is saved at once. Otherwise
        // the row is gone.
        if (getViewModel().deliveryEnabled) {
            generalBinding.itemDelivery.setChecked(getViewModel().settings.isDeliveryOn());
            generalBinding.itemDelivery.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean enabled = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setDeliveryOn(enabled);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemDelivery = generalBinding.itemDelivery;
            Intrinsics.checkNotNullExpressionValue(itemDelivery, "itemDelivery");
            itemDelivery.setVisibility(View.GONE);
        }

        if (!getViewModel().internalStorageHidden) {
            generalBinding.itemInternalStorage.setChecked(getViewModel().settings.isInternalStorageOn());
            generalBinding.itemInternalStorage.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean booleanValue = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setInternalStorageOn(booleanValue);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemInternalStorage = generalBinding.itemInternalStorage;
            Intrinsics.checkNotNullExpressionValue(itemInternalStorage, "itemInternalStorage");
            itemInternalStorage.setVisibility(View.GONE);
        }

        // Looks for an AccordionFragment among the activity's fragments. The first one found is
        // enough, and without an activity the search is skipped.
        FragmentActivity activity = getActivity();

        Fragment accordionFragment = null;
        if (activity != null) {
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            if (supportFragmentManager != null) {
                Iterable iterable = supportFragmentManager.getFragments();
                if (iterable != null) {
                    Iterator iterator = iterable.iterator();
                    while (iterator.hasNext()) {
                        Object fragment = iterator.next();
                        if (((Fragment) fragment) instanceof AccordionFragment) {
                            accordionFragment = (Fragment) fragment;
                            break;
                        }
                    }
                }
            }
        }
        // The accordion row needs both device support and that fragment to be present. If either
        // check fails, the row is hidden.
        if (DeviceUtils.isAccordionSupported() && accordionFragment != null) {
            generalBinding.itemAccordion.setChecked(getViewModel().settings.isAccordionOn());
            generalBinding.itemAccordion.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean booleanValue = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setAccordionOn(booleanValue);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemAccordion = generalBinding.itemAccordion;
            Intrinsics.checkNotNullExpressionValue(itemAccordion, "itemAccordion");
            itemAccordion.setVisibility(View.GONE);
        }

        if (getViewModel().settings.isDataManagementAvailable()) {
            generalBinding.itemDataManagement.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // Three fixed clearing choices, resolved to text in this order, so they
                        // sit at positions 0, 1 and 2 for the delete button's listener.
                        Iterable iterable = CollectionsKt.listOf(new Integer[]{com.evsanor.eldoradonewstimes.android.R.string.pref_clear_data_cache, com.evsanor.eldoradonewstimes.android.R.string.pref_clear_data_cache_and_downloads, com.evsanor.eldoradonewstimes.android.R.string.pref_clear_data_full});
                        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                        for (Number number : (Iterable<Number>) iterable) {
                            arrayList.add(getString(number.intValue()));
                        }
                        String[] strings = (String[]) arrayList.toArray(new String[0]);
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.pref_application_data_management);
                        // The dialog cannot be cancelled by back or by an outside tap, and it
                        // starts with no choice selected (-1). The item listener is null, so
                        // tapping a row only moves the selection; ClearDataClickListener acts on
                        // the delete button.
                        builder.setCancelable(false);
                        builder.setSingleChoiceItems(strings, -1, null);
                        builder.setPositiveButton(com.evsanor.eldoradonewstimes.android.R.string.btn_delete, new ClearDataClickListener(SettingsFragment.this, 3));
                        builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel, DataManagementCancelListener.INSTANCE);
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View itemDataManagement = generalBinding.itemDataManagement;
            Intrinsics.checkNotNullExpressionValue(itemDataManagement, "itemDataManagement");
            itemDataManagement.setVisibility(android.view.View.GONE);
        }

        // POST_NOTIFICATIONS is a runtime permission from API 33, so below that level the row is
        // hidden. The checkbox starts from whether the permission is granted.
        if (Build.VERSION.SDK_INT >= 33) {
            generalBinding.itemNotifications.setChecked(getPermissionHelper().hasPermission("android.permission.POST_NOTIFICATIONS"));
            generalBinding.itemNotifications.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean isGranted = checked;
                    // Turning the row on requests the permission only if it is not yet granted.
                    // When the system indicates the request should go through settings,
                    // notification settings open; otherwise the runtime request is made. Turning
                    // it off always opens notification settings.
                    if (isGranted) {
                        PermissionHelper permissionHelper = getPermissionHelper();
                        Context context = permissionHelper.context;
                        if (!PermissionUtils.isGranted(context, "android.permission.POST_NOTIFICATIONS")) {
                            getPermissionHelper();
                            FragmentActivity activity = requireActivity();
                            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                            if (PermissionUtils.shouldOpenSettings(activity, "android.permission.POST_NOTIFICATIONS")) {
                                FragmentActivity activity2 = requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity2, "requireActivity(...)");
                                TransitionUtils.openNotificationSettings(activity2);
                            } else {
                                permissionHelper = getPermissionHelper();
                                FragmentActivity activity3 = requireActivity();
                                Intrinsics.checkNotNullExpressionValue(activity3, "requireActivity(...)");
                                permissionHelper.requestNotificationPermission(activity3);
                            }
                        }
                    } else {
                        FragmentActivity activity = requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
                        TransitionUtils.openNotificationSettings(activity);
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            SettingsItemView itemNotifications = generalBinding.itemNotifications;
            Intrinsics.checkNotNullExpressionValue(itemNotifications, "itemNotifications");
            ViewExtensionsKt.hide(itemNotifications);
        }

        if (getViewModel().settings.isThemeAvailable()) {
             // The theme row shows the current theme name. Its dialog lists the theme names and
             // preselects the stored index.
             generalBinding.itemTheme.setDescription(getViewModel().settings.getThemeName());
             generalBinding.itemTheme.setItemClickListener(new Function0<Unit>() {
                 @Override
                 public Unit invoke() {
                     Factory companion = Companion;
                     FragmentActivity activity = getActivity();
                     if (activity != null) {
                         AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                         String[] array = getViewModel().settings.getThemeNames().toArray(new String[0]);
                         builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.theme);
                         builder.setSingleChoiceItems(array, getViewModel().settings.getThemeIndex(), new DialogChoiceListener(SettingsFragment.this, 1));
                         builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel, DismissClickListener.DISMISS_DEFAULT);
                         builder.create().show();
                     }
                     return Unit.INSTANCE;
                 }
             });

        } else {
            View itemTheme = generalBinding.itemTheme;
            Intrinsics.checkNotNullExpressionValue(itemTheme, "itemTheme");
            itemTheme.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the hotspot section only when settings say it is available. In that case the switch,
     * the refresh and the sponsor text are set up, and the location row is always hidden.
     */
    public final void setupHotspotSection() {
        HotspotSectionBinding hotspotBinding = ((FragmentSettinsAllBinding) getBinding()).sectionHotspot;

        if (getViewModel().settings.isHotspotAvailable()) {
            View container = hotspotBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.VISIBLE);

            // The switch starts from the hotspot state. Each change goes to LayoutRect on the IO
            // dispatcher in the view model's scope.
            hotspotBinding.itemHotSpot.setChecked(getViewModel().hotspot.isEnabled());
            hotspotBinding.itemHotSpot.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean aBoolean = checked;
                    Factory companion = Companion;
                    SettingsViewModel viewModel = getViewModel();

                    BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LayoutRect(viewModel, aBoolean, null));
                    return Unit.INSTANCE;
                }
            });
            // Asks the hotspot object to refresh every time this section is set up.
            getViewModel().hotspot.refresh();
            View itemLocation = hotspotBinding.itemLocation;
            Intrinsics.checkNotNullExpressionValue(itemLocation, "itemLocation");
            itemLocation.setVisibility(View.GONE);
            final String email = getString(com.evsanor.eldoradonewstimes.android.R.string.hotspot_email);
            Intrinsics.checkNotNullExpressionValue(email, "getString(...)");

            // Builds an HTML mailto link whose visible text is the address itself. fromHtml with
            // flag 0, the legacy mode, turns the result into styled text for the description.
            String linkStart = String.format("<a href=\"mailto:%s\">", Arrays.copyOf(new Object[]{email}, 1));
            Intrinsics.checkNotNullExpressionValue(linkStart, "format(...)");
            String formattedEmail = linkStart+email+"</a>";
            String string = getString(com.evsanor.eldoradonewstimes.android.R.string.for_hotspot_sponsors_body)+" "+formattedEmail;

            hotspotBinding.itemSponsor.setDescription(HtmlCompat.fromHtml(string,0));
            hotspotBinding.itemSponsor.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Tapping the row sends to the same address shown in the link.
                    sendEmail(SettingsFragment.this, email);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View container = hotspotBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the info section only when information is available. Otherwise the container is gone
     * and none of its rows get listeners.
     */
    public final void setupInfoSection() {
        final InfoSectionBinding infoBinding = ((FragmentSettinsAllBinding) getBinding()).sectionInfo;

        if (getViewModel().settings.isInformationAvailable()) {
            View container = infoBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.VISIBLE);
            infoBinding.itemFeedback.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        // FeedbackLauncher is given the activity and a null second argument.
                        FeedbackLauncher.Companion.open(activity, null);
                    }
                    return Unit.INSTANCE;
                }
            });

            String resourceName = getString(com.evsanor.eldoradonewstimes.android.R.string.app_name);
            Intrinsics.checkNotNullExpressionValue(resourceName, "getString(...)");
            // The version caption is formatted from the app name and the version name stored in
            // settings.
            String string = getString(com.evsanor.eldoradonewstimes.android.R.string.pref_version_caption, new Object[]{resourceName, getViewModel().settings.getVersionName()});
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            infoBinding.itemVersion.setDescription(string);
            infoBinding.itemVersion.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    SettingsViewModel viewModel = getViewModel();
                    // Built on each tap. It is invoked only when the tap pattern below matches,
                    // before settings.enableDebug runs.
                    EnableDebugAction enableDebug = new EnableDebugAction(infoBinding, SettingsFragment.this);

                    // Keep the last three taps; three taps within two seconds on average enable debug mode
                    viewModel.versionClicks.add(Long.valueOf(System.currentTimeMillis()));
                    // One timestamp is added per tap, so at most one old entry is removed, keeping
                    // only the last three taps.
                    while (viewModel.versionClicks.size() > 3) {
                        viewModel.versionClicks.remove(0);
                    }
                    if (viewModel.versionClicks.size() >= 3) {
                        long firstTime = ((Number) viewModel.versionClicks.get(0)).longValue();
                        ArrayList arrayList = viewModel.versionClicks;
                        long lastTime = ((Number) arrayList.get(arrayList.size() - 1)).longValue();

                        // Span from first to last tap divided by the number of taps, three. Taps
                        // at 0, 1000 and 3000 ms give 3000 / 3 = 1000, which enables debug. Taps
                        // at 0, 4000 and 7000 give about 2333, which does not. Clearing afterwards
                        // makes the next three taps start fresh.
                        float averageInterval = Math.abs(firstTime - lastTime) * 1.0F / viewModel.versionClicks.size();
                        if (averageInterval <= 2000.0f) {
                            viewModel.versionClicks.clear();
                            enableDebug.invoke();
                            viewModel.settings.enableDebug();
                        }
                    }
                    return Unit.INSTANCE;
                }
            });
            infoBinding.itemLicenses.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The title is set on the licences activity before it starts, so it is in
                    // place when that screen opens.
                    OssLicensesMenuActivity.setActivityTitle(getString(com.evsanor.eldoradonewstimes.android.R.string.pref_license));
                    startActivity(new Intent(requireContext(), OssLicensesMenuActivity.class));
                    return Unit.INSTANCE;
                }
            });
            infoBinding.itemTermsOfUse.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // The terms of use row needs a context and does nothing when detached. The
                    // privacy policy row below uses requireActivity, which throws instead.
                    Context context = getContext();
                    if (context != null) {
                        AppContainer.getExistingInstance().getNavigationController().openUrl(context, getString(com.evsanor.eldoradonewstimes.android.R.string.terms_of_use_url));
                    }
                    return Unit.INSTANCE;
                }
            });
            infoBinding.itemPrivacyPolicy.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    AppContainer.getExistingInstance().getNavigationController().openUrl(requireActivity(), requireActivity().getString(com.evsanor.eldoradonewstimes.android.R.string.privacy_policy_url));
                    return Unit.INSTANCE;
                }
            });
        } else {
            View container = infoBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * The publishers section is shown when settings allow it. Its HTML description is built like
     * the hotspot sponsor text, but through a format string that takes the app name and the link.
     */
    public final void setupPublishersSection() {
        PublishersSectionBinding publishersBinding = ((FragmentSettinsAllBinding) getBinding()).sectionPublishers;
        if (getViewModel().settings.isForPublishersAvailable()) {
            View container = publishersBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.VISIBLE);

            final String email = getString(com.evsanor.eldoradonewstimes.android.R.string.publishing_email);
            Intrinsics.checkNotNullExpressionValue(email, "getString(...)");

            String linkStart = String.format("<a href=\"mailto:%s\">", Arrays.copyOf(new Object[]{email}, 1));
            Intrinsics.checkNotNullExpressionValue(linkStart, "format(...)");
            String formattedEmail = linkStart+email+"</a>";
            String string = getString(com.evsanor.eldoradonewstimes.android.R.string.for_publishers_body,new Object[]{getString(com.evsanor.eldoradonewstimes.android.R.string.app_name), formattedEmail});
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");

            publishersBinding.itemPublishers.setDescription(HtmlCompat.fromHtml(string,0));
            publishersBinding.itemPublishers.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    sendEmail(SettingsFragment.this, email);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View container = publishersBinding.container;
            Intrinsics.checkNotNullExpressionValue(container, "container");
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The reading section container is always shown. Each row is then shown or hidden by its own
     * availability check in settings, and checkbox rows save changes at once.
     */
    public final void setupReadingSection() {

        final ReadingSectionBinding readingBinding = ((FragmentSettinsAllBinding) getBinding()).sectionReading;
        View container = readingBinding.container;
        Intrinsics.checkNotNullExpressionValue(container, "container");
        container.setVisibility(View.VISIBLE);

        if (getViewModel().settings.isSmartZoomAvailable()) {
            readingBinding.itemSmartZoom.setChecked(getViewModel().settings.isSmartZoomOn());
            readingBinding.itemSmartZoom.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean aBoolean = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setSmartZoomOn(aBoolean);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View smartZoom = readingBinding.itemSmartZoom;
            Intrinsics.checkNotNullExpressionValue(smartZoom, "itemSmartZoom");
            smartZoom.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isSmartFlowAvailable()) {
            readingBinding.itemSmartFlow.setChecked(getViewModel().settings.isSmartFlowOn());
            readingBinding.itemSmartFlow.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean aBoolean = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setSmartFlowOn(aBoolean);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View smartFlow = readingBinding.itemSmartFlow;
            Intrinsics.checkNotNullExpressionValue(smartFlow, "itemSmartFlow");
            smartFlow.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isTtsAvailable()) {
            readingBinding.itemTts.setChecked(getViewModel().settings.isTtsOn());
            readingBinding.itemTts.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean boolValue = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setTtsOn(boolValue);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View tts = readingBinding.itemTts;
            Intrinsics.checkNotNullExpressionValue(tts, "itemTts");
            tts.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isFullScreenAvailable()) {
            readingBinding.itemFullScreen.setChecked(getViewModel().settings.isFullScreenOn());
            readingBinding.itemFullScreen.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean boolValue = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setFullScreenOn(boolValue);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View fullScreen = readingBinding.itemFullScreen;
            Intrinsics.checkNotNullExpressionValue(fullScreen, "itemFullScreen");
            fullScreen.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isFullScreenHighlightAvailable()) {
            readingBinding.itemFullScreenHighlight.setChecked(getViewModel().settings.isFullScreenHighlightOn());
            readingBinding.itemFullScreenHighlight.setCheckBoxChangedListener(new Function1<Boolean, Unit>() {
                @Override
                public Unit invoke(Boolean checked) {
                    boolean boolValue = checked;
                    Factory companion = Companion;
                    getViewModel().settings.setFullScreenHighlightOn(boolValue);
                    return Unit.INSTANCE;
                }
            });
        } else {
            View fullScreenHighlight = readingBinding.itemFullScreenHighlight;
            Intrinsics.checkNotNullExpressionValue(fullScreenHighlight, "itemFullScreenHighlight");
            fullScreenHighlight.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isSleepAvailable()) {
            // The sleep row shows the current description. Its dialog lists the sleep options and
            // preselects the stored index; DialogButtonListener handles the choice, and
            // HubFragment.INSTANCE is passed as the cancel listener.
            readingBinding.itemSleep.setDescription(getViewModel().settings.getSleepDescription());
            readingBinding.itemSleep.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    Factory companion = Companion;
                    FragmentActivity activity = getActivity();
                    if (activity != null) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(activity, com.evsanor.eldoradonewstimes.android.R.style.Theme_Dravino_Info_Dialog_Alert);
                        String[] strings = getViewModel().settings.getSleepOptions().toArray(new String[0]);
                        builder.setTitle(com.evsanor.eldoradonewstimes.android.R.string.postpone_sleep);
                        builder.setSingleChoiceItems(strings, getViewModel().settings.getSleepIndex(), new DialogButtonListener(SettingsFragment.this, 3));
                        builder.setNegativeButton(com.evsanor.eldoradonewstimes.android.R.string.btn_cancel, HubFragment.INSTANCE);
                        builder.create().show();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View sleep = readingBinding.itemSleep;
            Intrinsics.checkNotNullExpressionValue(sleep, "itemSleep");
            sleep.setVisibility(android.view.View.GONE);
        }

        if (getViewModel().settings.isTranslationAvailable()) {
            readingBinding.itemTranslation.setItemClickListener(new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    // Calls refresh on the target fragment only when it implements Callback. With
                    // no target, or a target of another type, the tap does nothing.
                    Callback pageViewCallback = null;
                    BaseController targetBaseFragment = getTargetBaseFragment();
                    if (targetBaseFragment instanceof Callback) {
                        pageViewCallback = (Callback) targetBaseFragment;
                    }
                    if (pageViewCallback != null) {
                        pageViewCallback.refresh();
                    }
                    return Unit.INSTANCE;
                }
            });
        } else {
            View translation = readingBinding.itemTranslation;
            Intrinsics.checkNotNullExpressionValue(translation, "itemTranslation");
            translation.setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Describes the storage row with the stored directory's absolute path, or with the default
     * storage label when no directory is stored.
     */
    public final void updateStoragePathDescription() {
        String absolutePath;
        File file = getViewModel().settings.getStorageDir();
        if (file != null) {
            absolutePath = file.getAbsolutePath();
        } else {
            absolutePath = null;
        }
        if (absolutePath == null) {
            absolutePath = getString(com.evsanor.eldoradonewstimes.android.R.string.default_storage);
            Intrinsics.checkNotNullExpressionValue(absolutePath, "getString(...)");
        }
        ((FragmentSettinsAllBinding) getBinding()).sectionGeneral.itemStoragePath.setDescription(absolutePath);
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Set to 1 only when fine location was part of this request and is now granted. Any other
        // result, including a request without that permission, leaves it 0.
        int locationGranted = 1;
        if (ArraysKt.contains(permissions, "android.permission.ACCESS_FINE_LOCATION")) {
            FragmentActivity activity = requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            if (!PermissionUtils.isGranted(activity, "android.permission.ACCESS_FINE_LOCATION")) {
                locationGranted = 0;
            }
        } else {
            locationGranted = 0;
        }
        // When granted, the location service's permission request runs with the activity.
        // Otherwise the location row's checkbox is reset through setCheckedSilently to the view
        // model's location state.
        if (locationGranted != 0) {
            AppContainer.getExistingInstance().getLocationService().requestLocationPermission(requireActivity(), null);
        } else {
            ((FragmentSettinsAllBinding) getBinding()).sectionHotspot.itemLocation.setCheckedSilently(getViewModel().isLocationEnabled());
        }
    }

    /**
     * Hands out the shared inflater. Every binding this fragment gets is built by it, so all six
     * sections are always present to work with.
     */
    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentSettinsAllBinding> createBindingInflater() {
        return FragmentBindingInflater.INSTANCE;
    }

    /**
     * Stored in the arguments as a Serializable. Enum serialization uses the constant's name, so
     * renaming a constant changes what previously saved arguments resolve to.
     */
    public enum SettingsMode {
        All,
        General,
        Reading,
        HotSpot,
        Information,
        ForPublisher,
        Debug;

        /**
         * The entries list is built once from values().
         */
        private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<SettingsMode> getEntries() {
            return ENTRIES;
        }
    }

    /**
     * Implemented by a target fragment that should reload when the translation row is tapped.
     */
    public interface Callback {
        void refresh();
    }

    public static final class Factory {

        /**
         * Puts the mode under settings_mode, the key settingsModeLazy reads. A fragment created
         * without this method falls back to All.
         */
        public final SettingsFragment createWithMode(SettingsMode mode) {
            Intrinsics.checkNotNullParameter(mode, "mode");
            SettingsFragment fragment = new SettingsFragment();
            Bundle bundle = BundleKt.bundleOf(new Pair<>("settings_mode", mode));
            fragment.setArguments(bundle);
            return fragment;
        }
    }
}
