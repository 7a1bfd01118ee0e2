/*
 * Server side of a radio-style media session. SessionCallback turns transport controls and
 * commands from the MediaSessionCompat into calls on a presenter (radioProvider) and a Player, and
 * SessionMessageHandler reacts to numbered messages delivered to the Handler each player is built
 * with. handleCommand with COMMAND_INIT_RADIO_PROVIDER picks a presenter from the bundle, creates
 * a cached or stream player and subscribes to the presenter's streams on the main thread. Start,
 * stop, seek and speed changes call refreshPlaybackState, which republishes position, speed and
 * state and then either passes on a notification or calls onFinished. updateMetadata publishes the
 * current track with position stored as its DURATION. player and radioProvider stay null until a
 * provider is initialized, and most calls check for that.
 */
package app.automedia;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import app.di.AppContainerKt;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.media.session.PlaybackState;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.ResultReceiver;
import android.os.SystemClock;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

import com.evsanor.dravino.android.core.Service;

import app.media.CallbackConsumer;
import kotlin.Pair;
import app.publications.ConsumerBridge;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.collections.CollectionsKt;
import app.homefeed2.HomeFeedBase;
import auth.ResultDispatcher;
import hotspot.ValueConsumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.observers.BiConsumerSingleObserver;
import io.reactivex.internal.operators.single.SingleFromCallable;
import app.handlers2.CallableTask;
import kotlin.text.StringsKt;
import app.accounts.settings.ConsumerAdapter;
import app.issue.Article;
import ql.DataProviderEvent;
import reader.state.ArticleInfo;
import reader.state.RadioPreconditions;
import social.gift.Bootstrap;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import navigation.PageController;
import radio.RadioIssueRepository;
import kotlin.jvm.internal.Intrinsics;
import ul.CachedPlayer;
import ul.DurationCallback;
import ul.Player;
import ul.StreamPlayer;
import app.events.EventBus;
import vn.RetryPolicy;
import wl.ArticlePresenter;
import wl.BasePresenter;
import wl.HomeFeedPresenter;
import wl.IssuePresenter;
import androidx.core.os.BundleKt;
import yl.AudioFocusHelper;

import kotlin.Unit;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public final class RadioSessionController implements AudioFocusHelper.AudioFocusListener {

    public final class SessionCallback extends MediaSessionCompat.Callback {

        @Override
        public void onStop() {
            // Stop is handed entirely to the onEnded callback supplied by the owner.
            onEnded.invoke();
        }

        @Override
        public void onPlay() {
            startPlayback();
        }

        @Override
        public void onPause() {
            stopPlayback();
        }

        @Override
        public void onSkipToPrevious() {
            // Skips do nothing before a provider has been initialized.
            if (radioProvider != null) {
                radioProvider.previous();
            }
        }

        @Override
        public void onSkipToNext() {
            if (radioProvider != null) {
                radioProvider.next();
            }
        }

        @Override
        public void onCommand(String command, Bundle extras, ResultReceiver cb) {
            // Custom commands go through the same static handler that onPlayFromMediaId uses.
            handleCommand(RadioSessionController.this, command, extras);
        }

        @Override
        public void onPlayFromMediaId(String mediaId, Bundle extras) {
            // A new media id replaces any running provider: playback is paused first, and clearing
            // radioProvider lets handleCommand build a new one, because init is ignored while a
            // provider exists.
            if (radioProvider != null) {
                stopPlayback();
                radioProvider = null;
            }

            // Ids containing '|' are split as cid|date|articleId, with missing parts left null.
            // For example, a|b|c gives issue_cid a, issue_date b and issue_article_id c, while a|b
            // leaves the article id null. Because issue_cid is present, handleCommand takes the
            // issue branch.
            if (StringsKt.contains(mediaId == null ? "" : mediaId, '|', false)) {
                String issueCid = mediaId != null ?
                        CollectionsKt.firstOrNull(StringsKt.split(mediaId, new char[]{'|'}, false, 0)) : null;
                String issueDate = mediaId != null ?
                        CollectionsKt.getOrNull(StringsKt.split(mediaId, new char[]{'|'}, false, 0), 1) : null;
                String articleId = mediaId != null ?
                        CollectionsKt.getOrNull(StringsKt.split(mediaId, new char[]{'|'}, false, 0), 2) : null;
                Bundle bundle = BundleKt.bundleOf(
                        new Pair<>("issue_cid", issueCid),
                        new Pair<>("issue_date", issueDate),
                        new Pair<>("issue_article_id", articleId));

                handleCommand(
                        RadioSessionController.this,
                        "COMMAND_INIT_RADIO_PROVIDER",
                        bundle);
            } else {
                // Other ids go to the navigation controller, which builds the init bundle from the
                // id and the cached home feed.
                PageController navController = AppContainerKt.getAppComponent().getNavigationController();
                Bundle args = navController.createRadioBundle(mediaId, cache.homeFeed);
                handleCommand(RadioSessionController.this, "COMMAND_INIT_RADIO_PROVIDER", args);
            }
        }

        @Override
        public void onSeekTo(long position) {
            // With no player the state is still refreshed, but refreshPlaybackState has no effect
            // while player is null.
            if (player != null) {
                player.seekTo(position);
            }
            refreshPlaybackState(RadioSessionController.this);
        }

        @Override
        @SuppressLint("RestrictedApi")
        public void onSetPlaybackSpeed(float speed) {
            if (player != null) {
                // The float speed is truncated to an int, so 1.5 reaches the player as 1.
                player.setSpeed((int) speed);
            }
            refreshPlaybackState(RadioSessionController.this);
        }

        /**
         * Jumps forward the player position by 15 seconds.
         */
        @Override
        public void onFastForward() {
            if (player != null) {
                long seekPosition = player.getPosition() + 15000;
                // Only a StreamPlayer is clamped to its duration; other players receive the
                // unclamped target. For example, position 50000 with duration 60000 gives 65000,
                // which is clamped to 60000.
                if (seekPosition > player.getDuration() && player instanceof StreamPlayer) {
                    seekPosition = player.getDuration();
                }
                player.seekTo(seekPosition);
                refreshPlaybackState(RadioSessionController.this);
            }
        }

        /**
         * Jumps back the player position by 15 seconds.
         */
        @Override
        public void onRewind() {
            if (player != null) {
                long seekPosition = player.getPosition() - 15000;
                // Likewise, only a StreamPlayer is clamped at 0: position 5000 gives -10000, which
                // is sent as 0.
                if (seekPosition < 0 && player instanceof StreamPlayer) {
                    seekPosition = 0;
                }
                player.seekTo(seekPosition);
                refreshPlaybackState(RadioSessionController.this);
            }
        }
    }

    /**
     * Handles messages on the looper of the thread that creates the Handler and maps player
     * message codes to session updates.
     */
    public final class SessionMessageHandler implements Handler.Callback {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 105: {
                    if (player != null) {
                        // position holds the player's duration, which updateMetadata publishes as
                        // DURATION.
                        position = player.getDuration();
                    } else {
                        position = 0;
                    }
                    // A value under 1000 counts as unknown, for example 0 before a stream has
                    // reported one; only a StreamPlayer gets the asynchronous fallback below.
                    if (position < 1000) {
                        final Player player = RadioSessionController.this.player;
                        final StreamPlayer stream = player instanceof StreamPlayer ? (StreamPlayer) player : null;
                        if (stream != null) {
                            PositionListener listener = new PositionListener(RadioSessionController.this);
                            ArticleInfo streamTrack = stream.track;
                            // The stream has no known duration yet: load it from the track's media URI
                            if (!TextUtils.isEmpty(streamTrack != null ? streamTrack.audioUrl : null)) {
                                // Any earlier duration request is disposed before a new one
                                // replaces it, so a superseded result does not reach the listener.
                                BiConsumerSingleObserver previousRequest = stream.durationRequest;
                                if (previousRequest != null) {
                                    DisposableHelper.dispose(previousRequest);
                                }
                                ArticleInfo currentStreamTrack = stream.track;
                                String mediaUri;
                                if (currentStreamTrack == null || (mediaUri = currentStreamTrack.audioUrl) == null) {
                                    mediaUri = "";
                                }
                                DurationCallback durationCallback = new DurationCallback(stream, listener);
                                StreamPlayer.DurationLoader task = new StreamPlayer.DurationLoader(mediaUri);
                                // The loader runs on the io scheduler, its result is observed on
                                // the main thread, and retries are governed by RetryPolicy.
                                Single durationSource = new SingleFromCallable<>(task).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .retryWhen(new RetryPolicy(3, 5000));
                                CallbackConsumer consumer = new CallbackConsumer(durationCallback);
                                ConsumerBridge bridge = new ConsumerBridge(consumer);
                                // DurationCallback, CallbackConsumer and ConsumerBridge adapt the
                                // result for this observer, which is kept on the stream so that
                                // the next request can dispose it.
                                BiConsumerSingleObserver request = new BiConsumerSingleObserver<>(bridge);
                                durationSource.subscribe(request);
                                stream.durationRequest = request;
                            }
                        }
                    }

                    // Besides the duration, this message also requests audio focus and republishes
                    // state and metadata.
                    audioFocusHelper.requestAudioFocus(context, RadioSessionController.this);

                    refreshPlaybackState(RadioSessionController.this);
                    ArticleInfo localArticle = currentTrack;
                    if (localArticle != null) {
                        updateMetadata(localArticle);
                    }
                    break;
                }

                // Refreshes only the duration and metadata, without touching audio focus or
                // playback state.
                case 106: {
                    if (player != null) {
                        position = player.getDuration();
                    } else {
                        position = 0;
                    }
                    ArticleInfo localArticle = currentTrack;
                    if (localArticle != null) {
                        updateMetadata(localArticle);
                    }
                    break;
                }

                case 102:
                    if (radioProvider != null) {
                        // Completion is forwarded to the provider, if one exists.
                        radioProvider.onTrackCompleted();
                    }
                    break;

                case 103:
                    // These codes only forward a session event; MediaBrowserConnection maps each
                    // of these event names to one of its LiveData flags.
                    session.sendSessionEvent("SESSION_CHECK_TTS_INSTALLED", null);
                    break;

                case 104:
                    session.sendSessionEvent("SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED", null);
                    break;

                case 101:
                    session.sendSessionEvent("SESSION_PLAYER_UNKNOWN_ERROR", null);
                    break;

                default:
                    break;
            }
            // Returning true marks every message as handled, including unknown codes.
            return true;
        }
    }

    public final Context context;
    public final MediaTree cache;
    public final MediaSessionCompat session;
    public final RadioIssueRepository repository;
    public final Function0<Unit> onEnded;
    public final Function0<Notification> notificationProvider;
    public final SimpleDateFormat dateFormat;
    public final Function0<Unit> onFinished;
    public final Function1<Notification, Unit> onNotificationReady;

    /**
     * Read before each metadata refresh; a null value skips the refresh.
     */
    public ArticleInfo currentTrack;
    /**
     * Holds the latest duration from the player or from PositionListener, published as DURATION by
     * updateMetadata.
     */
    public long position;
    public AudioFocusHelper audioFocusHelper;
    /**
     * Null until COMMAND_INIT_RADIO_PROVIDER succeeds, and reset to null by onPlayFromMediaId.
     */
    public BasePresenter radioProvider;
    /**
     * Created together with the provider; its kind depends on the provider's isCached().
     */
    public Player player;

    @SuppressWarnings("unchecked")
    public RadioSessionController(final Context context,
                                  final MediaSessionCompat mediaSession,
                                  final RadioIssueRepository repository,
                                  final MediaTree catalog,
                                  Function0<Unit> onEnded,
                                  Function0<? extends Notification> onNotificationRequest,
                                  Function1<? super Notification, Unit> onNotificationReady,
                                  final Function0<Unit> onFinished) {

        this.context = context;
        session = mediaSession;
        this.repository = repository;
        cache = catalog;
        this.onEnded = onEnded;
        // Unchecked casts narrow the wildcard function types so they can be stored and invoked
        // directly.
        this.notificationProvider = (Function0<Notification>) onNotificationRequest;
        this.onNotificationReady = (Function1<Notification, Unit>) onNotificationReady;
        this.onFinished = onFinished;
        audioFocusHelper = new AudioFocusHelper();
        // Formats publish dates for the cover cache key built in updateMetadata.
        dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The callback is registered last, so session calls arrive only after every field is set.
        mediaSession.setCallback(new SessionCallback(), null);
    }

    /**
     * Static helper that takes the controller explicitly. Init does nothing while a provider
     * exists. Otherwise the bundle decides the presenter: without issue_cid a shared object is
     * taken from the navigation controller, and with it an issue presenter is built.
     * COMMAND_TTS_FORCE_ENGLISH reapplies the language with English forced, and other commands are
     * ignored.
     */
    public static void handleCommand(RadioSessionController radioSessionController, String command, Bundle bundle) {
        if (Intrinsics.areEqual(command, "COMMAND_INIT_RADIO_PROVIDER")) {
            if (radioSessionController.radioProvider == null) {
                String issueCid = bundle != null ? bundle.getString("issue_cid") : null;
                String articleId = bundle != null ? bundle.getString("issue_article_id") : null;

                // A null bundle counts as an issue request, not a feed one.
                boolean isRadioFromFeed = bundle != null ? !bundle.containsKey("issue_cid") : false;
                if (isRadioFromFeed) {
                    final PageController navigationController =
                            AppContainerKt.getAppComponent().getNavigationController();
                    int radioPageObjectKey = bundle.getInt("shared_object_key");
                    // remove() takes the shared object out of the pending map, so each key is
                    // consumed once; an object of neither accepted type leaves radioProvider null.
                    Object obj = navigationController.pendingObjects.remove(Integer.valueOf(radioPageObjectKey));
                    if (obj instanceof HomeFeedBase) {
                        Bootstrap bootstrap = Bootstrap.getInstance().getValue();

                        radioSessionController.radioProvider = new HomeFeedPresenter(articleId, (HomeFeedBase) obj,
                                bootstrap != null ? bootstrap.language : null);

                    } else if (obj instanceof Article) {

                        radioSessionController.radioProvider = new ArticlePresenter((Article) obj);
                    }

                } else {

                    RadioPreconditions issueRadioPreconditions = new RadioPreconditions(articleId, bundle != null ? bundle.getInt("issue_page", 0) : 0);
                    String articleLanguage = bundle != null ? bundle.getString("issue_article_language", null) : null;
                    Date issueDate = null;
                    try {
                        String issueDateText = bundle != null ? bundle.getString("issue_date") : null;
                        // A missing date means today, and an unparsable one is logged and also
                        // falls back to today.
                        if (issueDateText == null) {
                            issueDate = new Date();
                        } else {
                            issueDate = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(issueDateText);
                        }
                    } catch (Exception e) {
                        timber.log.Timber.d(e);
                        issueDate = new Date();
                    }

                    final Service service = AppContainerKt.getAppComponent().getServiceManager()
                            .getServiceByName(bundle != null ? bundle.getString("issue_service_name") : null);
                    radioSessionController.radioProvider = new IssuePresenter(
                            AppContainerKt.getAppComponent().getStoreService().findIssue(issueCid, issueDate),
                            service, radioSessionController.repository, articleLanguage, issueCid, issueDate,
                            issueRadioPreconditions);

                }

                BasePresenter providerForPlayer = radioSessionController.radioProvider;
                // A null provider yields a StreamPlayer; each player gets its own Handler wrapping
                // a new SessionMessageHandler.
                radioSessionController.player = (providerForPlayer != null ? providerForPlayer.isCached() : false)
                        ? new CachedPlayer(new Handler(radioSessionController.new SessionMessageHandler()))
                        : new StreamPlayer(new Handler(radioSessionController.new SessionMessageHandler()));

                BasePresenter providerForActions = radioSessionController.radioProvider;

                if (providerForActions != null) {
                    ValueConsumer valueConsumer = new ValueConsumer(radioSessionController, 1);
                    // On-demand actions from the provider are observed on the main thread.
                    providerForActions.onDemandActions.observeOn(AndroidSchedulers.mainThread()).subscribe(valueConsumer);
                }

                // The language is applied only after the player exists, because applyLanguage does
                // nothing without one.
                radioSessionController.applyLanguage(false);
                BasePresenter providerForEvent = radioSessionController.radioProvider;
                if (providerForEvent != null) {
                    // The new provider is announced on the event bus.
                    EventBus.instance.post(new DataProviderEvent(providerForEvent));
                }

                BasePresenter providerForUpdates = radioSessionController.radioProvider;
                if (providerForUpdates != null) {
                    ResultDispatcher resultDispatcher = new ResultDispatcher(radioSessionController, 1);
                    ErrorLogger2 errorLogger = ErrorLogger2.instance;
                    ConsumerAdapter errorConsumer = new ConsumerAdapter(errorLogger, 8);
                    // Updates are observed on the main thread, and their errors are passed through
                    // the adapter to ErrorLogger2.
                    providerForUpdates.updates.observeOn(AndroidSchedulers.mainThread())
                            .subscribe(resultDispatcher, errorConsumer, Functions.EMPTY_ACTION, Functions.emptyConsumer());
                }
                return;
            }
            return;

        }
        if (Intrinsics.areEqual(command, "COMMAND_TTS_FORCE_ENGLISH")) {
            radioSessionController.applyLanguage(true);
        }
    }

    /**
     * Audio focus is abandoned and the session deactivated before state is published;
     * onAudioFocusChange also calls this.
     */
    public final void stopPlayback() {
        audioFocusHelper.abandonAudioFocus(context);
        if (player != null) {
            player.pause();
        }
        session.setActive(false);
        refreshPlaybackState(this);
    }

    /**
     * Counterpart of stopPlayback: focus is requested and the session activated before the player
     * starts.
     */
    public final void startPlayback() {
        audioFocusHelper.requestAudioFocus(context, this);
        session.setActive(true);
        if (player != null) {
            player.start();
        }
        refreshPlaybackState(this);
    }

    /**
     * Builds session metadata from the article, reuses album art from the catalog's cached
     * metadata keyed by cover id and formatted date, and stores position as DURATION.
     */
    public final void updateMetadata(ArticleInfo article) {
        Date date = article.publishDate;
        String format = date != null ? dateFormat.format(date) : null;
        // A missing publish date gives an empty date part, so a cover id c with no date gives the
        // key c|.
        if (format == null) {
            format = "";
        }
        MediaMetadataCompat.Builder metadataBuilder = new MediaMetadataCompat.Builder();

        metadataBuilder.putString("android.media.metadata.MEDIA_ID", article.articleId);
        metadataBuilder.putString("android.media.metadata.MEDIA_URI", article.audioUrl);
        metadataBuilder.putString("android.media.metadata.TITLE", article.title);
        metadataBuilder.putString("android.media.metadata.ARTIST", article.byline);
        metadataBuilder.putString("android.media.metadata.ALBUM", article.sectionTitle);

        Bitmap albumArt = null;
        MediaMetadataCompat cachedMetadata = cache.getCachedMetadata(article.coverImageId + "|" + format);
        if (cachedMetadata != null) {
            // A failed Bitmap read is logged and the art left null, so the metadata is still
            // published.
            try {
                albumArt = cachedMetadata.getBitmap("android.media.metadata.ALBUM_ART");
            } catch (Exception e) {
                Log.w("MediaMetadata", "Failed to retrieve a key as Bitmap.", e);
            }
        }

        metadataBuilder.putBitmap("android.media.metadata.ALBUM_ART", albumArt);
        metadataBuilder.putString("android.media.metadata.ALBUM_ART_URI", article.pictureUrl);
        metadataBuilder.putLong("android.media.metadata.DURATION", position);

        MediaMetadataCompat metadata = metadataBuilder.build();
        session.setMetadata(metadata);
    }

    /**
     * Does nothing without a player. Otherwise it publishes the state with the player's position
     * and with its speed divided by 100 as a float (150 becomes 1.5), stamped with elapsedRealtime
     * so that clients such as MediaBrowserConnection can extrapolate the position.
     */
    public final void setPlaybackState(int state) {
        if (player != null) {
            PlaybackStateCompat.Builder playbackStateBuilder = new PlaybackStateCompat.Builder();
            playbackStateBuilder.setActions(1078L);

            playbackStateBuilder.setState(state, player.getPosition(), player.getSpeed() / 100f, SystemClock.elapsedRealtime());
            PlaybackStateCompat playbackState = playbackStateBuilder.build();
            session.setPlaybackState(playbackState);

            // While playing, a non-null notification from the provider is passed to
            // onNotificationReady; otherwise onFinished runs, and when paused the provider is
            // invoked first without its result being passed on.
            if (player.isPlaying()) {
                Notification notification = notificationProvider.invoke();
                if (notification != null) {
                    onNotificationReady.invoke(notification);
                }
            } else {
                if (state == PlaybackStateCompat.STATE_PAUSED) {
                    notificationProvider.invoke();
                }
                onFinished.invoke();
            }
        }
    }

    /**
     * Only transient loss and full loss stop playback; any other change, including a gain or a
     * loss that allows ducking, resumes it.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT && focusChange != AudioManager.AUDIOFOCUS_LOSS) {
            session.setActive(true);
            startPlayback();
        } else {
            session.setActive(false);
            stopPlayback();
        }
        // The notification provider is invoked after each focus change, and its result is dropped
        // here.
        notificationProvider.invoke();
    }

    /**
     * Passes the provider's language to the player, or an empty string when there is no provider
     * or language; nothing happens before a player exists.
     */
    public final void applyLanguage(boolean forceEnglish) {
        if (player != null) {
            BasePresenter basePresenter = radioProvider;
            String language = null;
            if (basePresenter != null) {
                language = basePresenter.getLanguage();
            }
            if (language == null) {
                language = "";
            }

            player.setLanguage(context, language, forceEnglish);
        }
    }

    /**
     * Reduces the player to PLAYING or PAUSED; a null player maps to PAUSED, which
     * setPlaybackState then ignores.
     */
    public static void refreshPlaybackState(RadioSessionController controller) {
        controller.setPlaybackState(controller.player != null && controller.player.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED);
    }
}
