/*
 * Click handler for a video view's play/pause button. When media is playing it swaps the icon to
 * play, pauses the video, and shows the floating play button unless the view is in either
 * full-screen mode or plays audio only. When paused it resumes through the prepared listener.
 * Either way it then reports a "pauseReStart" event with the issue's analytics data.
 */
package app.ui;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import app.issue.MediaContent;
import com.evsanor.dravino.android.view.VideoView;
import kotlin.jvm.internal.Intrinsics;

public final class PlayPauseClickListener implements View.OnClickListener {
    public final MediaPlayer mediaPlayer;
    public final VideoView videoView;
    public final VideoView.PreparedListener preparedListener;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaPlayer mediaPlayer = this.mediaPlayer;
        VideoView videoView = this.videoView;
        VideoView.PreparedListener listener = this.preparedListener;
        Intrinsics.checkNotNullParameter(mediaPlayer, "$mediaPlayer");
        Intrinsics.checkNotNullParameter(videoView, "this$0");
        Intrinsics.checkNotNullParameter(listener, "this$1");
        if (mediaPlayer.isPlaying()) {
            ImageView imageView = videoView.playButton;
            if (imageView != null) {
                imageView.setImageResource(android.R.drawable.ic_media_play);
                android.widget.VideoView videoView2 = videoView.videoView;
                if (videoView2 != null) {
                    videoView2.pause();
                    // Forced or user full screen both count as full screen, and the floating
                    // button then stays hidden.
                    boolean fullScreen = videoView.getMForceFullScreen() || videoView.getMFullScreen();
                    if (!fullScreen && !videoView.audioOnly) {
                        ImageView imageView2 = videoView.floatPlayButton;
                        if (imageView2 != null) {
                            imageView2.setVisibility(0);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("mFloatPlayButton");
                            throw null;
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mVideoView");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mPlayButton");
                throw null;
            }
        } else {
            // Resuming goes through the prepared listener's play rather than the player directly.
            listener.play();
        }
        // The media type sent is audio or video depending on audioOnly.
        videoView.analytics.onIssuePageRequested(videoView.audioOnly ? MediaContent.MediaType.audio : MediaContent.MediaType.video, "pauseReStart", videoView.analyticsData.issueDate, videoView.analyticsData.issueSlug, videoView.analyticsData.pageNumber);
    }

    public PlayPauseClickListener(MediaPlayer mediaPlayer, VideoView videoView, VideoView.PreparedListener listener) {
        this.mediaPlayer = mediaPlayer;
        this.videoView = videoView;
        this.preparedListener = listener;
    }
}
