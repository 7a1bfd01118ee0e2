package audio;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Builds the address of an article's spoken version under the service's base address.
 */
public final class AudioUrlResolver {
    private AudioUrlResolver() {
    }

    /**
     * base/audio/articleId, with the article's language as the lang parameter when it is known.
     *
     * @throws IllegalArgumentException when base or articleId is empty
     */
    public static String resolve(String base, String articleId, String languageIso) {
        if (TextUtils.isEmpty(base) || TextUtils.isEmpty(articleId)) {
            throw new IllegalArgumentException("No audio address for article " + articleId);
        }
        Uri.Builder builder = Uri.parse(base).buildUpon().appendPath("audio").appendPath(articleId);
        if (!TextUtils.isEmpty(languageIso)) {
            builder.appendQueryParameter("lang", languageIso);
        }
        return builder.build().toString();
    }
}
