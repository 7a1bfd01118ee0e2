/*
 * Runs the radio player screen: it builds its view model lazily, binds the player views, and turns
 * button presses, seek bar moves and activity results into commands for that view model. The
 * factory comes from the radio component in onAttach and must be set before the view model is
 * first read, which happens in onBindingCreated and in both dispatch methods. onBindingCreated
 * wires the listeners, starts three flow collectors in the view lifecycle scope, observes two
 * LiveData and sends InitCommand last. dispatchRadioAction drives the transport controls and the
 * section presenter, while dispatchViewAction handles setup, issue lookup and disconnect commands
 * among others.
 */
package app.player;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import consumers.ConsumerAdapter;
import app.access.OrderHelper;
import app.activity.ActionClickListener;
import app.activity.FinishClickListener;
import app.collections.ClickDispatcher;
import app.di.AppContainer;
import app.dialogs.DialogRunnable;
import app.fragments.BaseBindingFragment;
import app.issue2.Issue;
import app.media.RadioRegistry;
import pdf.source.PdfProvider;
import wl.BasePresenter;
import app.radio.di.RadioComponent;
import app.radio.di.RadioDefaults;
import app.tasks.FragmentRunnable;
import app.ui.util.InsetsUtils;
import bus.EventBus;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.radio.databinding.FragmentRadioBinding;
import com.evsanor.dravino.android.radio.ui.widget.HomeFeedRadioPagePreview;
import com.evsanor.dravino.android.radio.ui.widget.RadioPagePreview;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import io.reactivex.disposables.Disposable;
import ep.odyssey.PdfDocument;
import ql.DataProviderEvent;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.fragment.app.FragmentActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LifecycleOwner;
import logging.Log2;
import io.reactivex.Flowable;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;
import io.reactivex.android.schedulers.AndroidSchedulers;
import androidx.lifecycle.LifecycleOwnerKt;
import ui.ext.ViewExtensionsKt;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class RadioFragment extends BaseBindingFragment<FragmentRadioBinding> {

    public static final Companion Companion = new Companion();
    /**
     * Disposed in onDestroy, and only when non-null.
     */
    public OrderHelper disposables;
    /**
     * Looked up by id from the binding root in onBindingCreated; findViewById returns null if the
     * tree has no such view.
     */
    public ImageView image;
    /**
     * Created for each binding in onBindingCreated, but only when the fragment has an activity;
     * otherwise the previous value stays.
     */
    public RadioPagePreview pagePreview;
    /**
     * Resolves to the RadioViewModel on first getValue, using this fragment as store owner and the
     * producer built in the constructor as factory.
     */
    public final Lazy viewModel$delegate;
    /**
     * Set in onAttach; the factory producer in the constructor throws if the view model is read
     * before that.
     */
    public ViewModelProvider.Factory viewModelProvider;
    /**
     * Holds the current DataProviderEvent subscription, so a repeated InitCommand can dispose the
     * old one before it subscribes again.
     */
    private Disposable dataProviderDisposable;

    public static final class Companion {
    }

    public RadioFragment() {
        super(null);
        // The factory is read when the view model is first accessed, not at construction, because
        // onAttach has not run yet at construction.
        final class ViewModelFactoryProducer extends Lambda implements Function0 {
            public ViewModelFactoryProducer() {
                super(0);
            }

            @Override
            public final Object invoke() {
                ViewModelProvider.Factory factory = RadioFragment.this.viewModelProvider;
                if (factory == null) {
                    // Throws UninitializedPropertyAccessException naming viewModelProvider, so the
                    // throw null after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("viewModelProvider");
                    throw null;
                }
                return factory;
            }
        }
        ViewModelFactoryProducer factoryProducer = new ViewModelFactoryProducer();
        FragmentOwnerProvider ownerProvider = new FragmentOwnerProvider(this);
        // The owner is this fragment, so the view model lives in the fragment's own store; NONE
        // means no synchronization, so the lazy must be resolved from one thread.
        Lazy owner = LazyKt.lazy(LazyThreadSafetyMode.NONE, new ViewModelStoreOwnerProvider(ownerProvider));
        // The same owner Lazy feeds both the store provider and the extras provider, and nothing
        // is created until getViewModel runs.
        this.viewModel$delegate = FragmentViewModelLazyKt.createViewModelLazy(this, Reflection.getOrCreateKotlinClass(RadioViewModel.class), new ViewModelStoreProvider(owner), new CreationExtrasProvider(owner), factoryProducer);
    }

    @Override
    public final void onBindingCreated(FragmentRadioBinding radioFragmentBinding) {
        // An issue lookup needs both arguments; if either is missing, no ActionCommand is sent and
        // the view model's issue is left unchanged.
        String string = getArgs().getString("issue_cid");
        String string2 = getArgs().getString("issue_date");
        FrameLayout root = radioFragmentBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        InsetsUtils.installInsetsListener(root);
        if (string != null && string2 != null) {
            dispatchViewAction(new RadioCommand.ActionCommand(string, string2));
        }
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Without an issue_cid the home feed preview is used. Either preview gets MATCH_PARENT
            // params (-1, -1) and is inserted at index 0 of the switcher's parent, so it is drawn
            // below that parent's other children.
            RadioPagePreview radioPagePreview = string == null ? new HomeFeedRadioPagePreview(activity) : new RadioPagePreview(activity);
            this.pagePreview = radioPagePreview;
            radioPagePreview.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            ViewParent parent = radioFragmentBinding.articlePreviewSwitcher.getParent();
            // If the switcher's parent is not a ViewGroup, the preview is created but never added.
            ViewGroup viewGroup = (ViewGroup) (parent instanceof ViewGroup ? parent : null);
            if (viewGroup != null) {
                RadioPagePreview radioPagePreview2 = this.pagePreview;
                viewGroup.addView(radioPagePreview2, 0);
            }
        }
        this.image = (ImageView) radioFragmentBinding.root.findViewById(R.id.article_preview_image);
        LinearLayout linearLayout = radioFragmentBinding.radioToolbar;
        Intrinsics.checkNotNullExpressionValue(linearLayout, "radioToolbar");
        // This is the initial state: the toolbar is shown and the status progress bar hidden
        // before any state arrives from the view model.
        ViewExtensionsKt.show(linearLayout);
        ProgressBar progressBar = radioFragmentBinding.playbackControlStatus;
        Intrinsics.checkNotNullExpressionValue(progressBar, "playbackControlStatus");
        ViewExtensionsKt.hide(progressBar);
        FragmentRadioBinding binding = getBinding();
        binding.radioToolbarToc.setOnClickListener(new ClickDispatcher(this, 2));
        binding.radioToolbarClose.setOnClickListener(new CloseClickListener(this));
        binding.playbackControlPlay.setOnClickListener(new PlayButtonListener(this));
        binding.playbackControlNext.setOnClickListener(new NextClickListener(this));
        binding.playbackControlPrev.setOnClickListener(new PreviousClickListener(this));
        binding.playbackControlSkip15.setOnClickListener(new SkipForwardClickListener(this));
        binding.playbackControlRewind15.setOnClickListener(new RewindClickListener(this));
        getBinding().playbackControlSpeed.setOnClickListener(new SpeedClickListener(this));
        SeekBar seekBar = binding.radioPlaybackProgress;
        Intrinsics.checkNotNullExpressionValue(seekBar, "radioPlaybackProgress");
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        getBinding().root.setOnTouchListener(NoOpTouchListener.INSTANCE);
        // Each collector runs in the view lifecycle scope, which is cancelled when the view is
        // destroyed, so a recreated view starts fresh collectors instead of stacking them.
        Flow viewStateFlow = getViewModel().stateFlow;
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RadioViewStateCollectorJob(viewLifecycleOwner, viewStateFlow, null, this));
        Flow progressFlow = getViewModel().progressFlow;
        LifecycleOwner viewLifecycleOwner2 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner2, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ProgressCollectorJob(viewLifecycleOwner2, progressFlow, null, this));
        Flow libraryFlow = getViewModel().effectsFlow;
        LifecycleOwner viewLifecycleOwner3 = getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner3, "getViewLifecycleOwner(...)");
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(viewLifecycleOwner3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new LibraryCollectorJob(viewLifecycleOwner3, libraryFlow, null, this));
        ((LiveData) getViewModel().sessionTokenLazy.getValue()).observe(getViewLifecycleOwner(), new LambdaObserver(new TtsCheckLauncher(this)));
        ((LiveData) getViewModel().mediaSessionLazy.getValue()).observe(getViewLifecycleOwner(), new LambdaObserver(new TtsLanguageMissingHandler(this)));
        // This runs after the collectors are in place. InitCommand registers its observers with
        // the view lifecycle owner, so they end when the view is destroyed.
        dispatchViewAction(new RadioCommand.InitCommand(viewLifecycleOwner, getArgs()));
    }

    /**
     * Formats whole seconds as minutes:seconds and pads seconds below 10 with a zero. For example,
     * 125 gives 2 and 5, written 2:05, and 3725 gives 62:05 because hours are not split out.
     */
    public final String formatTime(int seconds) {
        int minutes = seconds / 60;
        int remainder = seconds % 60;
        StringBuilder sb = new StringBuilder();
        sb.append(minutes);
        String str = ":0";
        // Remainders from 10 to 59 need no padding, so the separator drops the zero.
        if (remainder >= 10) {
            str = ":";
        }
        sb.append(str);
        sb.append(remainder);
        return sb.toString();
    }

    /**
     * The first call creates the view model and needs viewModelProvider, so it must come after
     * onAttach.
     */
    public final RadioViewModel getViewModel() {
        return (RadioViewModel) this.viewModel$delegate.getValue();
    }

    /**
     * code is the request code that onActivityResult later receives with the installer's result.
     */
    public final void installTtsData(int code) {
        Intent intent = new Intent();
        intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
        try {
            // Playback is paused before the launch, so it is paused even when no installer
            // exists and the error dialog is shown instead.
            dispatchRadioAction(PlayerCommand.PauseCommand.INSTANCE);
            startActivityForResult(intent, code);
        } catch (ActivityNotFoundException e) {
            Log2.Logger logger = Log2.logger;
            logger.setTag("RadioFragment");
            logger.error(e);
            AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
            builder.setTitle(R.string.error_dialog_title);
            builder.setMessage(R.string.error_tts_not_supported);
            builder.setCancelable(false);
            builder.setNegativeButton(getString(R.string.btn_cancel), new FinishClickListener(this, 1));
            builder.show();
        }
    }

    /**
     * ForceEnglishCommand sends its command to the media session with an empty Bundle.
     */
    public final void onTtsDataReady() {
        dispatchViewAction(new RadioCommand.ForceEnglishCommand());
    }

    /**
     * The parameters are used as follows: str is the title, message labels the positive button
     * that runs ok, action labels the neutral button that runs download, and cancel runs on the
     * negative button.
     */
    public final void showAlertDialog2(String str, String message, String action, Runnable ok, Runnable cancel, Runnable download) {
        // When the host is finishing, no dialog is shown and none of the runnables run.
        if (isFinishing()) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        builder.setIcon(null);
        builder.setTitle(str);
        // Because the dialog is non-cancelable, it closes only through one of its buttons.
        builder.setCancelable(false);
        builder.setNegativeButton(getString(R.string.btn_cancel), new DialogOkListener(cancel, 0));
        builder.setPositiveButton(message, new ActionClickListener(ok, 1));
        DialogDismissListener dialogDismissListener = new DialogDismissListener(download);
        builder.setNeutralButton(action, dialogDismissListener);
        builder.show();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // The request codes are handled as follows: 10000 means the speech data is ready. 10001
        // starts the speech data check with request code 10002. For 10002, result 1 counts as
        // ready and any other result brings up the missing-data dialog.
        if (requestCode != 10000) {
            if (requestCode != 10001) {
                if (requestCode == 10002) {
                    if (resultCode == 1) {
                        onTtsDataReady();
                    } else {
                        showAlertDialog2(getString(R.string.tts_not_installed), getString(R.string.btn_ok), null, new DialogRunnable(this, 4), new FragmentRunnable(this, 3), null);
                    }
                }
            } else {
                try {
                    Intent intent2 = new Intent("android.speech.tts.engine.CHECK_TTS_DATA");
                    startActivityForResult(intent2, 10002);
                } catch (Throwable th) {
                    Log2.logger.error(th);
                }
            }
        } else {
            onTtsDataReady();
        }
        // Runs for every request code, handled or not, after this fragment's own handling.
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        int defaultValue = RadioDefaults.DEFAULT_ID;
        RadioDefaults component = RadioDefaults.Companion.instance;
        // The radio component must be set up before any RadioFragment attaches; otherwise
        // attaching throws.
        if (component == null) {
            Intrinsics.throwUninitializedPropertyAccessException("component");
            throw null;
        }
        // The factory is fetched on every attach, but the view model lazy reads it only once, on
        // first access.
        this.viewModelProvider = ((RadioComponent) component).viewModelFactoryProvider.get();
    }

    @Override
    public final void onDestroy() {
        // NoneCommand disconnects the view model's connection; this class sends it only here, not
        // when just the view is destroyed.
        super.onDestroy();
        OrderHelper orderHelper = this.disposables;
        if (orderHelper != null) {
            orderHelper.dispose();
        }
        dispatchViewAction(RadioCommand.NoneCommand.INSTANCE);
    }

    /**
     * Each command is handled by its own branch through the view model's transport controls or
     * section presenter; a null controller or presenter turns that step into a no-op.
     */
    public final void dispatchRadioAction(PlayerCommand playerCommand) {
        RadioViewModel viewModel = getViewModel();
        Log2.Logger logger = Log2.logger;
        logger.setTag("RadioRadioAction");
        logger.debug(playerCommand.getClass().getSimpleName());
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.PlayCommand.INSTANCE)) {
            if (RadioRegistry.INSTANCE.getRadio() != null) {
                // throws NullPointerException while a radio is registered
                throw null;
            }
            MediaControllerCompat.TransportControls transportControls = viewModel.getTransportControls();
            if (transportControls != null) {
                transportControls.fastForward();
            }
            if (!viewModel.playing) {
                MediaControllerCompat.TransportControls transportControls2 = viewModel.getTransportControls();
                if (transportControls2 != null) {
                    transportControls2.play();
                    return;
                }
                return;
            }
            return;
        }
        // Toggles: pauses while the view model reports playing, and plays otherwise.
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.StopCommand.INSTANCE)) {
            MediaControllerCompat.TransportControls transportControls3 = viewModel.getTransportControls();
            if (transportControls3 != null) {
                if (viewModel.playing) {
                    transportControls3.pause();
                    return;
                } else {
                    transportControls3.play();
                    return;
                }
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.PauseCommand.INSTANCE)) {
            MediaControllerCompat.TransportControls transportControls4 = viewModel.getTransportControls();
            if (transportControls4 != null) {
                transportControls4.pause();
                return;
            }
            return;
        }
        // Skip commands go through the transport controls, while the section commands use the
        // presenter.
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.SkipNextCommand.INSTANCE)) {
            MediaControllerCompat.TransportControls transportControls5 = viewModel.getTransportControls();
            if (transportControls5 != null) {
                transportControls5.skipToNext();
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.NextSectionCommand.INSTANCE)) {
            BasePresenter basePresenter = viewModel.provider;
            if (basePresenter != null) {
                basePresenter.nextSection();
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.SkipPreviousCommand.INSTANCE)) {
            MediaControllerCompat.TransportControls transportControls6 = viewModel.getTransportControls();
            if (transportControls6 != null) {
                transportControls6.skipToPrevious();
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.PreviousSectionCommand.INSTANCE)) {
            BasePresenter basePresenter2 = viewModel.provider;
            if (basePresenter2 != null) {
                basePresenter2.previousSection();
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.RewindCommand.INSTANCE)) {
            if (RadioRegistry.INSTANCE.getRadio() != null) {
                // throws NullPointerException while a radio is registered
                throw null;
            }
            MediaControllerCompat.TransportControls transportControls7 = viewModel.getTransportControls();
            if (transportControls7 != null) {
                transportControls7.rewind();
            }
            if (!viewModel.playing) {
                MediaControllerCompat.TransportControls transportControls8 = viewModel.getTransportControls();
                if (transportControls8 != null) {
                    transportControls8.play();
                    return;
                }
                return;
            }
            return;
        }
        if (Intrinsics.areEqual(playerCommand, PlayerCommand.SpeedCommand.INSTANCE)) {
            if (RadioRegistry.INSTANCE.getRadio() != null) {
                // throws NullPointerException while a radio is registered
                throw null;
            }
            int playbackRate = AppContainer.getExistingInstance().getUserSettings().getPlaybackRate();
            // Cycles the stored rate from 50 to 100, 100 to 150, 150 to 200 and 200 back to 50;
            // any value outside 50, 150 and 200, including 100, becomes 150.
            int rate = playbackRate != 50 ? playbackRate != 150 ? (playbackRate == 200 ? 50 : 150) : 200 : 100;
            // The new rate is saved, emitted as state and sent to the player; apply writes the
            // preference asynchronously.
            AppContainer.getExistingInstance().getUserSettings().preferences.edit().putInt("playback_rate_v2", rate).apply();
            viewModel.emitState(new PlayerState.PlaybackRateState(rate));
            MediaControllerCompat.TransportControls transportControls9 = viewModel.getTransportControls();
            if (transportControls9 != null) {
                transportControls9.setPlaybackSpeed(rate);
                return;
            }
            return;
        }
        if (playerCommand instanceof PlayerCommand.SeekCommand) {
            int position = ((PlayerCommand.SeekCommand) playerCommand).positionMs;
            BasePresenter basePresenter3 = viewModel.provider;
            if (basePresenter3 != null) {
                basePresenter3.setSection(position);
                return;
            }
            return;
        }
        if (playerCommand instanceof PlayerCommand.VolumeCommand) {
            int volume = ((PlayerCommand.VolumeCommand) playerCommand).volume;
            MediaControllerCompat.TransportControls transportControls10 = viewModel.getTransportControls();
            if (transportControls10 != null) {
                transportControls10.seekTo(volume);
            }
        }
    }

    public final void dispatchViewAction(final RadioCommand radioCommand) {
        // Nothing is swallowed here: every Throwable from these branches reaches the caller
        // unchanged.
        try {
            RadioViewModel viewModel = getViewModel();
            Log2.Logger logger = Log2.logger;
            logger.setTag("RadioViewAction");
            logger.debug(radioCommand.getClass().getSimpleName());
            if (radioCommand instanceof RadioCommand.InitCommand) {
                final LifecycleOwner lifecycleOwner = ((RadioCommand.InitCommand) radioCommand).lifecycleOwner;
                final Bundle bundle = ((RadioCommand.InitCommand) radioCommand).args;
                // Playback state, duration and position updates each feed their own handler on the
                // view model.
                viewModel.connection.playbackState.observe(lifecycleOwner, new ObserverAdapter(new PlaybackStateHandler(viewModel)));
                viewModel.connection.duration.observe(lifecycleOwner, new ObserverAdapter(new DurationChangedHandler(viewModel)));
                viewModel.connection.position.observe(lifecycleOwner, new ObserverAdapter(new RadioProgressHandler(viewModel)));
                ((LiveData) viewModel.serviceInfoLazy.getValue()).observe(lifecycleOwner, new ObserverAdapter(new RadioInitHandler(viewModel, bundle)));
                int playbackRate = AppContainer.getExistingInstance().getUserSettings().getPlaybackRate();
                viewModel.emitState(new PlayerState.PlaybackRateState(playbackRate));
                // Events are moved to the main thread and debounced by 500 ms, so a burst of
                // DataProviderEvents yields only its last event.
                Flowable eventStream = EventBus.INSTANCE.listen(DataProviderEvent.class).observeOn(AndroidSchedulers.mainThread()).debounce(500L, TimeUnit.MILLISECONDS);
                DataProviderEventHandler eventHandler = new DataProviderEventHandler(viewModel);
                // Disposing first keeps at most one live subscription for the fragment, even when
                // InitCommand is sent for each new view.
                if (this.dataProviderDisposable != null) {
                    this.dataProviderDisposable.dispose();
                }
                Disposable disposable = eventStream.subscribe(new ConsumerAdapter(eventHandler, 14));
                this.dataProviderDisposable = disposable;
                viewModel.disposables.add(disposable);
                return;
            }
            if (radioCommand instanceof RadioCommand.ActionCommand) {
                String str = ((RadioCommand.ActionCommand) radioCommand).action;
                // The date argument must be year, month and day as eight digits, parsed with a
                // fixed US locale so device settings do not change it; an unparsable value throws
                // ParseException.
                Date date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(((RadioCommand.ActionCommand) radioCommand).data);
                Issue issue = AppContainer.getExistingInstance().getStoreService().getIssue(str, date);
                // Set even when the lookup returns null, which replaces any earlier issue.
                viewModel.playbackController = issue;
                // The PDF section stream is set only for a found issue with a valid PDF on a
                // device that supports PDFs; otherwise the earlier stream is left as it was.
                if (issue != null && PdfDocument.isPDFSupported() && issue.hasValidPdf()) {
                    viewModel.sectionStream = new PdfProvider(issue, true);
                    return;
                }
                return;
            }
            // Only ForceEnglishCommand skips this block and reaches the send at the end.
            // NoneCommand disconnects, ClearCommand starts playback only when not playing, and any
            // other command does nothing.
            if (!(radioCommand instanceof RadioCommand.ForceEnglishCommand)) {
                if (Intrinsics.areEqual(radioCommand, RadioCommand.NoneCommand.INSTANCE)) {
                    viewModel.connection.disconnect();
                    return;
                } else {
                    if (Intrinsics.areEqual(radioCommand, RadioCommand.ClearCommand.INSTANCE) && !viewModel.playing) {
                        MediaControllerCompat.TransportControls transportControls = viewModel.getTransportControls();
                        if (transportControls != null) {
                            if (viewModel.playing) {
                                transportControls.pause();
                                return;
                            } else {
                                transportControls.play();
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
            }
            viewModel.connection.sendCommand(((RadioCommand.ForceEnglishCommand) radioCommand).command, new Bundle());
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final Function3<LayoutInflater, ViewGroup, Boolean, FragmentRadioBinding> createBindingInflater() {
        // Supplies the shared inflater that builds this fragment's binding.
        return RadioBindingInflater.INSTANCE;
    }

    // Rethrows checked exceptions (such as a date parse failure) without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
