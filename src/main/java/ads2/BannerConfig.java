/*
 * Holds one banner configuration read from the attributes of an XML start element and links it to
 * matching issues. The constructor copies the catalog id and the URL attributes and parses the
 * optional date; attachConfig then walks a list of configs and sets an issue's advertisement to
 * each config whose cid and date match. Because the loop never stops early, the last match in list
 * order wins.
 */
package ads2;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

import app.issue2.Issue;
import app.util.ParseUtils;
import timber.log.Timber;

public final class BannerConfig {

    /* Unique catalog identifier, matching an issue instance. */
    public String cid;
    /* Issue time. */
    public Date date;
    /* True when matching all dates. */
    public boolean undated;

    /* Banner url. */
    public String url;
    /**
     * This field and the URL fields after it hold the raw attribute values, which are null when
     * the attribute is absent.
     */
    public String unreadUrl;
    public String adviseUrl;
    public String urlNewstand;
    public String unreadUrlNewstand;
    public String adviceUrlNewstand;

    public enum ScaleMode {
        WIDTH,
        HEIGHT,
        FULL_SIZE,
        NONE;

        /**
         * Matching is case-insensitive through toLowerCase, so "FullSize" gives FULL_SIZE; null
         * and any unknown text give NONE.
         */
        public static ScaleMode parse(String value) {
            if (value == null) {
                return ScaleMode.NONE;
            }

            switch (value.toLowerCase()) {
                case "width":
                    return WIDTH;
                case "height":
                    return HEIGHT;
                case "fullsize":
                    return FULL_SIZE;
                default:
                    return NONE;
            }
        }
    }

    public BannerConfig(Attributes attrs) {
        cid = attrs.getValue("cid");
        try {
            final var dateString = attrs.getValue("date");
            // A missing date, or one starting "1/1/0001", marks the config as undated and leaves
            // date null; an undated config matches every issue with the same cid.
            if (dateString != null && !dateString.startsWith("1/1/0001")) {
                date = new SimpleDateFormat("MM/dd/yyyy", Locale.US).parse(dateString);
            } else {
                undated = true;
            }
        } catch (final ParseException ex) {
            Timber.e(ex);
            // A dummy sentinel value.
            date = new Date();
        }

        url = attrs.getValue("url");
        unreadUrl = attrs.getValue("unreadUrl");
        adviseUrl = attrs.getValue("adviseUrl");

        ScaleMode.parse(attrs.getValue("stretchingNewstand"));
        ParseUtils.parseInt(attrs.getValue("positionNewstand"), -1);
        urlNewstand = attrs.getValue("urlNewstand");
        unreadUrlNewstand = attrs.getValue("unreadUrlNewstand");
        adviceUrlNewstand = attrs.getValue("adviceUrlNewstand");
    }

    public static void attachConfig(final List<BannerConfig> configs, final Issue issue) {
        for (final var config : configs) {
            final var cidMatches = config.cid.equals(issue.getCid());
            // A dated config needs the issue code to start with the cid followed by the
            // eight-digit yyyyMMdd form of date; for cid "ABC" that is "ABC" plus those eight
            // digits.
            if (cidMatches && (config.undated
                    || issue.getIssueCode().startsWith(config.cid + new SimpleDateFormat("yyyyMMdd", Locale.US).format(config.date)))) {
                // There is no break here, so a later matching config replaces an earlier one.
                issue.advertisement = config;
            }
        }
    }
}
