package issues;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

/**
 * Orders one issue through an issue open controller: the requests name the issue, autoOpen says
 * whether it opens once ordered (otherwise it is only downloaded), and the callback hears the end.
 */
public class OrderTask {
    /** One issue to order; a silent request is one the user did not start by hand. */
    public static class Request {
        public final NewspaperInfo info;
        public boolean silent;

        public Request(NewspaperInfo info) {
            this.info = info;
        }
    }

    public final IssueOpenController controller;
    public final List<Request> requests = new ArrayList<>();
    public String cid;
    public Date issueDate;
    public Service service;
    public boolean autoOpen;
    public OrderTaskCallback callback;

    public OrderTask(IssueOpenController controller) {
        this.controller = controller;
    }

    public void addRequest(Request request) {
        requests.add(request);
    }

    /** Starts the order of the first request's issue; without a request nothing happens. */
    public void execute() {
        if (requests.isEmpty()) {
            return;
        }
        Request request = requests.get(0);
        NewspaperInfo info = request.info;
        controller.cid = cid != null ? cid : info.cid;
        controller.issueDate = issueDate != null ? issueDate : info.issueDate;
        controller.service = service;
        controller.newspaperInfo = info;
        // An issue to open is waited for until downloaded (downloadOnly), then opened.
        controller.downloadOnly = autoOpen;
        controller.autoDownload = true;
        controller.secondaryCallback = success -> {
            if (success && autoOpen) {
                OpenNewspaperHelper.openDownloadedNewspaper(controller.activity, info, null);
            }
            if (callback != null) {
                callback.onDone(success);
            }
        };
        controller.openIssue();
    }
}
