/*
 * Builds the XML bodies for creating and deleting subscription orders and sends each to a given
 * service with the default timeout. addOrder reads the response status through a Ref that a
 * listener fills during parsing, and treats anything but "AddOrder OK" as a failure. deleteOrder
 * sends its request and returns without checking any result.
 */
package lanlerix;

import app.access.Ref;
import app.analytics2.TrackingUrlListener;
import app.catalog6.ServerRequest;

import base.StringBuilders;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.ResponseException;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import logging.Log2;

public final class IxnoTorApi {
    /**
     * A ResponseException, including the one raised for a wrong status, is logged and rethrown.
     * Any other exception is logged under the IxnoTor tag and swallowed, and addOrder then returns
     * normally.
     */
    public final void addOrder(String cid, boolean includeSupplements, Service service) throws ResponseException {
        try {
            Calendar calendar = Calendar.getInstance();
            DateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
            // Filled with the status element's text while the response is parsed. It stays null if
            // no status arrives, and null also counts as a failure.
            Ref ref = new Ref<>();
            String request = "<activation-id>" + service.getActivationId() + "</activation-id>";
            request = request + "<CID>" + cid + "</CID>";
            request = request + "<subscribe-only>1</subscribe-only>";
            // Both dates use the US MM/dd/yyyy format. The end date comes from the same Calendar
            // after one year is added, so the two dates share month and day unless that day does
            // not exist in the next year.
            request = request + "<start-date>" + simpleDateFormat.format(calendar.getTime()) + "</start-date>";
            // The order runs for one year from today
            calendar.add(Calendar.YEAR, 1);
            request = request + "<end-date>" + simpleDateFormat.format(calendar.getTime()) + "</end-date>";
            request = request + String.format(Locale.US, "<include-supplements>%s</include-supplements>", includeSupplements ? "1" : "0");
            request = request + "<print-copies>0</print-copies>";
            // Asks for delivery on all seven weekdays, with zero print copies.
            request = request + "<schedule-Mon>1</schedule-Mon><schedule-Tue>1</schedule-Tue><schedule-Wed>1</schedule-Wed><schedule-Thu>1</schedule-Thu><schedule-Fri>1</schedule-Fri><schedule-Sat>1</schedule-Sat><schedule-Sun>1</schedule-Sun>";
            ServerRequest serverRequest = new ServerRequest("create-order2", false);
            serverRequest.responseElement.getChild("status").setEndTextElementListener(new TrackingUrlListener(ref, 1));
            serverRequest.extraXml = request;
            serverRequest.sendWithDefaultTimeout(service, null);
            if (!"AddOrder OK".equals(ref.value)) {
                throw new ResponseException(-1, "Failed");
            }
        } catch (ResponseException e) {
            Log2.logError(e);
            throw e;
        } catch (Exception exception) {
            Log2.Logger logger = Log2.logger;
            logger.setTag("IxnoTor");
            logger.logException(exception);
        }
        // Reached after a success or after a swallowed error, but not after a ResponseException.
        // It starts a background refetch and does not wait for its result.
        IxnoTorManager.observeSubscriptions().subscribe();
    }

    /**
     * CID and include-supplements are sent only when withSupplements is true, and keep-parent only
     * when keepParent is also true. For example, itemId 42 with withSupplements false sends just
     * <item-id>42</item-id>.
     */
    public final void deleteOrder(Service service, long itemId, String cid, boolean withSupplements, boolean keepParent) {
        ServerRequest serverRequest = new ServerRequest("delete-order", false);
        String request = "<item-id>" + itemId + "</item-id>";
        if (withSupplements) {
            request = request + " <CID>" + cid + "</CID> <include-supplements>1</include-supplements>";
            if (keepParent) {
                request = StringBuilders.concat(request, " <keep-parent>1</keep-parent>");
            }
        }
        serverRequest.extraXml = request;
        serverRequest.sendWithDefaultTimeout(service, null);
    }
}
