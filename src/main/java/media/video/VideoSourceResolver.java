package media.video;

import app.di.AppContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Resolver simply detects the type of media provider (i.e. YouTube, Vimeo)
 * and retrieve proper data of it.
 */
public final class VideoSourceResolver {

    /**
     * Order matters: YouTubeProvider matches every URL, so it must stay last. Any provider added
     * after it is never reached.
     */
    public static List<VideoProvider> providers = new ArrayList<VideoProvider>(2) {{
        add(new VimeoProvider());
        // Runs at class load, so AppContainer must already hold an instance before this class is
        // first used.
        add(new YouTubeProvider(AppContainer.getExistingInstance().appContext));
    }};

    public static VideoInfo getVideoInfo(String url){
        for (VideoProvider provider: providers){
            if (provider.matches(url)){
                return provider.parse(url);
            }
        }

        // Reached only when no provider matches, which cannot happen while YouTubeProvider is in
        // the list.
        throw new RuntimeException("Service not matched");
    }
}
