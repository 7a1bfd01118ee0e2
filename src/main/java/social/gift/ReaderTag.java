/*
 * Represents a tag with an id, a name, and a creation date kept as text and parsed to a Date on
 * first request. A static helper joins tag names for display.
 */
package social.gift;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;

import json.JsonUtils;
import timber.log.Timber;

public final class ReaderTag {
    public static SimpleDateFormat isoDateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    public String id;
    public String name;
    public Date createdDate;
    public String createdDateText;

    public ReaderTag(JsonObject json) {
        this.id = JsonUtils.getString(json, "id");
        this.name = JsonUtils.getString(json, "name");
        this.createdDateText = JsonUtils.getString(json, "createdDate");
    }

    public static String joinNames(Collection<ReaderTag> tags) {
        String names = "";
        Iterator iterator = tags.iterator();

        while(iterator.hasNext()) {
            ReaderTag t = (ReaderTag)iterator.next();
            // Tags with id "channel" are left out of the joined names.
            if (!t.id.equals("channel")) {
                names = names + t.name + ", ";
            }
        }

        // Trimming drops the trailing space, and the comma before it is cut next; e.g. News and
        // Sport give "News, Sport, " and then "News, Sport", and no tags give "".
        names = names.trim();
        if (names.endsWith(",")) {
            names = names.substring(0, names.length() - 1);
        }

        return names;
    }

    public final Date getCreatedDate() {
        if (this.createdDate == null) {
            try {
                // The parsed date is cached; a missing or unparsable text is logged and replaced
                // by the current time, which is then cached as well.
                this.createdDate = isoDateFormat.parse(this.createdDateText);
            } catch (Exception e) {
                Timber.Forest.e(e);
                this.createdDate = new Date();
            }
        }

        return this.createdDate;
    }
}
