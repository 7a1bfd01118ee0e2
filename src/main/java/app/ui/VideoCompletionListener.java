/*
 * When playback finishes, reports a completion event to the VideoView's analytics. The media type
 * is audio for audio-only views and video otherwise, and the event carries the issue date, slug
 * and page number from the view's analytics data.
 */
package app.ui;

import android.media.MediaPlayer;

import app.issue.MediaContent;
import com.evsanor.dravino.android.view.VideoView;

public final class VideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoView videoView;

    public VideoCompletionListener(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        VideoView videoView = this.videoView;
        videoView.analytics.onIssuePageRequested(videoView.audioOnly ? MediaContent.MediaType.audio : MediaContent.MediaType.video, "complete", videoView.analyticsData.issueDate, videoView.analyticsData.issueSlug, videoView.analyticsData.pageNumber);
    }
}
