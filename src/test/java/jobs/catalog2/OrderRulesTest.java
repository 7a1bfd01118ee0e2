package jobs.catalog2;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.TextView;

import app.access.OrderHelper;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.eldoradonewstimes.android.R;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;


// The rules an order rests on: the issue id it is given, and the error the access result shows.
@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

    @Rule
    public Shop.Server server = new Shop.Server();

    private static String shownMessage() {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        return message.getText().toString();
    }

    @Test
    public void issueIdAndAccessErrors() {
        Shop.Host host = Shop.show(new androidx.fragment.app.Fragment());
        OrderHelper order = AppContainer.getExistingInstance().createActivityNavigator(host);

        // An issue id is the four-character cid followed by the issue day.
        order.setIssue("ab1220261214", server.service);
        assertEquals("ab12", order.orderState.issuePrefix);
        assertEquals("2026-12-14", new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(order.orderState.issueDate.date));

        // A signed-in user refused access: the server's reason code picks the message.
        Service registered = new Service();
        registered.name = "jobs-catalog2-user";
        registered.accountType = Service.AccountType.RegisteredUser;
        order.orderState.service = registered;
        order.handleResponse(new GetIssuesResponse(Map.of("result", "7", "request-access-result", "102"),
                null, null, registered, false, false, false, null), null);
        assertEquals(host.getString(R.string.error_request_access_result_102), shownMessage());

        // No answer at all: the request's own error is shown.
        order.handleResponse(null, new ResponseException(500, "Service unavailable"));
        assertEquals("Service unavailable", shownMessage());
    }
}
