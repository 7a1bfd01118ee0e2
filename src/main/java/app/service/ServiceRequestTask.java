/*
 * Performs one blocking XML service request and turns the reply into a DqResponse. call first
 * checks the activation and the network, then picks the URL: the one given, else the activation's
 * server URL, else the loader's URL for the configured server mode once any running loader update
 * has finished. It builds an XML envelope, adding client info when the request is cacheable and an
 * authentication block when it is retryable, posts it as text/xml and parses the response element.
 * Failures while reading or parsing the reply become an error response; no network or an invalid
 * retryable activation throws instead.
 */
package app.service;

import timber.log.Timber;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.TrafficStats;
import android.text.TextUtils;

import app.config.DeviceIdentifier;
import app.config.ServiceUrlLoader;
import app.network.ConnectionChecker;
import app.calvoria.DqActivation;
import app.calvoria.DqActivationRequest;
import app.calvoria.DqError;
import app.calvoria.DqResponse;
import app.calvoria.DqSuccess;
import xml.XmlNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

import strings.StringBuilders;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ServiceRequestTask implements Callable<DqResponse> {

    public final ServiceClient client;
    public final DqActivationRequest request;
    public final String url;

    public ServiceRequestTask(ServiceClient client, DqActivationRequest request, String url) {
        this.client = client;
        this.request = request;
        this.url = url;
    }

    @Override
    public DqResponse call() throws IOException {
        ServiceClient client = this.client;
        DqActivationRequest request = this.request;
        String url = this.url;
        Intrinsics.checkNotNullParameter(client, "this$0");
        Intrinsics.checkNotNullParameter(request, "$request");

        // Tags this thread's network traffic with 1 for Android's traffic statistics.
        TrafficStats.setThreadStatsTag(1);

        // Only retryable requests check activation validity; a null activation passes.
        if (request.isRetryable) {
            DqActivation activation = request.activation;
            if (activation != null && !activation.isValid) {
                throw new IllegalArgumentException("Service is not valid");
            }
        }

        ConnectionChecker network = client.network;
        Network activeNetwork = network.connectivityManager.getActiveNetwork();
        NetworkCapabilities capabilities;
        // Counts as connected only if the active network reports Wi-Fi, cellular, Ethernet or
        // Bluetooth transport. Null capabilities or other transports alone fail the check.
        boolean connected = activeNetwork != null
                && (capabilities = network.connectivityManager.getNetworkCapabilities(activeNetwork)) != null
                && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH));
        if (!connected) {
            throw new IOException("No network connection");
        }

        // A null or empty url argument means the address must be resolved here.
        if (TextUtils.isEmpty(url)) {
            DqActivation activation = request.activation;
            if (!TextUtils.isEmpty(activation != null ? activation.serverUrl : null)) {
                url = activation != null ? activation.serverUrl : null;
            }
            else {
                // Wait until a running update of the loader has finished
                synchronized (client.syncLock) {
                    // Loops because a wait can end after 60 seconds, or early, while the loader is
                    // still running. wait needs the loader's monitor, hence the synchronized
                    // block. An interrupt is logged and the wait repeats.
                    while (client.syncLock.isRunning()) {
                        try {
                            ServiceUrlLoader syncLock = client.syncLock;
                            Intrinsics.checkNotNullParameter(syncLock, "<this>");
                            syncLock.wait(60_000L);
                        }
                        catch (InterruptedException e) {
                            Timber.Forest.d(e);
                        }
                    }
                }
                ServiceUrlLoader loader = client.syncLock;
                ServerConfig serverConfig = client.serverSelector;
                // The server for the current mode, or an empty string if the mode is not in the
                // table, is passed to the loader to resolve.
                String str = serverConfig.servers.get(serverConfig.serverMode);
                url = loader.resolveUrl(str != null ? str : "");
            }
        }

        DqResponse dqResponse;

        // If url is still null here, no request is sent and an error response is returned.
        if (url != null) {
            Request.Builder builder = new Request.Builder();
            builder.url(url);
            DeviceIdentifier generalInfo = client.generalInfo;
            String pushId = client.pushId;
            Locale locale = client.locale;
            String packageName = client.packageName;
            Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
            Intrinsics.checkNotNullParameter(pushId, "pushId");
            Intrinsics.checkNotNullParameter(locale, "locale");
            Intrinsics.checkNotNullParameter(packageName, "packageName");
            // Cacheable requests get a client-info block with HTML-escaped device, app, locale,
            // package and push values; other requests use the bare envelope. Both keep two %s
            // slots for String.format.
            String template = request.isCacheable
                    ? StringBuilders.newBuilder("<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><client-info><software>PRAndroid</software><version>")
                    .append(TextUtils.htmlEncode(generalInfo.softwareVersion)).append("</version><app-version>")
                    .append(TextUtils.htmlEncode(generalInfo.appVersion))
                    .append("</app-version><client-type>PC</client-type><client-subtype>Tablet</client-subtype><system-manufacturer>")
                    .append(TextUtils.htmlEncode(generalInfo.manufacturer)).append("</system-manufacturer><system-model>")
                    .append(TextUtils.htmlEncode(generalInfo.model)).append("</system-model><installkey1>")
                    .append(TextUtils.htmlEncode(generalInfo.installKey)).append("</installkey1><client-locale-language>")
                    .append(TextUtils.htmlEncode(locale.getLanguage()))
                    .append("</client-locale-language><client-locale-country>")
                    .append(TextUtils.htmlEncode(locale.getCountry()))
                    .append("</client-locale-country><client-locale-variant>")
                    .append(TextUtils.htmlEncode(locale.getVariant())).append("</client-locale-variant><application-id>")
                    .append(TextUtils.htmlEncode(packageName)).append("</application-id><default-service-name>")
                    .append(TextUtils.htmlEncode(generalInfo.defaultServiceName)).append("</default-service-name><device-token>")
                    .append(TextUtils.htmlEncode(pushId))
                    .append("</device-token></client-info><request id='0' type='%s'>%s</request></nd>").toString()
                    : "<?xml version='1.0' encoding='UTF-8'?><nd version='1.0'><request id='0' type='%s'>%s</request></nd>";
            Object[] args = new Object[2];
            // The request type (the request's second field) fills the type attribute of the request element.
            args[0] = request.userName;
            String authentication = "";
            // Retryable requests put the service name and authentication before the body. Null
            // service or user names become empty strings.
            if (request.isRetryable) {
                StringBuilder authBuilder = StringBuilders.newBuilder("<service-name>");
                authBuilder.append(TextUtils.htmlEncode(request.activation != null && request.activation.serviceName != null ? request.activation.serviceName : ""));
                authBuilder.append("</service-name><authentication><user-name>");
                // A device (guest) account has no user name: sent empty.
                authBuilder.append(TextUtils.htmlEncode(request.activation != null && request.activation.userName != null ? request.activation.userName : ""));
                authBuilder.append("</user-name><activation-number>");
                authBuilder.append(request.activation != null ? request.activation.activationNumber : null);
                authBuilder.append("</activation-number><client-number>");
                authBuilder.append(generalInfo.clientNumber);
                authBuilder.append("</client-number>");
                authBuilder.append("");
                authBuilder.append("</authentication>");
                authentication = authBuilder.toString();
            }
            // The authentication block, which may be empty, precedes the request body inside the
            // request element.
            args[1] = new StringBuilder().append(authentication).append(request.requestBody).toString();
            // Fills the two %s slots: args[0] goes into the type attribute and args[1] into the
            // request element.
            String document = String.format(template, args);
            Intrinsics.checkNotNullExpressionValue(document, "format(...)");
            builder.post(RequestBody.create(document, MediaType.parse("text/xml")));
            Request httpRequest = builder.build();
            // execute blocks until the reply arrives; an IOException from the transport propagates
            // out of call.
            Response response = client.httpClient.newCall(httpRequest).execute();
            try {
                ResponseBody body = response.body();
                // A missing body gives the parser a null stream.
                InputStream stream = body != null ? body.byteStream() : null;

                XmlNode xmlNode = new XmlNode();
                xmlNode.parseStream(stream);
                // Only the response child is kept, and the success wraps that node.
                xmlNode = xmlNode.getChild("response");
                Intrinsics.checkNotNullExpressionValue(xmlNode, "getChild(...)");
                DqSuccess dqSuccess = new DqSuccess(xmlNode);
                dqResponse = new DqResponse(dqSuccess);
            }
            catch (Exception e2) {
                Timber.Forest.d(e2);
                DqError activationException = new DqError(e2);
                dqResponse = new DqResponse(activationException);
            }
            finally {
                // Closing the body in finally releases the connection on success and failure
                // alike.
                ResponseBody responseBody = response.body();
                if (responseBody != null) {
                    responseBody.close();
                }
            }
        }
        else {
            DqError activationException3 = new DqError(
                    new IOException("No server url"));
            dqResponse = new DqResponse(activationException3);
        }
        return dqResponse;
    }
}
