package app.issue;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.access.UrlBuilder;
import app.di.AppContainer;
import app.json.JsonUtils;
import logging.Log2;
import social.gift.Bootstrap;

/**
 * Issue of publication.
 */
public class Issue {
    /**
     * Date of the issue.
     */
    public Date date;
    /**
     * First four characters of issueId, set by the constructor through parseCode; the branch of
     * fromJson without a version replaces it with the "cid" value.
     */
    public String code;
    /**
     * Full issue ID.
     */
    public String issueId;
    /**
     * Publication name.
     */
    public String name;
    /**
     * Issue's title.
     */
    public String title;
    /**
     * Thumbnail images.
     */
    public String imageUrl;
    public String thumbnailUrl;
    /**
     * Language of content.
     */
    public String language;

    /**
     * Version of the issue.
     */
    public int version;
    /**
     * Parsed publication.
     */
    @Deprecated
    public app.issue2.Issue publication;

    /** The publication (cid) the issue belongs to: the code part of its id. */
    public String getCid() {
        return code;
    }

    public String getCode() {
        return code;
    }

    /**
     * Creates Issue from JSON data.
     */
    @SuppressLint("CheckResult")
    public static Issue fromJson(JsonObject data) {
        if (data.isJsonNull()) {
            return null;
        } else if (data.has("issueVer") || data.has("version")) {
            JsonObject newspaperData = JsonUtils.getObject(data, "newspaper");
            String name = JsonUtils.getString(newspaperData, "name", null);
            String cid = JsonUtils.getString(newspaperData, "cid", null);
            String date = JsonUtils.getString(data, "date", null);
            int version = 0;
            if (data.has("issueVer")) {
                version = JsonUtils.getInt(data, "issueVer", 0);
            } else if (data.has("version")) {
                version = JsonUtils.getInt(data, "version", 0);
            }
            // Turns yyyy-MM-dd'T'HH:mm:ss text into yyyyMMdd; if parsing fails, date keeps the raw
            // text and the id below carries it unchanged.
            DateFormat fmtOutput = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
            DateFormat fmtInput = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
            try {
                Date d = fmtInput.parse(date);
                if (d != null) {
                    date = fmtOutput.format(d);
                }
            } catch (Exception e) {
                Log2.error(e);
            }

            // The id is cid + date + "000000" + "00" + "001001". With a 4-character cid that makes
            // 26 characters, and characters 4 to 11 are the yyyyMMdd date that parseDate reads.
            String id = String.format(Locale.US, "%s%s%s%02d%s"
                    , cid, date, "000000", 0, "001001");
            Issue issue = new Issue(id, name);
            issue.version = version;
            // Replaces the name passed as title; a null here lets getName fall back to a lookup by
            // code.
            issue.name = JsonUtils.findString(data, null, "slugs.newspaper");
            loadMastheads(issue, newspaperData);
            return issue;
        } else {
            String id = JsonUtils.findString(data, null, "id", "Id");
            String title = JsonUtils.findString(data, null, "title", "Title");
            String cid = JsonUtils.findString(data, null, "cid", "CID");
            Issue issue = new Issue(id, title);
            issue.code = cid;
            issue.language = JsonUtils.findString(data, null, "Language", "language");
            loadMastheads(issue, data);
            return issue;
        }
    }

    /**
     * A non-empty id shorter than 4 characters makes substring throw.
     */
    public static String parseCode(String id) {
        return !TextUtils.isEmpty(id) ? id.substring(0, 4) : null;
    }

    /**
     * Returns null for ids of 11 characters or fewer, or when the date does not parse.
     */
    public static Date parseDate(String id) {
        String dateStr = !TextUtils.isEmpty(id) && id.length() > 11 ? id.substring(4, 12) : null;
        Date date = null;
        if (!TextUtils.isEmpty(dateStr)) {
            // the id holds the date as yyyyMMdd right after the 4-character code
            try {
                date = new SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateStr);
            } catch (Throwable e) {
                Log2.error(e);
            }

        }
        return date;
    }

    /**
     * Queues the masthead task and returns the same issue without waiting for it.
     */
    public static Issue loadMastheads(Issue issue, JsonObject root) {
        JsonObject jsonObject = JsonUtils.findObject(root, "Mastheads", "mastheads");
        if (jsonObject != null) {
            Bootstrap.getInstance().take(1L).subscribe(new ResultCallback(jsonObject, issue, 0));
        }
        return issue;
    }

    public Issue() {
    }

    public Issue(String id, String title) {
        this.issueId = id;
        this.title = title;
        code = parseCode(id);
        date = parseDate(id);
    }

    public Date getDate() {
        return date;
    }

    /**
     * Throws if issueId is null or shorter than 12 characters.
     */
    public String getDateString() {
        return issueId.substring(4, 12);
    }

    /**
     * Requires date to be set, which parseDate does not guarantee.
     */
    public String formatDate(String pattern, Locale locale) {
        return new SimpleDateFormat(pattern, locale).format(date);
    }

    /**
     * The key the issue's analytic profiles are stored under, "cid/date string"; null while the
     * code or the issue id is unknown.
     */
    public String getIssueKey() {
        if (TextUtils.isEmpty(code) || issueId == null || issueId.length() < 12) {
            return null;
        }
        return code + '/' + getDateString();
    }

    /**
     * Date of the issue as yyyyMMdd text, the form the image and page URLs take: from date when
     * set, else characters 4 to 11 of the issue id; null when neither is known.
     */
    public String getIssueDate() {
        if (date != null) {
            return new SimpleDateFormat("yyyyMMdd", Locale.US).format(date);
        }
        if (issueId != null && issueId.length() >= 12) {
            return issueId.substring(4, 12);
        }
        return null;
    }

    public String getId() {
        return issueId;
    }

    /** The issue's slug, "name/yyyyMMdd", the prefix its articles' slugs start with. */
    public String getSlug() {
        return getName() + "/" + getDateString();
    }

    public String getId2() {
        return issueId;
    }

    /** The issue's id, as getId. */
    public String getIssueId() {
        return issueId;
    }

    public String getUrl(Service source, int pageNumber) {
        return fetchUrl(source, pageNumber);
    }

    /**
     * Resolved once and cached in name: the code first, then the display cid of a bookmarked
     * newspaper with that code.
     */
    public String getName() {
        if (name == null) {
            name = getCode();
            Publication2 pub = AppContainer.getExistingInstance().getBookmarkService().findNewspaper(null, getCode());
            if (pub != null)
                name = pub.getDisplayCid();
        }
        return name;
    }

    public String getTitle() {
        return title;
    }

    public int getVersion() {
        return version;
    }

    /** Version of the issue's smart (text view) content: the issue version. */
    public int getSmartVersion() {
        return version;
    }

    /**
     * If the store has no item, a hidden placeholder is cached, so a store entry added later is
     * not picked up.
     */
    public app.issue2.Issue getPublication() {
        if (publication == null) {
            publication = AppContainer.getExistingInstance().getStoreService().findByIssueId(issueId);
        }
        if (publication == null) {
            publication = new app.issue2.Issue();
            publication.issueCode = issueId;
            publication.hidden = true;
        }
        return publication;
    }

    public boolean hasImageUrl() {
        return imageUrl != null;
    }

    public boolean hasThumbnailUrl() {
        return thumbnailUrl != null;
    }

    public String getImageUrl(int height) {
        String url = null;
        if (hasImageUrl()) {
            // The height is appended with "&", so the stored URL must already have a query string.
            url = imageUrl + String.format("&height=%s", height);
        }
        return url;
    }

    public String getThumbnailUrl(int height) {
        String url = null;
        if (hasThumbnailUrl()) {
            url = thumbnailUrl + String.format("&height=%s", height);
        }
        return url;
    }

    /** The preview image URL of the page on the service, as fetchUrl. */
    public String getPagePreview(Service source, int pageNumber) {
        return fetchUrl(source, pageNumber);
    }

    /** The library item of this issue, as getPublication. */
    public app.issue2.Issue getIssue() {
        return getPublication();
    }

    public String fetchUrl(Service source, int pageNumber) {
        return new UrlBuilder().buildUrlFrom(new ShareSource(this, source, pageNumber));
    }
}
