/*
 * Fetches issue dates for a list of CIDs from the service in the key's first slot, using one
 * server request. It builds an XML body from the CIDs, an optional end date and page size, and the
 * skip count. It registers listeners on the response's date elements that fill a list through a
 * shared holder, then sends the request. It returns that list sorted with the issue date
 * comparator.
 */
package app.catalog2;

import android.sax.Element;
import android.text.TextUtils;

import app.access.Ref;
import app.catalog6.ArchiveIssueDateListener;
import app.catalog6.IssueDateComparator;
import app.catalog6.ServerRequest;
import app.issue2.IssueDateListener2;
import com.evsanor.dravino.android.core.Service;
import kotlin.Pair;
import kotlin.jvm.internal.Ref.ObjectRef;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class FetchIssueDatesTask implements Callable {
    public final List<String> cids;
    /**
     * The date is read from the holder's element when call runs, so a value placed in the holder
     * after construction is the one used.
     */
    public final ObjectRef<Date> endDate;
    public final boolean usePageSize;
    public final LatestIssuesRepository owner;
    public final int skip;
    public final Pair key;

    public FetchIssueDatesTask(List<String> cids, ObjectRef<Date> endDate, boolean usePageSize, LatestIssuesRepository owner, int skip, Pair key) {
        this.cids = cids;
        this.endDate = endDate;
        this.usePageSize = usePageSize;
        this.owner = owner;
        this.skip = skip;
        this.key = key;
    }

    @Override
    public final Object call() {
        int pageSize;
        List cids = this.cids;
        ObjectRef endDate = this.endDate;
        boolean usePageSize = this.usePageSize;
        LatestIssuesRepository latestIssuesRepository = this.owner;
        int skip = this.skip;
        Pair key = this.key;
        Date endDate2 = (Date) endDate.element;
        // When usePageSize is false the page size is 0, which leaves both the end date and page
        // size elements out of the body.
        if (usePageSize) {
            pageSize = latestIssuesRepository.pageSize;
        } else {
            pageSize = 0;
        }
        Service service = (Service) key.getFirst();
        // Request body: the CIDs, then paging parameters when a page size is set
        StringBuilder builder = new StringBuilder("<CIDs>");
        builder.append(TextUtils.join(",", cids));
        builder.append("</CIDs>");
        String sb = builder.toString();
        // Paging elements appear only with a positive page size, and the end date needs both a
        // positive page size and a non-null date.
        if (pageSize > 0) {
            if (endDate2 != null) {
                StringBuilder dateBuilder = new StringBuilder(sb).append("<end-date>");
                // The format is a four-digit year, then two-digit month and day, with the US
                // locale so the digits are not localized.
                dateBuilder.append(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(endDate2));
                dateBuilder.append("</end-date>");
                sb = dateBuilder.toString();
            }
            sb = sb + "<page-size>" + pageSize + "</page-size>";
        }
        // Skip is always added last. For example, CIDs a and b with page size 10, no end date and
        // skip 20 give the CIDs element holding a,b, then a page-size element holding 10, then a
        // skip element holding 20.
        String requestXml = sb + "<skip>" + skip + "</skip>";
        ArrayList list = new ArrayList();
        Ref holder = new Ref();
        ServerRequest request = new ServerRequest("get-multiple-issue-dates", false);
        request.extraXml = requestXml;
        // Both listeners receive the same holder object, which is the state the start and text
        // handling of a date element share.
        Element child = request.responseElement.getChild("date");
        child.setStartElementListener(new ArchiveIssueDateListener(holder, list));
        child.setEndTextElementListener(new IssueDateListener2(holder, 1));
        request.sendWithDefaultTimeout(service, null);
        // The list is sorted in place after the send returns; an empty response gives an empty
        // list.
        Collections.sort(list, IssueDateComparator.instance);
        return list;
    }
}
