/*
 * Checks how the reader parses media regions from a page layout and what a tap on one does, plus
 * two pieces of the KYM web layer. The reader tests write page 1's layout with mediaRegion XML,
 * open the reader, read the parsed items from page 1's contents, then pass an item to the render
 * view's link listener and inspect the views added to contentContainer. The KYM tests build a bare
 * activity and call private methods of KyMWebViewerLayout by reflection: writeToCache then
 * loadWebContentData for the cache fallback, and showWebContent twice for the banner count.
 */
package jobs.reader2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.issue.MediaContent;
import app.issue2.Issue;
import com.evsanor.dravino.android.NewspaperView;

/** H media on pages: a page's video region (layout mediaRegion, YouTube link) is tapped: its player starts over the page. */
@RunWith(RobolectricTestRunner.class)
public class MediaLinkTest {

    @Rule
    public Reader2Fixtures.Server server = new Reader2Fixtures.Server();

    @Test
    public void videoRegionPlaysOnPage() throws Exception {
        Issue issue = server.issue("t123", "20261203", "Clip Review", "A1", "News");
        // refId holds an id and a URL separated by '|'; the parser is expected to reduce the short
        // YouTube link to just the video id.
        Reader2Fixtures.writeArticleLayout(issue, 1, "Watch", "A clip.",
                "<mediaRegions><mediaRegion><rect>10 700 320 180</rect>"
                        + "<mediaRef refType='YouTubeId' refId='m1|https://youtu.be/dQw4w9WgXcQ'/></mediaRegion></mediaRegions>");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        // media stays null if no MediaContent is on the page, and the next assertion then fails
        // with a NullPointerException.
        MediaContent media = null;
        // The last MediaContent found wins; this layout has only one.
        for (Object item : reader.issue.layout.getPage(1).contents) {
            if (item instanceof MediaContent) media = (MediaContent) item;
        }
        assertEquals(MediaContent.MediaType.youtube, media.type);
        assertEquals("dQw4w9WgXcQ", media.url);
        // Counted before the tap so the assertion checks that exactly one player view was added.
        int before = reader.contentContainer.getChildCount();
        reader.renderView.getListener().onLinkTapped(media);
        assertEquals(before + 1, reader.contentContainer.getChildCount());
        assertTrue(reader.activeMedia.contains(media));
        // A YouTube clip plays in the web player, over the page.
        assertTrue(reader.contentContainer.getChildAt(1) instanceof com.evsanor.dravino.android.view.VideoWebView);
        // The cast relies on the parsed media item being a VideoLayer.
        assertTrue(((app.issue.VideoLayer) media).attached);
    }

    @Test
    public void regionTypesAndWebLinks() throws Exception {
        Issue issue = server.issue("t124", "20261204", "Clip Weekly", "A1", "News");
        // Three regions: a plain MP4 URL, a full YouTube watch URL given as VideoUrl, and a refId
        // with no '|' and no URL.
        Reader2Fixtures.writeArticleLayout(issue, 1, "Watch", "Two clips.",
                "<mediaRegions><mediaRegion><rect>10 700 320 180</rect>"
                        + "<mediaRef refType='VideoUrl' refId='m2|https://cdn.example/clip.mp4'/></mediaRegion>"
                        + "<mediaRegion><rect>10 900 320 180</rect>"
                        + "<mediaRef refType='VideoUrl' refId='m3|https://www.youtube.com/watch?v=dQw4w9WgXcQ'/></mediaRegion>"
                        + "<mediaRegion><rect>10 1100 320 80</rect><mediaRef refType='VideoUrl' refId='no-url'/></mediaRegion></mediaRegions>");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        // Only the two regions with URLs produce items, in the order of the XML.
        java.util.List<MediaContent> media = reader.issue.layout.getPage(1).contents;
        // A plain video link plays natively; a YouTube link given as a video URL is played as YouTube; a ref without a URL adds nothing.
        assertEquals(2, media.size());
        assertEquals(MediaContent.MediaType.video, media.get(0).type);
        assertEquals("https://cdn.example/clip.mp4", media.get(0).url);
        assertEquals(MediaContent.MediaType.youtube, media.get(1).type);
        assertEquals("dQw4w9WgXcQ", media.get(1).url);
        reader.renderView.getListener().onLinkTapped(media.get(0));
        // The native player keeps the URL it was given in mediaUrl.
        com.evsanor.dravino.android.view.VideoView player = (com.evsanor.dravino.android.view.VideoView) reader.contentContainer.getChildAt(1);
        assertEquals("https://cdn.example/clip.mp4", player.mediaUrl);

        // Rich-media web links of KYM builds: only links asking for it (param=1) get the app's and the issue's parameters.
        com.evsanor.dravino.android.core.ServiceManager services = app.di.AppContainer.getExistingInstance().getServiceManager();
        // The extender gets the reader as context plus an AppToken built from the service manager,
        // whose value must come out non-empty in the extended link.
        com.evsanor.dravino.android.oem.fragment.kym.KymWebLinkExtender links = new com.evsanor.dravino.android.oem.fragment.kym.KymWebLinkExtender(
                reader, new dalsanor.AppToken(services), services);
        // Without param=1 the link comes back unchanged, its own query included.
        assertEquals("https://web.example/a?x=2", links.extendRichMediaLink("https://web.example/a?x=2", "t124", reader.issue.getIssueDate()));
        // With param=1 the query gains OS, webviewName, issueDate in yyyyMMdd form, cid and
        // appToken; parsing with Uri lets each parameter be read on its own.
        android.net.Uri extended = android.net.Uri.parse(links.extendRichMediaLink("https://web.example/a?param=1", "t124", reader.issue.getIssueDate()));
        assertEquals("1", extended.getQueryParameter("OS"));
        assertEquals("reading", extended.getQueryParameter("webviewName"));
        assertEquals("20261204", extended.getQueryParameter("issueDate"));
        assertEquals("t124", extended.getQueryParameter("cid"));
        assertTrue(extended.toString(), !extended.getQueryParameter("appToken").isEmpty());
    }

    @Test
    public void webBlockFallsBackToCacheWhenHostUnknown() throws Exception {
        // A KYM web block loaded before (its copy in the cache), then loaded again while the device is offline:
        // the host does not resolve, so the cached block is shown at its height.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // The .invalid top-level domain is reserved and never resolves, so the load must fall back
        // to the cache.
        com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout layout = new com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout(activity);
        String url = "http://kym.invalid/apphtml/htmlview/home/";
        java.lang.reflect.Method write = layout.getClass().getDeclaredMethod("writeToCache",
                com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout.WebContent.class, app.ui.MainSection.class, String.class);
        write.setAccessible(true);
        // Caches a block of height 100 under the HOME section and this URL; the third argument is
        // 0 here and 1 in the banner test below.
        write.invoke(layout, new com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout.WebContent(100, "<p>cached block</p>", 0), app.ui.MainSection.HOME, url);
        java.lang.reflect.Method load = layout.getClass().getDeclaredMethod("loadWebContentData", String.class, app.ui.MainSection.class);
        load.setAccessible(true);
        // Loads the same URL and section as the cache write, so the lookup can find that entry.
        load.invoke(layout, url, app.ui.MainSection.HOME);
        org.robolectric.shadows.ShadowWebView web = org.robolectric.Shadows.shadowOf(layout.getWebView());
        // Loading may finish off the test thread, hence the wait for loadDataWithBaseURL.
        assertTrue(Reader2Fixtures.await(() -> web.getLastLoadDataWithBaseURL() != null));
        assertEquals("<p>cached block</p>", web.getLastLoadDataWithBaseURL().data);
        // Height 100 is in density-independent units; the view's height is 100 times the device
        // density, truncated to int.
        assertEquals((int) (100 * device.DeviceUtils.density), layout.getWebView().getLayoutParams().height);
    }
    @Test
    public void webBlockReloadKeepsOneBanner() throws Exception {
        // A KYM web block with a banner (admob 1) is shown again, as on a reload: one banner stays above the web view.
        android.app.Activity activity = org.robolectric.Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout layout = new com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout(activity);
        // Pushes an ad config with one top banner for the HOME placement into the config cache, so
        // the layout has a banner to show.
        app.di.AppContainer.getExistingInstance().configHelper.cache.onNext(java.util.Collections.singletonMap(ads2.Placement.HOME,
                java.util.Collections.singletonList(new ads2.AdUnit.BannerUnit("/1/home_top", ads2.Placement.HOME, ads2.Position.TOP))));
        java.lang.reflect.Field type = layout.getClass().getDeclaredField("webContentType");
        type.setAccessible(true);
        // Sets the section to HOME, matching the placement of the banner unit pushed above.
        type.set(layout, app.ui.MainSection.HOME);
        java.lang.reflect.Method show = layout.getClass().getDeclaredMethod("showWebContent",
                com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout.WebContent.class);
        show.setAccessible(true);
        int before = layout.getChildCount();
        show.invoke(layout, new com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout.WebContent(100, "<p>block</p>", 1));
        // The first show adds one child; the second must add none, so a reload does not stack
        // banners.
        assertEquals(before + 1, layout.getChildCount());
        show.invoke(layout, new com.evsanor.dravino.android.oem.fragment.kym.KyMWebViewerLayout.WebContent(100, "<p>block</p>", 1));
        assertEquals(before + 1, layout.getChildCount());
        // The web view stays the last child, after the banner.
        assertTrue(layout.getChildAt(layout.getChildCount() - 1) == layout.getWebView());
    }

    @Test
    public void videoResumesAtItsStartPosition() throws Exception {
        // A plain video link plays natively; given a start position (a resumed clip), the player goes there before it starts.
        Issue issue = server.issue("t125", "20261205", "Clip Daily", "A1", "News");
        Reader2Fixtures.writeArticleLayout(issue, 1, "Watch", "A clip.",
                "<mediaRegions><mediaRegion><rect>10 700 320 180</rect>"
                        + "<mediaRef refType='VideoUrl' refId='m4|https://cdn.example/clip.mp4'/></mediaRegion></mediaRegions>");
        NewspaperView reader = Reader2Fixtures.open(issue, null);
        app.issue.VideoLayer media = (app.issue.VideoLayer) reader.issue.layout.getPage(1).contents.get(0);
        // A 5000 ms start position, as a resumed clip would carry.
        media.startPosition = 5000;
        reader.renderView.getListener().onLinkTapped(media);
        // The player at index 1 is a layout holding an Android VideoView with the id video_view.
        android.widget.VideoView video = reader.contentContainer.getChildAt(1).findViewById(com.evsanor.eldoradonewstimes.android.R.id.video_view);
        assertEquals(5000, video.getCurrentPosition());
        // START shows the player was started after seeking, not just prepared.
        assertEquals(org.robolectric.shadows.ShadowVideoView.START, org.robolectric.Shadows.shadowOf(video).getCurrentVideoState());
    }
}
