/*
 * Parses YouTube links into a VideoInfo, taking the id from a regular expression and building the
 * thumbnail URL from that id. parse runs the extraction twice, once for each field, with the same
 * input and therefore the same result. matches accepts every URL, so in a first-match list of
 * providers this one is the fallback and must come last.
 */
package media.video;

import android.content.Context;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class YouTubeProvider implements VideoProvider {

    public YouTubeProvider(Context context){
        context.getString(R.string.google_play_service_api_key);
    }


    public static String extractVideoId(YouTubeProvider provider, String videoSource) {
        // Pulls the 11-character video id out of the usual YouTube link forms
        String expression = "^.*(?:youtu.be/|v/|/u/\\w/|embed/|watch\\?|shared\\?)\\??(?:v)?(?:ci)?=?([^#&?]*)[^$]*";
        String videoId = "";

        // Null, blank or non-http input skips matching and yields the empty id, which parse then
        // also formats into the thumbnail URL.
        if (videoSource != null && videoSource.trim().length() > 0
                && videoSource.startsWith("http")) {
            CharSequence input = videoSource;
            Pattern pat = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pat.matcher(input);
            if (matcher.matches()) {
                String youTubeId = matcher.group(1);
                // Example: for a watch link ending in ?v=abcdefghijk&t=5, group 1 stops before the
                // first #, & or ?, which gives abcdefghijk of length 11. Any other length leaves
                // the id empty.
                if (youTubeId != null && youTubeId.length() == 11) {
                    videoId = youTubeId;
                }
            }
        }
        return videoId;
    }

    @Override
    public VideoInfo parse(String url) {
        return new VideoInfo() {{
            provider = "YouTube";
            videoId = extractVideoId(YouTubeProvider.this, url);
            thumbnailUrl = String.format(Locale.US, "http://img.youtube.com/vi/%s/0.jpg", extractVideoId(YouTubeProvider.this, url));
        }};
    }

    @Override
    public boolean matches(String url) {
        // Returns true for any URL, including non-YouTube ones, which then parse to an empty id.
        return true;
    }
}
