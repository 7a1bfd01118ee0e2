package shelf;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;
import kotlin.Unit;

/**
 * Opens another issue from the reader through the app's issue opening (download, access and
 * purchase checks included). Only one request runs at a time: a new one, or cancel, drops the
 * one before.
 */
public final class IssueOpener {
    private static IssueOpenController pending;

    private IssueOpener() {
    }

    /**
     * Opens the issue of params from activity. Once it has opened, onOpened runs (may be null) and,
     * with replaceCurrent, activity closes so the new issue takes its place.
     */
    public static synchronized void open(final IdleTimeoutActivity activity, final OpenRequest.Params params, final Runnable onOpened) {
        cancel();
        NewspaperInfo info = params.newspaperInfo;
        AppContainer container = AppContainer.getExistingInstance();
        IssueOpenController controller = container.createReaderNavigator(activity)
                .applyOptions(new IssueOpenController.OpenOptions(info));
        controller.cid = info.cid;
        controller.issueDate = info.issueDate;
        // The order waits for the issue's download before the callback opens it.
        controller.downloadOnly = true;
        controller.service = info.serviceName != null
                ? container.getServiceManager().getService(info.serviceName)
                : container.getServiceManager().getDefault();
        controller.setSecondaryCallback(() -> {
            synchronized (IssueOpener.class) {
                if (pending == controller) {
                    pending = null;
                }
            }
            if (onOpened != null) {
                onOpened.run();
            }
            // The ordered issue opens in the reader as the library opens a downloaded one.
            OpenNewspaperHelper.openDownloadedNewspaper(activity, info, null);
            if (params.replaceCurrent && !activity.isFinishing()) {
                activity.finish();
            }
            return Unit.INSTANCE;
        });
        pending = controller;
        controller.openIssue();
    }

    /** Drops the request still running, if any: its work is disposed and its progress closed. */
    public static synchronized void cancel() {
        IssueOpenController controller = pending;
        pending = null;
        if (controller != null) {
            controller.disposables.clear();
            controller.dismissProgress();
        }
    }
}
