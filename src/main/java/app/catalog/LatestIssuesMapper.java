package app.catalog;

import com.evsanor.dravino.android.core.catalog.CatalogUpdater;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.text.ParseException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.catalog6.IssueApi;
import io.reactivex.functions.BiFunction;
import timber.log.Timber;
import xml.XmlNode;

/**
 * Joins the catalog's newspapers with the server's get-latest-issue-info answer: each element of
 * the answer that names a cid gives that newspaper its latest issue date ("date", yyyy-MM-dd),
 * issue version and expunge version (expunge-id, else expunge-version). Newspapers the answer does
 * not name keep their values. Returns the same list, for CatalogUpdater.saveItems.
 */
public final class LatestIssuesMapper implements BiFunction<List, Object, List> {
    public final CatalogUpdater updater;

    public LatestIssuesMapper(CatalogUpdater updater) {
        this.updater = updater;
    }

    @Override
    public List apply(List newspapers, Object response) {
        Map<String, XmlNode> byCid = new HashMap<>();
        if (response instanceof XmlNode) {
            collect((XmlNode) response, byCid);
        }
        for (Object item : newspapers) {
            Publication2 newspaper = (Publication2) item;
            XmlNode info = newspaper.cid != null ? byCid.get(newspaper.cid) : null;
            if (info == null) {
                continue;
            }
            String date = info.getAttribute("date");
            if (date != null) {
                try {
                    newspaper.issueDate = IssueApi.newIssueDateFormat().parse(date);
                } catch (ParseException e) {
                    Timber.Forest.e(e);
                }
            }
            String issueVersion = info.getAttribute("issue-version");
            if (issueVersion != null) {
                try {
                    newspaper.issueVersion = Integer.parseInt(issueVersion);
                } catch (NumberFormatException e) {
                    Timber.Forest.e(e);
                }
            }
            String expunge = info.getAttribute("expunge-id");
            if (expunge == null) {
                expunge = info.getAttribute("expunge-version");
            }
            if (expunge != null) {
                newspaper.expungeVersion = expunge;
            }
        }
        return newspapers;
    }

    private static void collect(XmlNode node, Map<String, XmlNode> byCid) {
        String cid = node.getAttribute("cid");
        if (cid != null) {
            byCid.put(cid, node);
        }
        for (XmlNode child : node.children) {
            collect(child, byCid);
        }
    }
}
