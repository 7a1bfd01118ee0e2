package bh;

import android.content.Context;

import app.calvoria.ApiRequest;
import app.calvoria.DqResponse;
import app.config.AppConfig;
import app.config.DeviceIdentifier;
import app.service.RequestExecutor;
import app.service.ServiceClient;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;

import java.util.Date;

/**
 * Sends the server's get-issues command for one publication date. Callers that build their own
 * get-issues body (the issue screen's access checks) use its client, device info and context.
 */
public final class IssuesRemoteSource {
    public final AppConfig config;
    public final ServiceClient client;
    public final DeviceIdentifier deviceInfo;
    public final Context context;

    public IssuesRemoteSource(AppConfig config, ServiceClient client, DeviceIdentifier deviceInfo, Context context) {
        this.config = config;
        this.client = client;
        this.deviceInfo = deviceInfo;
        this.context = context;
    }

    /** The issues of cid at date, with its supplements when includeSupplements is set, from the service's server. */
    public Single<DqResponse> getIssues(String cid, Date date, boolean includeSupplements, Service service) {
        String body = "<CID>" + cid + "</CID><issueDate>" + IssuesApi.Formats.issueDateFormat().format(date) + "</issueDate>"
                + "<include-supplements>" + (includeSupplements ? "1" : "0") + "</include-supplements>";
        return RequestExecutor.execute(client, new ApiRequest(service.url, "get-issues", body));
    }
}
