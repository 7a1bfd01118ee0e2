/*
 * Tests the YouTube and Vimeo providers under Robolectric with a plain Application. parse turns a
 * link into a provider name, video id and thumbnail URL. The static extractVideoId pulls the id
 * out of several YouTube link shapes and returns an empty string, not null, for links it rejects.
 * The Vimeo provider's matches decides whether it takes a link at all.
 */
package media.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// Video links on pages: which provider takes a link and which id and thumbnail it gives.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoProviderTest {

    /**
     * YouTubeProvider needs a Context, so it is built from Robolectric's application;
     * extractVideoId takes this instance as an argument.
     */
    private final YouTubeProvider youTube = new YouTubeProvider(RuntimeEnvironment.getApplication());

    @Test
    public void youTubeLinkGivesIdAndThumbnail() {
        // The t=42 parameter after the id must not end up in the id.
        VideoInfo info = youTube.parse("https://www.youtube.com/watch?v=dQw4w9WgXcQ&t=42");
        assertEquals("YouTube", info.provider);
        assertEquals("dQw4w9WgXcQ", info.videoId);
        // The thumbnail URL is built from the id alone, over http.
        assertEquals("http://img.youtube.com/vi/dQw4w9WgXcQ/0.jpg", info.thumbnailUrl);
    }

    @Test
    public void youTubeIdComesFromEveryLinkForm() {
        assertEquals("dQw4w9WgXcQ", YouTubeProvider.extractVideoId(youTube, "https://youtu.be/dQw4w9WgXcQ"));
        assertEquals("dQw4w9WgXcQ", YouTubeProvider.extractVideoId(youTube, "https://www.youtube.com/embed/dQw4w9WgXcQ?rel=0"));
        assertEquals("dQw4w9WgXcQ", YouTubeProvider.extractVideoId(youTube, "http://www.youtube.com/v/dQw4w9WgXcQ"));
    }

    @Test
    public void badYouTubeLinksGiveNoId() {
        // A path too short to be an id, a link without a scheme, null and blank text all give "",
        // so callers test for empty rather than null.
        assertEquals("", YouTubeProvider.extractVideoId(youTube, "https://youtu.be/short"));
        assertEquals("", YouTubeProvider.extractVideoId(youTube, "youtu.be/dQw4w9WgXcQ"));
        assertEquals("", YouTubeProvider.extractVideoId(youTube, null));
        assertEquals("", YouTubeProvider.extractVideoId(youTube, "  "));
    }

    @Test
    public void vimeoTakesOnlyVimeoLinks() {
        VimeoProvider vimeo = new VimeoProvider();
        assertTrue(vimeo.matches("https://vimeo.com/76979871"));
        assertFalse(vimeo.matches("https://youtu.be/dQw4w9WgXcQ"));
        VideoInfo info = vimeo.parse("https://vimeo.com/76979871");
        assertEquals("Vimeo", info.provider);
        assertEquals("76979871", info.videoId);
        assertEquals("https://i.vimeocdn.com/video/76979871_640.jpg", info.thumbnailUrl);
        // A trailing slash and query after the number still leave the bare numeric id.
        assertEquals("76979871", vimeo.parse("https://vimeo.com/76979871/?autoplay=1").videoId);
    }
}
