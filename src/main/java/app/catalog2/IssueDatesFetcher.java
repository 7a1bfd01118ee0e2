/*
 * Callable that asks the server for the issue dates of one catalog entry and returns them sorted,
 * optionally cut off at an end date. call builds the extra XML from the first id in cids, an
 * optional end date and an optional limit equal to the owner's pageSize. It sends a
 * get-issue-dates request to the Service held as key's first element. SAX listeners on each date
 * element fill a shared list, which is sorted once the send call returns and then filtered when an
 * end date was given.
 */
package app.catalog2;

import kotlin.collections.CollectionsKt;
import android.sax.Element;
import app.access.Ref;
import app.catalog6.IssueDateComparator2;
import app.catalog6.IssueDateListener;
import app.catalog6.ServerRequest;
import app.issue2.IssueSummaryListener;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import kotlin.Pair;

public final class IssueDatesFetcher implements Callable {

    public final List cids;

    public final boolean withLimit;

    public final kotlin.jvm.internal.Ref.ObjectRef endDateRef;

    public final Pair key;

    public final LatestIssuesRepository owner;

    public IssueDatesFetcher(List cids, Pair key, boolean withLimit, LatestIssuesRepository owner, kotlin.jvm.internal.Ref.ObjectRef endDateRef) {
        this.cids = cids;
        this.key = key;
        this.withLimit = withLimit;
        this.owner = owner;
        this.endDateRef = endDateRef;
    }

    @Override
    public final Object call() {
        // Only the first id is used. An empty cids list makes first throw NoSuchElementException.
        String cid = (String) CollectionsKt.first(cids);
        Service service = (Service) key.getFirst();
        int count = !withLimit ? 0 : owner.pageSize;
        // The end date is read from the shared ObjectRef when call runs, not when the fetcher is
        // built, so an assignment made before the call takes effect.
        Date endDate = (Date) endDateRef.element;
        String requestXml = "<CID>" + cid + "</CID>";

        if (endDate != null) {
            StringBuilder sb = new StringBuilder(requestXml);
            sb.append("<end-date>");
            // The date is formatted as yyyy-MM-dd with Locale.US digits, in the default time zone.
            String formattedDate = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate);
            sb.append(formattedDate);
            sb.append("</end-date>");
            requestXml = sb.toString();
        }

        requestXml = requestXml + "<format>simple</format>";

        // Example: cid "A", no end date, withLimit true and pageSize 20 give
        // <CID>A</CID><format>simple</format><limit>20</limit>. When withLimit is false, or
        // pageSize is 0 or less, no limit element is added.
        if (count > 0) {
            requestXml = requestXml + "<limit>" + count + "</limit>";
        }

        ArrayList<IssueDateInfo> issueDates = new ArrayList<>();
        Ref currentIssue = new Ref<>();
        ServerRequest request = new ServerRequest("get-issue-dates", false);
        request.extraXml = requestXml;
        // Both listeners share currentIssue. The start listener also receives issueDates, the list
        // that call later sorts and returns.
        Element dateElement = request.responseElement.getChild("date");
        dateElement.setStartElementListener(new IssueDateListener(currentIssue, issueDates));
        dateElement.setEndTextElementListener(new IssueSummaryListener(currentIssue, 1));
        request.sendWithDefaultTimeout(service, null);

        // IssueDateComparator2 decides the order, and sorting runs on whatever entries were
        // collected during the send.
        Collections.sort(issueDates, IssueDateComparator2.INSTANCE);

        if (endDate != null) {
            ArrayList<IssueDateInfo> filtered = new ArrayList<>();
            for (IssueDateInfo issueDate : issueDates) {
                // after is strict, so a date equal to endDate is kept; only later dates are
                // dropped.
                if (!issueDate.date.after(endDate)) {
                    filtered.add(issueDate);
                }
            }
            return filtered;
        } else {
            return issueDates;
        }
    }
}
