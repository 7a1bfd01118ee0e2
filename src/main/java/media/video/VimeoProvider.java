package media.video;

import java.util.Locale;

public final class VimeoProvider implements VideoProvider {

    @Override
    public VideoInfo parse(String url) {
        return new VideoInfo(){{
            provider = "Vimeo";
            videoId = url.substring(url.lastIndexOf("/") + 1);
            thumbnailUrl = String.format(Locale.US, "https://i.vimeocdn.com/video/%s_640.jpg", url.substring(url.lastIndexOf("/") + 1));
        }};
    }

    @Override
    public boolean matches(String url) {
        // Substring test, so any URL containing "vimeo.com" anywhere counts as a match.
        return url.contains("vimeo.com");
    }
}
