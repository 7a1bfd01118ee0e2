/*
 * A Callable that sends one get-latest-issue-info request listing each publication's cid in its
 * own cid element. When the send finishes, it returns the request's response field.
 */
package app.catalog6;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.List;
import java.util.concurrent.Callable;

public final class LatestIssueInfoTask implements Callable {
    public final List issues;
    public final Service service;

    @Override
    public final Object call() {
        List issues = this.issues;
        Service service = this.service;
        ServerRequest request = new ServerRequest("get-latest-issue-info", true);
        StringBuilder builder = new StringBuilder();
        // Cids a and b give <cid>a</cid><cid>b</cid>. An empty list still sends the request with
        // no cid elements. The list must hold only Publication2, or the loop throws
        // ClassCastException.
        for (Publication2 publication : (List<Publication2>) issues) {
            builder.append("<cid>");
            builder.append(publication.cid);
            builder.append("</cid>");
        }
        request.extraXml = builder.toString();
        request.sendWithDefaultTimeout(service, null);
        // Returns the response node the tree parser stored after the send.
        return request.response;
    }

    public LatestIssueInfoTask(List issues, Service service) {
        this.issues = issues;
        this.service = service;
    }
}
