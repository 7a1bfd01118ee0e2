/*
 * Issue-related server calls: deleting messages through an XML ServerRequest, and fetching issue
 * info and page metadata as JSON via LocaleFormatter with added params. It also fills an
 * IssueDateInfo from XML attributes and creates the issue date format. The methods share no state.
 * parseIssueAttributes changes the IssueDateInfo already held in the Ref, which must be non-null
 * before the call.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.access.Ref;

import io.reactivex.Single;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.xml.sax.Attributes;

public final class IssueApi {
    public static void deleteMessages(Service service, List<Long> ids) {
        // A null or empty id list sends nothing.
        if (ids != null && ids.size() != 0) {
            StringBuilder builder = new StringBuilder();
            for (long id : ids) {
                // Ids 5 and 9 give <message id='5'/><message id='9'/>.
                String element = "<message id='" + id + "'/>";
                builder.append(element);
            }
            ServerRequest push =
                new ServerRequest("delete-messages", false);
            push.extraXml = builder.toString();
            push.sendWithDefaultTimeout(service, null);
        }
    }

    public static Single<JsonElement> fetchIssueInfo(Service service, String issueId) {
        LocaleFormatter push =
            new LocaleFormatter(service, "IssueInfo/GetIssueInfo/");
        push.addParam("issue", issueId);
        return push.fetch();
    }

    public static Single<JsonElement> fetchPagesMetadata(Service service, String issueId, int... pageNumbers) {
        StringBuilder builder = new StringBuilder();
        // flag is true only before the first number, so commas go only between numbers. Pages 1,
        // 2, 3 give "1,2,3", and no pages give an empty string.
        boolean flag = true;
        // Comma-separated page numbers
        for (int pageNumber : pageNumbers) {
            if (flag) {
                flag = false;
            } else {
                builder.append(",");
            }
            builder.append(pageNumber);
        }
        String pages = builder.toString();
        LocaleFormatter push =
            new LocaleFormatter(service, "pagesmetadata");
        push.addParam("issue", issueId);
        String prop = "pagenumbers";
        push.addParam(prop, pages);
        return push.fetch();
    }

    public static void parseIssueAttributes(
        Ref<IssueDateInfo> currentIssueRef,
        Attributes attrs
    ) {
        IssueDateInfo issue = currentIssueRef.value;
        // getIndex returns -1 for an absent attribute. expunge-id takes priority, expunge-version
        // is used only without it, and with neither the existing expungeId is kept.
        if (attrs.getIndex("expunge-id") != -1) {
            issue.expungeId = attrs.getValue("expunge-id");
        } else if (attrs.getIndex("expunge-version") != -1) {
            issue.expungeId = attrs.getValue("expunge-version");
        }

        try {
            String value = attrs.getValue("issue-version");
            if (value != null) {
                // A non-numeric issue-version is logged and the previous issueVersion is kept.
                issue.issueVersion = Integer.parseInt(value);
            }
        } catch (NumberFormatException e) {
            timber.log.Timber.Forest.e(e);
        }

        if (attrs.getIndex("cid") != -1) {
            issue.cid = attrs.getValue("cid");
        }
    }

    public static SimpleDateFormat newIssueDateFormat() {
        // Each call returns a new SimpleDateFormat, which is not thread-safe, so one instance
        // should not be shared across threads.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }
}
