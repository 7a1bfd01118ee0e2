/*
 * Builds request URLs by appending query parameters from a UrlParameters value to a base URL, each
 * one only when its value is present. buildUrl does the work, and buildUrlFrom takes both the URL
 * and the parameters from a provider. splitUrl builds the URL and cuts it at '?' into a base and a
 * query part. A null or empty base yields "" from the first two methods and null from splitUrl.
 * UrlParameters is an immutable holder of nine optional fields, with one constructor whose bit
 * mask nulls chosen arguments.
 */
package app.access;

import android.net.Uri;

import kotlin.Pair;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class UrlBuilder {
    /**
     * Dates are written as eight digits, year then month then day, with a fixed US locale so the
     * digits never depend on the device language; day 5 of month 3 ends in ...0305.
     */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);

    public final String buildUrl(String url, UrlParameters parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // A null or empty URL returns "" before parsing, so no parameters are appended.
        if ((url == null || url.length() == 0 ? 1 : 0) != 0) {
            return "";
        }

        // buildUpon keeps any query the URL already has; the parameters below are appended after
        // it in this fixed order.
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (parameters.cid != null) {
            uriBuilder.appendQueryParameter("cid", parameters.cid);
        }
        if (parameters.version != null) {
            // Numeric fields are written as plain decimal text.
            uriBuilder.appendQueryParameter("v", String.valueOf(parameters.version.intValue()));
        }
        // ver is left out both when absent and when it is exactly "0"; "00" would still be sent.
        if (parameters.expungeVersion != null && !Intrinsics.areEqual(parameters.expungeVersion, "0")) {
            uriBuilder.appendQueryParameter("ver", parameters.expungeVersion);
        }
        // A Date wins. dateAsString is used only when date is null and the string is non-empty,
        // and it is sent unformatted.
        if (parameters.date != null) {
            uriBuilder.appendQueryParameter("date", this.dateFormat.format(parameters.date));
        } else {
            CharSequence dateString = parameters.dateAsString;
            if ((dateString == null || dateString.length() == 0 ? 1 : 0) == 0) {
                uriBuilder.appendQueryParameter("date", parameters.dateAsString);
            }
        }
        if (parameters.page != null) {
            uriBuilder.appendQueryParameter("page", String.valueOf(parameters.page.intValue()));
        }
        if (parameters.width != null) {
            uriBuilder.appendQueryParameter("width", String.valueOf(parameters.width.intValue()));
        }
        if (parameters.height != null) {
            uriBuilder.appendQueryParameter("height", String.valueOf(parameters.height.intValue()));
        }
        if (parameters.ticket != null) {
            uriBuilder.appendQueryParameter("ticket", parameters.ticket);
        }

        // Uri.Builder percent-encodes the appended values, so a space in a value becomes %20.
        String buildUrl = uriBuilder.build().toString();
        Intrinsics.checkNotNullExpressionValue(buildUrl, "toString(...)");
        return buildUrl;
    }

    public final String buildUrlFrom(UrlParametersProvider urlParametersProvider) {
        // The provider's URL is checked here as well, so getParameters is not called when the URL
        // is empty.
        String url = urlParametersProvider.getUrl();
        if ((url == null || url.length() == 0 ? 1 : 0) != 0) {
            return "";
        } else {
            return buildUrl(url, urlParametersProvider.getParameters());
        }
    }

    public final Pair<String, String> splitUrl(String url, UrlParameters parameters) {
        if ((url == null || url.length() == 0 ? 1 : 0) != 0) {
            return null;
        }

        // The URL is built in full first, then cut at '?'. Example: a result of the form
        // base?cid=7 gives (base, "?cid=7"); with no parameters the pair is (base, "").
        List<String> split = StringsKt.split(buildUrl(url, parameters), new char[]{'?'}, false, 0);

        if (split.size() > 1) {
            // The '?' is put back on the query half so that the two halves joined give the built
            // URL.
            return new Pair<>(split.get(0), new StringBuilder().append('?').append(split.get(1)).toString());
        } else {
            return new Pair<>(split.get(0), "");
        }
    }

    /**
     * Every field is optional, and buildUrl skips any that are null.
     */
    public static final class UrlParameters {
        public final Integer height;
        public final Integer width;
        public final Integer page;
        public final Date date;
        public final Integer version;
        public final String cid;
        public final String expungeVersion;
        public final String ticket;
        public final String dateAsString;

        public UrlParameters(String cid, Integer page, Date date, String dateAsString, Integer version, String expungeVersion, Integer width, Integer height, String ticket) {
            this.cid = cid;
            this.page = page;
            this.date = date;
            this.dateAsString = dateAsString;
            this.version = version;
            this.expungeVersion = expungeVersion;
            this.width = width;
            this.height = height;
            this.ticket = ticket;
        }

        public UrlParameters() {
            // 511 has all of the mask bits 1 through 128 set, so every argument, and ticket too,
            // ends up null.
            this(null, null, null, null, null, null, null, null, 511);
        }

        // Each set bit of mask leaves the matching argument null; ticket is always null.
        public UrlParameters(String cid, Integer page, Date date, String dateAsString, Integer version, String expungeVersion, Integer width, Integer height, int mask) {
            // Example: mask 5 (bits 1 and 4) nulls cid and date and keeps page, dateAsString,
            // version, expungeVersion, width and height.
            this((mask & 1) != 0 ? null : cid, (mask & 2) != 0 ? null : page, (mask & 4) != 0 ? null : date, (mask & 8) != 0 ? null : dateAsString, (mask & 16) != 0 ? null : version, (mask & 32) != 0 ? null : expungeVersion, (mask & 64) != 0 ? null : width, (mask & 128) == 0 ? height : null, null);
        }

        @Override
        public int hashCode() {
            String cid = this.cid;
            int cidHash = (cid == null ? 0 : cid.hashCode()) * 31;
            Integer page = this.page;
            int pageHash = (cidHash + (page == null ? 0 : page.hashCode())) * 31;
            Date date = this.date;
            int dateHash = (pageHash + (date == null ? 0 : date.hashCode())) * 31;
            String dateAsString = this.dateAsString;
            int dateAsStringHash = (dateHash + (dateAsString == null ? 0 : dateAsString.hashCode())) * 31;
            Integer version = this.version;
            int versionHash = (dateAsStringHash + (version == null ? 0 : version.hashCode())) * 31;
            String expungeVersion = this.expungeVersion;
            int expungeVersionHash = (versionHash + (expungeVersion == null ? 0 : expungeVersion.hashCode())) * 31;
            Integer width = this.width;
            int widthHash = (expungeVersionHash + (width == null ? 0 : width.hashCode())) * 31;
            Integer height = this.height;
            int heightHash = (widthHash + (height == null ? 0 : height.hashCode())) * 31;
            String ticket = this.ticket;
            return heightHash + (ticket != null ? ticket.hashCode() : 0);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof UrlParameters)) return false;
            UrlParameters that = (UrlParameters) other;

            if (!Intrinsics.areEqual(this.cid, that.cid)) return false;
            if (!Intrinsics.areEqual(this.page, that.page)) return false;
            if (!Intrinsics.areEqual(this.date, that.date)) return false;
            if (!Intrinsics.areEqual(this.dateAsString, that.dateAsString)) return false;
            if (!Intrinsics.areEqual(this.version, that.version)) return false;
            if (!Intrinsics.areEqual(this.expungeVersion, that.expungeVersion)) return false;
            if (!Intrinsics.areEqual(this.width, that.width)) return false;
            if (!Intrinsics.areEqual(this.height, that.height)) return false;
            if (!Intrinsics.areEqual(this.ticket, that.ticket)) return false;

            return true;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("Parameters(");
            sb.append("cid=").append(this.cid).append(", ");
            sb.append("page=").append(this.page).append(", ");
            sb.append("date=").append(this.date).append(", ");
            sb.append("dateAsString=").append(this.dateAsString).append(", ");
            sb.append("version=").append(this.version).append(", ");
            sb.append("expungeVersion=").append(this.expungeVersion).append(", ");
            sb.append("width=").append(this.width).append(", ");
            sb.append("height=").append(this.height).append(", ");
            sb.append("ticket=");
            sb.append(this.ticket);
            sb.append(')');
            return sb.toString();
        }
    }

    /**
     * Supplies the base URL and its parameters to buildUrlFrom; getParameters is read only when
     * the URL is non-empty.
     */
    public interface UrlParametersProvider {
        String getUrl();

        UrlParameters getParameters();
    }
}
