/*
 * Turns Vimeo links into a VideoInfo that holds the last path segment as the id and a thumbnail
 * URL built from that id.
 */
package media.video;

import java.util.Locale;

public final class VimeoProvider implements VideoProvider {

    @Override
    public VideoInfo parse(String url) {
        return new VideoInfo(){{
            provider = "Vimeo";
            videoId = vimeoIdOf(url);
            thumbnailUrl = String.format(Locale.US, "https://i.vimeocdn.com/video/%s_640.jpg", vimeoIdOf(url));
        }};
    }

    private static String vimeoIdOf(String url) {
        String path = url.split("[?#]", 2)[0];
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    @Override
    public boolean matches(String url) {
        // Matches "vimeo.com" anywhere in the string, including inside a query parameter.
        return url.contains("vimeo.com");
    }
}
