/*
 * Handles the start of a media reference element by reading its refType and refId attributes into
 * the shared MediaContent builder. Video URL and YouTube references carry their target inline, so
 * they are resolved and finished at once. Every other type is filled by parsing a per-reference
 * XML file, with an XmlStartListener in mode 0 handling its root.
 */
package app.issue;

import android.sax.RootElement;
import android.sax.StartElementListener;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;

import org.xml.sax.Attributes;

import app.util.ParseUtils;

public final class MediaRefListener implements StartElementListener {

    public final MediaContent.MediaContentBuilder target;
    public final File file;

    public MediaRefListener(MediaContent.MediaContentBuilder target, File file) {
        this.target = target;
        this.file = file;
    }

    @Override
    public final void start(Attributes attributes) {
        MediaContent.MediaContentBuilder builder = this.target;
        File file = this.file;

        // A refType that names no MediaRefType constant makes valueOf throw
        // IllegalArgumentException. A missing attribute gives null, and valueOf then throws
        // NullPointerException.
        builder.refType = MediaContent.MediaRefType.valueOf(attributes.getValue("refType"));
        String refId = attributes.getValue("refId");

        if (builder.refType == MediaContent.MediaRefType.VideoUrl || builder.refType == MediaContent.MediaRefType.YouTubeId) {
            // Inline references have the form id|url. For example, "v1|clip.mp4" gives refId v1
            // and url clip.mp4. Any other number of parts sets nothing beyond refType and returns
            // without finishing the builder.
            String[] parts = refId.split("\\|");
            if (parts.length == 2) {
                builder.refId = parts[0];
                String url = parts[1];
                builder.content.url = url;
                builder.content.type = builder.refType == MediaContent.MediaRefType.VideoUrl ? MediaContent.MediaType.video : MediaContent.MediaType.youtube;
                String ytId = MediaContent.parseYouTubeId(url);
                // A plain video URL from which a YouTube id can still be parsed is switched to the
                // youtube type.
                if (builder.content.type == MediaContent.MediaType.video) {
                    SimpleDateFormat simpleDateFormat = ParseUtils.dateFormat;
                    if (!TextUtils.isEmpty(ytId)) {
                        builder.content.type = MediaContent.MediaType.youtube;
                    }
                }
                MediaContent mediaContent = builder.content;
                // For YouTube content, the parsed id replaces the full URL before the content is
                // resolved.
                if (mediaContent.type == MediaContent.MediaType.youtube) {
                    mediaContent.url = ytId;
                }
                MediaContent.resolve(mediaContent);
                builder.finish();
            }
            return;
        }
        builder.refId = refId;
        // The nested root listener fills this same builder before parseFile returns.
        RootElement root = new RootElement("mediaContent");
        root.setStartElementListener(new XmlStartListener(builder, 0));
        String name = androidx.car.app.model.a_2.b(new StringBuilder().append("mediaContent_"), builder.refId, ".xml");
        builder.parseFile(file, name, root);
    }
}
