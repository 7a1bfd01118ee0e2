/*
 * Models a rectangular image region of a page, built either from SAX XML through RegionParser or
 * from JSON through fromJson. getUrl resolves its URL lazily and caches it in url. With no issue
 * known, it uses a bootstrap base plus the file name, and otherwise the service thumbnail base.
 * equals and hashCode both go through getUrl, so comparing or hashing a region can trigger that
 * resolution.
 */
package app.issue;

import android.sax.Element;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.evsanor.dravino.android.core.Service;

import app.auth.TextValueSetter;
import app.catalog6.ImageUrlRepository;
import app.di.AppContainer;
import app.session.AppSession;
import app.util.ParseUtils;
import json.JsonUtils;
import logging.Log2;
import social.gift.Bootstrap;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;
import java.util.UUID;

public class ImageRegion {
    public String fileName;
    public Article article;
    public String url;
    public long regionId;
    public TextBlock caption;
    public TextBlock byline;
    public PageRect rect;
    public UUID regionGuid;

    /**
     * Wires SAX listeners on a region element. The start listener creates the region, rect text
     * goes to a TextValueSetter, and the end handler attaches caption and byline and appends the
     * region to regions. The article field must be set before parsing, since each new region
     * copies it at start.
     */
    public final static class RegionParser {
        public final TextBlock.TextRectParser captionParser;
        public final TextBlock.TextRectParser bylineParser;
        public ImageRegion region;
        public Article article;
        public ArrayList regions = null;

        public RegionParser(Element regionElement) {
            captionParser = new TextBlock.TextRectParser(regionElement.getChild("caption"));
            bylineParser = new TextBlock.TextRectParser(regionElement.getChild("byline"));

            regionElement.setStartElementListener(new RegionStartListener(this));

            Element rect = regionElement.getChild("rect");
            rect.setEndTextElementListener(new TextValueSetter(this, 1));

            regionElement.setEndElementListener(new EndElementHandler(this, 0));
        }

        /**
         * Builds a standalone region from JSON without touching any RegionParser state.
         */
        public static ImageRegion fromJson(JsonObject r) {
            ImageRegion region = new ImageRegion();

            // the region id can come as "Id" or as "id", handle both
            JsonPrimitive idn = null;
            for (String key : new String[]{"Id", "id"}) {
                JsonElement element = JsonUtils.getElement(r, key);
                idn = element != null ? element.getAsJsonPrimitive() : null;
                if (idn != null) {
                    break;
                }
            }

            // A numeric id sets regionId and leaves fileName null. A string id sets fileName and
            // leaves regionId at 0, which steers getUrl to a file-name based URL.
            if (idn != null) {
                // the id is either a number or a file name,
                // which is handled differently
                if (idn.isNumber()) {
                    region.regionId = idn.getAsLong();
                } else if (idn.isString()) {
                    try {
                        region.fileName = idn.getAsString();
                    } catch (Exception e) {
                        Log2.error(e);
                    }
                }
            }

            JsonElement bylineElement = r.get("Byline");
            if (bylineElement != null && !bylineElement.isJsonNull()) {
                TextBlock block = new TextBlock(bylineElement);
                region.byline = block;
            }

            // the caption can come under different keys
            String caption = JsonUtils.getString(r, null,
                    "Title", "caption");

            // Non-empty Title or caption text wins, and only otherwise is the Text element used.
            if (caption != null && !TextUtils.isEmpty(caption)) {
                region.caption = new TextBlock(caption);
            } else {
                JsonElement captionElement = r.get("Text");
                if (captionElement != null && !captionElement.isJsonNull()) {
                    TextBlock block = new TextBlock(captionElement);
                    region.caption = block;
                }
            }

            // region size also has various representations in json
            int w = JsonUtils.getInt(r, -1, "Width", "width", "size.width");
            int h = JsonUtils.getInt(r, -1, "Height", "height", "size.height");

            // The rect sits at origin 0,0, and a missing width or height stays -1.
            region.rect = new PageRect(0, 0, w, h);

            JsonElement urlElement = r.get("Url");
            if (urlElement != null && !urlElement.isJsonNull()) {
                region.url = urlElement.getAsString();
            }

            return region;
        }

    }

    public ImageRegion() {
    }

    /**
     * Shallow copy: rect, caption, byline and article are shared with src, not duplicated.
     */
    public ImageRegion(ImageRegion src) {
        regionId = src.regionId;
        rect = src.rect;
        url = src.url;
        article = src.article;

        regionGuid = src.regionGuid;
        fileName = src.fileName;
        caption = src.caption;
        byline = src.byline;
    }

    /**
     * Uses AppSession's service only when the service factory reports a best service, then waits
     * synchronously through blockingGet for its thumbnail base URL. Without a service it returns
     * null.
     */
    public static String getBaseUrl() {
        Service service =
                AppContainer.getExistingInstance()
                        .getServiceFactory()
                        .getBestService() != null ?
                        AppSession.getService() : null;
        return service != null ?
                ImageUrlRepository.thumbnailUrls(service).blockingGet()
                : null;
    }

    public static String buildRegionUrl(String baseUrl, String regionKey) {
        // A null or empty key yields null rather than a URL with an empty parameter.
        if (TextUtils.isEmpty(regionKey)) return null;

        try {
            // The key is form-encoded, so the key "a b/c" becomes a+b%2Fc after ?regionKey=.
            return baseUrl + "?regionKey=" + URLEncoder.encode(regionKey, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // if UTF8 encoding unsupported ( seems not possible )
            // try using regionKey raw string in URL
            Log2.error(e);
            return baseUrl + "?regionKey=" + regionKey;
        }
    }

    public final String getUrl() {
        // Resolution runs only while url is null, so a failed attempt is retried on the next call
        // and a success is cached.
        if (url == null) {
            Issue iss = article != null ? article.issueInfo : null;
            // Without an issue, the file name is appended directly to the bootstrap base URL. If
            // no bootstrap value is available, url stays null.
            if (iss == null && fileName != null) {
                Bootstrap boots = Bootstrap.load().getValue();
                if (boots != null) {
                    url = boots.baseUrl + fileName;
                }
            } else {
                String baseUrl = getBaseUrl();
                if (!TextUtils.isEmpty(baseUrl)) {
                    // A file name takes precedence and is sent as an encoded regionKey. Otherwise
                    // the region guid and the issue's getId2 value form the query, as
                    // base?regionguid=<guid>&file=<id>. With neither a file name nor an issue, url
                    // stays null.
                    if (fileName != null) {
                        url = buildRegionUrl(baseUrl, fileName);
                    } else if (iss != null) {
                        url = String.format("%s?regionguid=%s&file=%s",
                                baseUrl,
                                regionGuid,
                                iss.getId2());
                    }
                }
            }
        }
        return url;
    }

    /**
     * Copies only the caption and byline references, and returns this for chaining.
     */
    public final ImageRegion copyTextFrom(ImageRegion src) {
        caption = src.caption;
        byline = src.byline;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImageRegion region = (ImageRegion) o;
        // regionId is compared first, before the URLs, which may still need resolving.
        if (regionId != region.regionId) {
            return false;
        }
        String url1 = getUrl();
        String url2 = region.getUrl();
        // reading the field makes sure ParseUtils is initialized
        SimpleDateFormat dateFormat = ParseUtils.dateFormat;
        if (!Objects.equals(url1, url2)) {
            return false;
        }
        if (!Objects.equals(rect, region.rect)) {
            return false;
        }
        if (!Objects.equals(regionGuid, region.regionGuid)) {
            return false;
        }
        if (!Objects.equals(fileName, region.fileName)) {
            return false;
        }
        if (!Objects.equals(caption, region.caption)) {
            return false;
        }
        if (!Objects.equals(byline, region.byline)) {
            return false;
        }
        // Articles are compared only by slugText, so regions holding different article objects
        // with equal slugs are equal.
        String slugText = article != null ? article.slugText : null;
        String slugText1 = region.article != null ? region.article.slugText : null;
        return Objects.equals(slugText, slugText1);
    }

    @Override
    public final int hashCode() {
        // Mixes the same fields as equals using the multiply-by-31 scheme, with regionId truncated
        // to int for the seed.
        int result = (int) regionId;

        result = 31 * result + (getUrl() != null ? getUrl().hashCode() : 0);
        result = 31 * result + (rect != null ? rect.hashCode() : 0);
        result = 31 * result + (regionGuid != null ? regionGuid.hashCode() : 0);
        result = 31 * result + (fileName != null ? fileName.hashCode() : 0);
        result = 31 * result + (caption != null ? caption.hashCode() : 0);
        result = 31 * result + (byline != null ? byline.hashCode() : 0);
        result = 31 * result + (article != null ? article.slugText.hashCode() : 0);

        return result;
    }
}
