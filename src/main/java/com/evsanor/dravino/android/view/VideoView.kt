/*
 * Plays a video or audio URL in an android.widget.VideoView with its own control panel. The init
 * block inflates the layout and binds the views, and playVideo sets the source and starts
 * playback. The prepared callback then wires the touch toggle, play and pause buttons, seek bar
 * and completion handling, and reports one analytics event. progressUpdater polls the player's
 * position once a second to drive the time label and seek bar. In audio-only mode a logo stands in
 * for the picture, the full-screen button stays hidden, and the play button appears only once the
 * player is prepared.
 */
package com.evsanor.dravino.android.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.RectF
import android.media.MediaPlayer
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.evsanor.eldoradonewstimes.android.R
import app.di.AppContainer
import app.issue.MediaContent
import app.handlers2.RichMediaVideoData
import util.DeviceUtils

/**
 * The constructor takes arguments beyond those of the framework's XML constructors, so this view
 * can only be created in code.
 */
@SuppressLint("ViewConstructor")
class VideoView(
    context: Context,
    forceFullScreen: Boolean,
    @JvmField val audioOnly: Boolean,
    onCancelListener: BaseVideoView.VideoListener,
    @JvmField val analyticsData: RichMediaVideoData
) : BaseVideoView(context) {

    /**
     * Looked up once, at construction, from the app container's existing instance.
     */
    @JvmField val analytics =
        AppContainer.getExistingInstance().cacheHelper
    private lateinit var videoView: android.widget.VideoView
    private lateinit var controlPanel: LinearLayout
    private lateinit var progressText: TextView
    private lateinit var progressSeekBar: SeekBar
    private lateinit var playButton: ImageView
    private lateinit var fullScreenButton: ImageView
    private lateinit var floatPlayButton: ImageView
    private lateinit var audioLogo: ImageView
    private lateinit var loadingIndicator: View
    /**
     * Calling start before preparation only records the intent; playback begins once the player is
     * prepared.
     * A seek to the start position made before then is likewise held until the player is prepared.
     */
    override fun playVideo(url: String) {
        videoView.setVideoPath(url)
        videoView.requestFocus()
        videoView.seekTo(mStartPosition)
        videoView.start()
        floatPlayButton.visibility = GONE
        playButton.setImageResource(android.R.drawable.ic_media_pause)
        // Audio-only playback shows the panel and loading indicator at once. The video surface is
        // made transparent rather than removed, unless full screen is forced.
        if (audioOnly) {
            controlPanel.visibility = VISIBLE
            loadingIndicator.visibility = VISIBLE
            playButton.visibility = GONE
            fullScreenButton.visibility = GONE
            audioLogo.visibility = VISIBLE
            if (!mForceFullScreen) {
                videoView.alpha = 0f
            }
        }
        // startPlayback is shared by the panel's play button and the floating play button.
        videoView.setOnPreparedListener(object : MediaPlayer.OnPreparedListener {
            fun startPlayback() {
                playButton.setImageResource(android.R.drawable.ic_media_pause)
                videoView.start()
                floatPlayButton.visibility = GONE
            }

            override fun onPrepared(mediaPlayer: MediaPlayer) {
                loadingIndicator.visibility = GONE
                playButton.visibility = VISIBLE
                // Once the player is prepared, every touch on this view is consumed, and each down
                // event flips the control panel between visible and gone.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_DOWN) {
                        controlPanel.visibility = if (controlPanel.visibility == VISIBLE) GONE else VISIBLE
                    }
                    true
                }
                // The seek bar's max is the duration in milliseconds, the same unit as
                // currentPosition and seekTo, so its progress maps straight to a playback
                // position.
                progressSeekBar.max = mediaPlayer.duration
                // The first progress tick runs one second after preparation, and the runnable then
                // reschedules itself.
                progressSeekBar.postDelayed(progressUpdater, 1000)
                playButton.setOnClickListener {
                    // The button acts on the player's live state, so a paused or completed player
                    // restarts through startPlayback.
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.pause()
                        playButton.setImageResource(android.R.drawable.ic_media_play)
                    } else {
                        startPlayback()
                    }
                }
                floatPlayButton.setOnClickListener { startPlayback() }
                fullScreenButton.setOnClickListener { cancelEdit() }
                progressSeekBar.setOnSeekBarChangeListener(SeekBarListener(mediaPlayer))
                mediaPlayer.setOnCompletionListener {
                    playButton.setImageResource(android.R.drawable.ic_media_play)
                    floatPlayButton.visibility = VISIBLE
                }
                val mediaType =
                    if (audioOnly) MediaContent.MediaType.audio else MediaContent.MediaType.video
                analytics.onIssuePageRequested(
                    mediaType,
                    "firstStart",
                    analyticsData.issueDate,
                    analyticsData.issueSlug,
                    analyticsData.pageNumber
                )
            }
        })
        // With full screen forced, the view is sized to the whole screen at zero margins and the
        // full-screen flag is set, so isFullScreen reports true through either flag.
        if (mForceFullScreen) {
            fullScreenButton.setImageResource(R.drawable.am_fullscreen_collapse)
            mFullScreen = true
            val screenSize = DeviceUtils.getScreenSize(context)
            val params = CoordinatorLayout.LayoutParams(screenSize.x, screenSize.y)
            params.leftMargin = 0
            params.topMargin = 0
            layoutParams = params
        }
        attached = true
    }

    override fun updateViewRect(parentBounds: RectF) {
    }

    override fun isFullScreen(): Boolean {
        return mForceFullScreen || mFullScreen
    }

    /**
     * Stops the inner player. The parent argument is not used.
     */
    override fun releasePlayback(parent: ViewGroup) {
        videoView.stopPlayback()
    }

    private val progressUpdater: Runnable = object : Runnable {
        override fun run() {
            val time = videoView.currentPosition
            // Shows minutes and zero-padded seconds from milliseconds. For 125000, 125000 / 60000
            // = 2 and 125000 / 1000 % 60 = 5, shown as "2:05".
            progressText.text = String.format("%d:%02d", time / 60000, time / 1000 % 60)
            progressSeekBar.progress = videoView.currentPosition
            progressSeekBar.postDelayed(this, 1000)
        }
    }
    private val clickListener = View.OnClickListener { cancelEdit() }

    /**
     * Seeks only on changes the user makes, so the per-second progress written by progressUpdater
     * does not feed back into seekTo.
     */
    internal class SeekBarListener(private val mediaPlayer: MediaPlayer) :
        SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                mediaPlayer.seekTo(progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    /**
     * Runs after the property initializers above it. The base class fields are set before
     * inflation, and the lateinit views are bound here, before any playVideo call can reach them.
     */
    init {
        mForceFullScreen = forceFullScreen
        mOnCancelListener = onCancelListener
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.video_view,
            this
        )
        videoView = findViewById<android.widget.VideoView>(R.id.video_view)!!
        controlPanel = findViewById<LinearLayout>(R.id.control_panel)!!
        progressText = findViewById<TextView>(R.id.progress_text)!!
        progressSeekBar = findViewById<SeekBar>(R.id.progress_seekbar)!!
        playButton = findViewById<ImageView>(R.id.play)!!
        fullScreenButton = findViewById<ImageView>(R.id.full_screen)!!
        floatPlayButton = findViewById<ImageView>(R.id.float_play)!!
        audioLogo = findViewById<ImageView>(R.id.logo)!!
        loadingIndicator = findViewById<View>(R.id.loading_indicator)!!
        // MULTIPLY keeps the drawable's own shading while scaling its colours toward grey_3.
        progressSeekBar.progressDrawable.setColorFilter(
            resources.getColor(R.color.grey_3),
            PorterDuff.Mode.MULTIPLY
        )
    }
}
