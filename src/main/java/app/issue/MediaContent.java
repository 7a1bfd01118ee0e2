package app.issue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import logging.Log2;

/**
 * A media region of a page (video, YouTube clip, audio, image gallery or web view), placed by its
 * rect in page coordinates. Media that plays is turned into a VideoLayer, which draws the player
 * over the page; the plain region only draws its highlight.
 */
public class MediaContent {

    /** What the region shows. Stored by ordinal in the saved media file, so the order is fixed. */
    public enum MediaType {
        video, youtube, audio, imageGallery, webView, unknown;

        /** Matches the XML "type" attribute by name, ignoring case; anything else is unknown. */
        public static MediaType parse(String value) {
            if (value != null) {
                for (MediaType type : values()) {
                    if (type.name().equalsIgnoreCase(value.trim())) {
                        return type;
                    }
                }
            }
            return unknown;
        }
    }

    /** How a mediaRef element points at its content: a direct URL, a YouTube id, or a content file. */
    public enum MediaRefType {
        VideoUrl, YouTubeId, MediaContent
    }

    private static final Pattern YOUTUBE_ID = Pattern.compile(
            "(?:youtube(?:-nocookie)?\\.com/(?:watch\\?(?:.*&)?v=|embed/|v/|shorts/)|youtu\\.be/)([A-Za-z0-9_-]{11})");

    /** 1-based number of the page the region is on. */
    public int pageNumber;
    /** The page shown when the media was opened. */
    public int page;
    public PageRect rect;
    public String id;
    public String name;
    public String url;
    public String thumbUrl;
    /** Prefix of the media's files: "id_version.xml/". */
    public String path;
    public String text;
    public MediaType type;
    public boolean autoplay;
    /** The images of a gallery. */
    public ArrayList<String> resourceIds;

    public MediaContent() {
    }

    /** Reads a region saved by PageFileSaver. */
    public MediaContent(JsonObject object) {
        this.pageNumber = object.get("page_number").getAsInt();
        this.rect = PageRect.tryParse(getString(object, "layout_rect"));
        this.path = getString(object, "xml_prefix");
        this.thumbUrl = getString(object, "thumbnail");
        this.url = getString(object, "video_url");
        if (this.url == null) {
            this.url = getString(object, "web_view_url");
        }
        MediaType[] types = MediaType.values();
        int ordinal = object.has("media_type") ? object.get("media_type").getAsInt() : -1;
        this.type = ordinal >= 0 && ordinal < types.length ? types[ordinal] : MediaType.unknown;
        if (object.has("gallery_links")) {
            JsonArray links = object.getAsJsonArray("gallery_links");
            this.resourceIds = new ArrayList<>();
            for (JsonElement link : links) {
                this.resourceIds.add(link.getAsString());
            }
        }
    }

    private static String getString(JsonObject object, String key) {
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element.getAsString();
    }

    /** Adds the value under the key; a null value is left out. */
    public final void putString(JsonObject object, String key, String value) {
        if (value != null) {
            object.addProperty(key, value);
        }
    }

    /** Playable media needs a layer that carries its player. */
    public final boolean requiresConversion() {
        return type == MediaType.video || type == MediaType.youtube || type == MediaType.audio;
    }

    /** The 11-character video id of a YouTube link, or null when the URL is not one. */
    public static String parseYouTubeId(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = YOUTUBE_ID.matcher(url);
        return matcher.find() ? matcher.group(1) : null;
    }

    /** Fills what a URL reference leaves open: a YouTube clip gets its preview image. */
    public static void resolve(MediaContent content) {
        if (content.type == MediaType.youtube && TextUtils.isEmpty(content.thumbUrl) && !TextUtils.isEmpty(content.url)) {
            content.thumbUrl = "https://img.youtube.com/vi/" + content.url + "/0.jpg";
        }
    }

    /** Decodes an image from a local path or a URL; null when it cannot be read. */
    public static Bitmap decodeBitmap(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                InputStream in = new URL(path).openStream();
                try {
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            }
            return BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            Log2.error(e);
            return null;
        }
    }

    /**
     * Draws the region's highlight into bounds: a translucent fill, with a play mark for media that
     * plays.
     */
    public void draw(Canvas canvas, float zoomScale, RectF bounds) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(64, 0, 0, 0));
        canvas.drawRect(bounds, paint);
        if (requiresConversion()) {
            float size = Math.min(bounds.width(), bounds.height()) / 4f;
            float cx = bounds.centerX();
            float cy = bounds.centerY();
            Path triangle = new Path();
            triangle.moveTo(cx - size / 2f, cy - size / 2f);
            triangle.lineTo(cx + size / 2f, cy);
            triangle.lineTo(cx - size / 2f, cy + size / 2f);
            triangle.close();
            paint.setColor(Color.argb(200, 255, 255, 255));
            canvas.drawPath(triangle, paint);
        }
    }

    /** Removes what the region added to the page container; a plain region adds nothing. */
    public void detach(ViewGroup parent) {
    }

    /** Closes the region when its player was closed; a plain region has none and stays. */
    public boolean dismissIfClosed(ViewGroup parent) {
        return false;
    }

    /** Puts an attached view back to its default layout; a plain region has none. */
    public void resetLayout() {
    }

    /** Whether the region's player is playing on the page; a plain region plays nothing. */
    public boolean isPlaying() {
        return false;
    }

    /** Keeps the region's player going across a reader layout rebuild; a plain region has none. */
    public void resume() {
    }

    /**
     * Collects the media regions of one page while the layout is parsed. A region's content is
     * built by the listeners below and added to items by finish().
     */
    public static final class MediaContentBuilder {
        /** The region being read. */
        public MediaContent content;
        public ArrayList<MediaContent> items;
        public MediaRefType refType;
        public String refId;
        public String id;
        public String version;
        /** The layout archive that holds the media content files. */
        public final File file;

        public MediaContentBuilder(String contentPath, Element mediaRegion) {
            this.file = new File(contentPath);
            mediaRegion.setStartElementListener(new SourceResetListener(this));
            mediaRegion.getChild("rect").setEndTextElementListener(new RectTextListener(this));
            mediaRegion.getChild("text").setEndTextElementListener(new app.issue2.ItemAvailabilityListener(this, 2));
            mediaRegion.getChild("mediaRef").setStartElementListener(new MediaRefListener(this, this.file));
        }

        /** Adds the region read last; playable media goes in as its layer. */
        public final void finish() {
            MediaContent current = this.content;
            // A region without a rect has no place on the page.
            if (current == null || current.rect == null) {
                return;
            }
            if (this.items == null) {
                this.items = new ArrayList<>();
            }
            this.items.add(current.requiresConversion() ? new VideoLayer(current) : current);
        }

        /** Parses the named entry of the archive with the listeners registered on root. */
        public final void parseFile(File archive, String name, RootElement root) {
            ZipFile zip = null;
            try {
                zip = new ZipFile(archive);
                ZipEntry entry = zip.getEntry(name);
                if (entry == null) {
                    return;
                }
                Reader in = new InputStreamReader(zip.getInputStream(entry), StandardCharsets.UTF_8);
                try {
                    Xml.parse(in, root.getContentHandler());
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                Log2.error(e);
            } finally {
                qo.FileIo.closeQuietly(zip);
            }
        }
    }

    /** Reads the region's "left top width height" rect. */
    static final class RectTextListener implements android.sax.EndTextElementListener {
        private final MediaContentBuilder builder;

        RectTextListener(MediaContentBuilder builder) {
            this.builder = builder;
        }

        @Override
        public void end(String body) {
            if (builder.content != null) {
                builder.content.rect = PageRect.tryParse(body);
            }
        }
    }
}
