/*
 * One Callable class that runs one of several background jobs, chosen by an int code given with a
 * target object. The expected type of the target depends on the code. call returns the job's
 * result: article statistics, the updated Issue, the authentication result, or a Boolean from the
 * catalog. A target of the wrong type for its code fails with ClassCastException inside call.
 */
package app.handlers2;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.AuthService;

import java.text.DateFormat;
import java.text.Format;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.Callable;

import app.catalog6.IssueApi;
import app.catalog6.ServerRequest;
import app.catalog4.CatalogRegistry;
import app.library.db.MyLibraryItemDbAdapter;
import app.di.AppContainer;
import kotlin.jvm.internal.Intrinsics;
import app.issue2.Issue;
import app.catalog2.ItemsLoader;
import strings.StringBuilders;
import kotlin.text.StringsKt;
import xml.XmlNode;

public final class CallableTask implements Callable {
    /**
     * Selects the job in call; every value other than 0, 1 and 2 falls to the catalog check.
     */
    public final int taskType;
    public final Object taskTarget;

    @Override
    public final Object call() throws ParseException {
        // Type 0 loads the article statistics of the view's open issue, 1 renews an Issue's
        // download licence, 2 authenticates a Service, and any other value asks a loader's catalog
        // whether it has newspapers.
        switch (this.taskType) {
            case 0: {
                return ((NewspaperView) this.taskTarget).issue.loadArticleStatistics();
            }
            case 1: {
                Issue libraryItem = (Issue) this.taskTarget;
                Intrinsics.checkNotNullParameter(libraryItem, "$myLibraryItem");
                // The pattern ends in a literal Z, so the zone has to be fixed to UTC by hand;
                // without setTimeZone the device's zone would shift the parsed instant.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
                dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                ServerRequest request = new ServerRequest("renew-download-license", true);
                Format dateFormat2 = IssueApi.newIssueDateFormat();
                Object issueDate = libraryItem.getIssueDate();
                if (issueDate == null) {
                    issueDate = "";
                }
                String formatted = dateFormat2.format(issueDate);
                // The request body carries the issue's cid and its date, written in the issue
                // API's date format.
                request.extraXml = StringBuilders.of("<CID>").append(libraryItem.getCid()).append("</CID><issueDate>").append(formatted).append("</issueDate>").toString();
                request.sendWithDefaultTimeout(AppContainer.getExistingInstance().getServiceManager().findService(libraryItem.getServiceName()), null);
                XmlNode response = request.response;
                // An unparseable expiration date throws ParseException out of call before
                // updateItem, so none of the renewed fields are saved.
                libraryItem.publishDate = dateFormat.parse(response.getChild("expiration-date").value);
                String maxScreenshot = response.getChild("max-screenshot").value;
                Intrinsics.checkNotNullExpressionValue(maxScreenshot, "getValue(...)");
                // A positive max-screenshot such as 3 sets cachedVersion to 0, zero or a negative
                // value sets 1, and a non-numeric value leaves it unchanged.
                Number n = StringsKt.toIntOrNull(maxScreenshot);
                if (n != null) {
                    libraryItem.cachedVersion = n.intValue() > 0 ? Integer.valueOf(0) : Integer.valueOf(1);
                }
                String ttsValue = response.getChild("TTS-enable").value;
                Intrinsics.checkNotNullExpressionValue(ttsValue, "getValue(...)");
                Number n2 = StringsKt.toIntOrNull(ttsValue);
                if (n2 != null) {
                    // TTS-enable of 1 gives supplementType 0, a value of 0 or less gives 1, and a
                    // non-numeric value leaves it unchanged.
                    boolean isRenewUpgrade = n2.intValue() <= 0;
                    int i = isRenewUpgrade ? 1 : 0;
                    libraryItem.supplementType = i;
                }
                // Persists the renewed fields before the same Issue object is returned to the
                // caller.
                MyLibraryItemDbAdapter.updateItem(libraryItem);
                return libraryItem;
            }
            case 2: {
                return AuthService.authenticate((Service) this.taskTarget);
            }
            default: {
                ItemsLoader itemsLoader = (ItemsLoader) this.taskTarget;
                Intrinsics.checkNotNullParameter(itemsLoader, "this$0");
                return CatalogRegistry.getOrCreateCatalog(itemsLoader.getService(), false).isEmpty();
            }
        }
    }

    public CallableTask(Object target, int type) {
        this.taskType = type;
        this.taskTarget = target;
    }
}
