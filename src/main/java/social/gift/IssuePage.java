/*
 * Describes one page of an issue parsed from JSON: its size, number, content id, publication,
 * version, ticket, and issue date in two output forms. From the width and page number it derives a
 * display height and a scaled height; pages other than the first are normalised to a width of 480.
 * Three shared static date formats do the parsing and formatting.
 */
package social.gift;

import image.ImageSizeCalculator;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import json.JsonUtils;
import timber.log.Timber;

public final class IssuePage {
    public static SimpleDateFormat ISSUE_DATE_FORMAT;
    public static SimpleDateFormat ISSUE_KEY_DATE_FORMAT;
    public static SimpleDateFormat DISPLAY_DATE_FORMAT;
    public int scaleDivisor;
    public int scaledHeight;
    public int pageWidth;
    public int pageHeight;
    /**
     * The no-argument constructor leaves this at 1; the JSON constructor sets 0 when the field is
     * missing.
     */
    public int pageNumber = 1;
    public String contentId;
    public int issueVersion;
    public String ticket;
    public String issueDateKey;
    public String publicationName;
    public String issueDateDisplay;

    public IssuePage() {
    }

    public IssuePage(JsonObject jsonObject) {
        this.pageWidth = JsonUtils.getInt(jsonObject, "PageWidth".toLowerCase(), 0);
        this.pageHeight = JsonUtils.getInt(jsonObject, "PageHeight".toLowerCase(), 0);
        this.pageNumber = JsonUtils.getInt(jsonObject, "PageNumber".toLowerCase(), 0);
        this.contentId = JsonUtils.getOptString(jsonObject, "CID");
        this.publicationName = JsonUtils.getOptString(jsonObject, "PublicationName");

        try {
            // IssueDate is parsed as yyyy-MM-dd and re-emitted as a yyyyMMdd key and a "d MMM
            // yyyy" display text; on failure the error is logged and both strings stay null.
            Date issueDate = ISSUE_DATE_FORMAT.parse(JsonUtils.getOptString(jsonObject, "IssueDate"));
            this.issueDateKey = ISSUE_KEY_DATE_FORMAT.format(issueDate);
            this.issueDateDisplay = DISPLAY_DATE_FORMAT.format(issueDate);
        } catch (Exception e) {
            Timber.Forest.e(e);
        }

        this.issueVersion = JsonUtils.getInt(jsonObject, "IssueVersion".toLowerCase(), 0);
        this.ticket = JsonUtils.getOptString(jsonObject, "Ticket");
        // pageNumber must already be set, since both the divisor input and the display height
        // depend on it: page 1 uses its own width, and any other page uses a fixed width of 480.
        this.scaleDivisor = ImageSizeCalculator.calculateScaleDivisor(this.pageNumber == 1 ? this.pageWidth : 480);
        // scaledHeight is pageWidth ÷ scaleDivisor × display height, computed in float and
        // truncated to int.
        this.scaledHeight = (int)(1.0F * (float)this.pageWidth / (float)this.scaleDivisor * (float)this.getDisplayHeight());
    }

    public final int getDisplayHeight() {
        // Non-first pages are scaled to width 480 with the aspect ratio kept, e.g. 960 × 1280
        // gives 480 ÷ 960 × 1280 = 640, while page 1 keeps its own height.
        return this.pageNumber == 1 ? this.pageHeight : (int)(1.0F * (this.pageNumber != 1 ? 480 : (float)this.pageWidth) / (float)this.pageWidth * (float)this.pageHeight);
    }

    static {
        ISSUE_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        ISSUE_KEY_DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // The display format follows the device's default locale for month names; the other two
        // formats use Locale.US.
        DISPLAY_DATE_FORMAT = new SimpleDateFormat("d MMM yyyy", Locale.getDefault());
    }
}
