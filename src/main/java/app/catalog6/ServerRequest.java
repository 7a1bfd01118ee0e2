/*
 * Builds, sends and parses XML command requests over HTTP POST, and also offers plain GET
 * downloads and streamed SAX parsing for content URLs. A request is created with a command name
 * and a choice of parser. sendRequest formats the envelope from buildRequestXml and
 * buildServiceXml, posts it to a given URL or to the current server resolved through
 * serverManager, and parses the reply into parsedTree or through listeners on rootElement. Error
 * codes in the reply then become events or thrown exceptions. Commands returned by the server go
 * into the shared pendingCommands queue, from which processReloadCommands takes reload requests.
 */
package app.catalog6;

import android.net.TrafficStats;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import app.access.NetworkUtils;
import app.access.Ref;
import app.auth.FieldTextBinder;
import app.auth.TextSetter;
import app.auth.ValueTextSetter;
import app.catalog4.CatalogRegistry;
import app.catalog4.LanguageFilter;
import app.config.AppConfig;
import app.di.AppContainer;
import app.events.ServiceIdentity;
import app.events.ServiceKey;
import app.handlers2.Flags;

import serverimpl.DefaultServerManager;

import device.DeviceUtils;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.exception.DeviceLimitException;
import com.evsanor.dravino.android.core.net.exception.ResponseException;
import com.evsanor.dravino.android.devicemanagement.model.AccountDevice;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Locale;

import javax.net.ssl.SSLException;

import org.xml.sax.ContentHandler;

import files.FileIo;
import logging.Log2;
import app.events.EventBus;
import serverapi.ServerManager;
import xml.XmlNode;

/**
 * Helper class for dispatching HTTP queries
 */
public final class ServerRequest {

    /**
     * Chosen once at class load from Flags.isRunning. getServerUrl waits on this object's monitor
     * while it is running, and canSwitchServer asks it whether another server can be used.
     */
    public static final ServerManager serverManager = Flags.isRunning.get() ? new DefaultServerManager() : new HostResolver();
    /**
     * Server URLs keyed by name. currentServer selects the entry that is handed to
     * serverManager.buildUrl, and getServerKeys lists the keys.
     */
    public static final HashMap<String, String> serverUrls = new HashMap<String, String>();

    /**
     * Key into serverUrls for the server used when no URL is given; it is read both when building
     * the default URL and when logging a server switch.
     */
    public static String currentServer;
    /** Device and platform of this client, built when this class loads. */
    public static final app.initialization.metadata.ClientInfo clientInfo = new app.initialization.metadata.ClientInfo();
    /** Headers identifying this client; AppContainer creates them at start. */
    public static app.device.ClientHeaders clientHeaders;

    /**
     * Sent as the body of the request element, either after the authentication block or on its
     * own.
     */
    public String extraXml = "";
    /**
     * When false, buildServiceXml leaves out service and authentication, and sendRequest neither
     * rejects inactive services nor takes the forced-refresh branch.
     */
    public boolean includeAuth = true;
    /**
     * When false, buildRequestXml returns an envelope with no client-info block.
     */
    public boolean includeClientInfo = true;
    public String commandName;

    /**
     * Zero means no error; after parsing, a non-zero value decides which event or exception
     * follows.
     */
    public int errorCode;
    public String errorMessage;
    /**
     * Fixed at construction: true parses into parsedTree and then runs parseResponse, while false
     * streams the reply through the SAX listeners under rootElement.
     */
    public boolean useTreeParser;
    public XmlNode parsedTree;
    /**
     * The response node kept by parseResponse when the tree parser is used.
     */
    public XmlNode response;

    /**
     * Passed together with deviceToken to DeviceLimitException on error codes 201 and 202.
     */
    public ArrayList<AccountDevice> devices = new ArrayList<AccountDevice>();
    public String deviceToken = null;

    public RootElement rootElement;
    public Element responseElement;
    /**
     * Server commands from every request, shared across threads; each read and write here locks on
     * the list itself.
     */
    public static final LinkedList<Command> pendingCommands = new LinkedList<Command>();
    /**
     * Must be set before any request is constructed, because the constructor unboxes it; a value
     * of true makes every construction throw.
     */
    public static Boolean isInstantApp = null;

    /**
     * Constructs a new request
     *
     * @param command command name string
     * @param useTreeParser use tree XML parser
     */
    public ServerRequest(String command, boolean useTreeParser) {
        if (ServerRequest.isInstantApp) {
            throw new RuntimeException("Not supported for instant apps");
        }

        // A null or empty command name is rejected because it becomes the request type attribute.
        if (TextUtils.isEmpty(command))
            throw new NullPointerException();

        this.commandName = command;
        this.useTreeParser = useTreeParser;

        if (useTreeParser) {
            parsedTree = new XmlNode();
        } else {
            // SAX mode binds listeners to paths under the nd root: command and its data child, the
            // response error fields, and the activation and user-name elements inside
            // user-activations.
            rootElement = new RootElement("nd");

            Element commElem = rootElement.getChild("command");
            // Shared by the start listener on command and the text listener on its data child.
            final Ref<Command> commandName = new Ref<Command>();
            commElem.setStartElementListener(new AttributeNameListener(commandName));
            commElem.getChild("data").setEndTextElementListener(new TextSetter(commandName, 1));

            responseElement = rootElement.getChild("response");
            responseElement.setStartElementListener(new ResetStateListener(this));

            final Element errorCodeElem = responseElement.getChild("error-code");
            errorCodeElem.setEndTextElementListener(new FieldTextBinder(
                    this, 2));

            final Element errorMessageElem = responseElement.getChild("error-message");
            errorMessageElem.setEndTextElementListener(new ValueTextSetter(this, 2));

            final Element deviceElem = responseElement.getChild("user-activations").getChild("activation");
            deviceElem.setStartElementListener(new DeviceListListener(this));

            final Element tokenElem = responseElement.getChild("user-activations").getChild("user-name");
            tokenElem.setTextElementListener(new RequestTextListener(this));
        }
    }

    /**
     * Prepares a GET without connecting, with redirects followed and 30-second connect and read
     * timeouts; any failure is rethrown unchanged through sneakyThrow.
     */
    public static HttpURLConnection openConnection(String requestUrl) throws MalformedURLException, ProtocolException
    {
        try {
            HttpURLConnection conn = (HttpURLConnection)new URL(requestUrl).openConnection();

            conn.setInstanceFollowRedirects(true);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");

            return conn;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }
    
    /**
     * Copies the body to destFile only on HTTP 200 and then returns true. Any other status or any
     * error is logged and returns false, and destFile is deleted so no partial file remains.
     */
    public static boolean downloadFile(Service service, String contentUrl, File destFile)
    {
        boolean result = false;
        HttpURLConnection connection = null;
        InputStream is = null;
        
        try {
            connection = openConnection(contentUrl);
            if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                is = connection.getInputStream();
                FileIo.copyToFile(is, destFile.getAbsolutePath());
                // Records the download time in epoch milliseconds on the service.
                if (service != null) {
                    service.lastUpdated = System.currentTimeMillis();
                }
                result = true;
            }
        }
        catch (Throwable ex) {
            String message = "downloadContent failed from " + contentUrl;
            Log2.Logger logger = Log2.logger;
            logger.tag("HttpRequestHelper");
            logger.error(ex, message);
        }
        finally {
            // Also runs on non-200 replies, not only after exceptions.
            if (!result) {
                destFile.delete();
            }

            FileIo.closeQuietly(is);
            
            if (connection != null) {
                connection.disconnect();
            }
        }
        
        return result;
    }
    
    /**
     * Streams a GET response into the given SAX handler. Parse and I/O errors after connecting are
     * logged and swallowed, so the handler may have received only part of the document.
     */
    public static void fetchAndParse(String contentUrl, ContentHandler handler) throws MalformedURLException, ProtocolException
    {
        HttpURLConnection connection = openConnection(contentUrl);
        InputStream is = null;
        
        try {
            is = connection.getInputStream();
            // In debug mode the whole body is buffered, logged and parsed as a string; line breaks
            // are lost, because readLine strips them and nothing is added between lines.
            if (AppContainer.getExistingInstance().getUserSettings().getDebugMode()){
                // read with the default charset so the response can be logged
                BufferedReader reader = new BufferedReader(new InputStreamReader(is));
                StringBuilder result = new StringBuilder();

                for (String line; (line = reader.readLine()) != null; )
                    result.append(line);

                String resultString = result.toString();
                Log2.Logger logger = Log2.logger;
                logger.tag("HttpRequestHelper");
                logger.debug(contentUrl + "->\n"+resultString);

                Xml.parse(resultString, handler);
            } else {
                // Otherwise the stream is parsed directly as UTF-8 without buffering.
                Xml.parse(is, Xml.Encoding.UTF_8, handler);
            }
        } catch (Exception e) {
            String message = "getContent failed from " + contentUrl;
            Log2.Logger logger = Log2.logger;
            logger.tag("HttpRequestHelper");
            logger.error(e, message);
        } finally {
            if (is != null) {
                try {
                    is.close();
                }
                catch (IOException ioex) {
                    Log2.logThrowable(ioex);
                }
            }
            connection.disconnect();
        }
    }
    
    /**
     * The order of keys follows HashMap iteration, not insertion order; the array is empty when no
     * servers are registered.
     */
    public static String[] getServerKeys()
    {
        int ind = 0;
        String[] out = new String[serverUrls.size()];
        for (String key : serverUrls.keySet()) {
            out[ind++] = key;
        }
        return out;
    }
    
    /**
     * A non-empty service URL takes precedence; otherwise the URL comes from serverManager once it
     * has stopped resolving.
     */
    public static String getServerUrl(Service service) {
        if (service != null && !TextUtils.isEmpty(service.url)) {
            return service.url;
        }

        // wait until the server manager has finished resolving
        synchronized (serverManager) {
            // Waits in 60-second slices and rechecks each time, so a missed notify delays the
            // caller by at most one slice; an interrupt is logged and the wait resumes.
            while (serverManager.isRunning()) {
                try {
                    serverManager.wait(60000);
                }
                catch (InterruptedException iex) {
                    Log2.logThrowable(iex);
                }
            }
        }

        return serverManager.buildUrl(serverUrls.get(currentServer));
    }

    /**
     * Null and empty values are returned unchanged. Anything else is HTML-encoded, e.g. "a&b"
     * becomes "a&amp;b".
     */
    public final String escapeXml(String value) {
        return !TextUtils.isEmpty(value) ? TextUtils.htmlEncode(value) : value;
    }

    /**
     * With includeAuth and a service, returns service-name and an authentication block followed by
     * extraXml; otherwise returns extraXml alone. Name and email are escaped, phone is inserted as
     * given, and the last %s slot is filled with an empty string.
     */
    public final String buildServiceXml(Service service) {
        if (includeAuth && service != null) {
            return String.format(
                Locale.US,
                "<service-name>%s</service-name>" +
                "<authentication>" +
                    "<user-name>%s</user-name>" +
                    "<activation-number>%s</activation-number>" +
                    "<client-number>%d</client-number>" +
                    "%s" +
                "</authentication>",
                escapeXml(service.getName()),
                escapeXml(service.email),
                service.phone,
                AppContainer.getExistingInstance().generalInfo.getClientNumber(),
                "") + extraXml;
        } else {
            return extraXml;
        }
    }

    public final String buildRequestXml() {
        String defaultService = AppContainer.getExistingInstance().generalInfo.defaultServiceName;
        // sdkMode decides whether version carries the SDK version or the app version; app-version
        // always carries the app version.
        AppConfig.AppMode appMode = AppContainer.getExistingInstance().getAppConfiguration().appMode;
        // Returns a format template, not finished XML. With client info, this first pass fills the
        // client fields and turns each %%s into %s, leaving two slots that sendRequest fills with
        // the command name and buildServiceXml; for example, get-titles yields type='get-titles'.
        // Without client info, the literal already holds both %s slots.
        return includeClientInfo ? String.format(
                "<?xml version='1.0' encoding='UTF-8'?>" +
                "<nd version='1.0'>" +
                    "<client-info>" +
                        "<software>PRAndroid</software>" +
                        "<version>%s</version>" +
                        "<app-version>%s</app-version>" +
                        "<client-type>PC</client-type>" +
                        "<client-subtype>%s</client-subtype>" +                        
                        "<system-manufacturer>%s</system-manufacturer>" +
                        "<system-model>%s</system-model>" +
                        "<system-platform>%s</system-platform>" +
                        "<installkey1>%s</installkey1>" +
                        "<client-locale-language>%s</client-locale-language>" +
                        "<client-locale-country>%s</client-locale-country>" +
                        "<client-locale-variant>%s</client-locale-variant>" +
                        "<application-id>%s</application-id>" + 
                        "<default-service-name>%s</default-service-name>" +
                        "<device-token>%s</device-token>" +
                    "</client-info>" +
                    "<request id='0' type='%%s'>%%s</request>" +
                "</nd>",
                escapeXml(appMode.sdkMode ? AppContainer.getExistingInstance().generalInfo.sdkVersion : AppContainer.getExistingInstance().generalInfo.appVersion),
                escapeXml(AppContainer.getExistingInstance().generalInfo.appVersion),
                escapeXml(DeviceUtils.isTablet() ? "AndroidTablet" : "AndroidPhone"),
                escapeXml(AppContainer.getExistingInstance().generalInfo.manufacturer),
                escapeXml(AppContainer.getExistingInstance().generalInfo.model),
                escapeXml(AppContainer.getExistingInstance().generalInfo.platform),
                escapeXml(AppContainer.getExistingInstance().generalInfo.installKey),
                escapeXml(LanguageFilter.normalize(Locale.getDefault().getLanguage())),
                escapeXml(Locale.getDefault().getCountry()),
                escapeXml(Locale.getDefault().getVariant()),
                escapeXml(AppContainer.getExistingInstance().appContext.getPackageName()),
                escapeXml(defaultService),
                escapeXml(AppContainer.getExistingInstance().getUserSettings().pushId)) :
                
                "<?xml version='1.0' encoding='UTF-8'?>" +
                "<nd version='1.0'>" +
                    "<request id='0' type='%s'>%s</request>" +
                "</nd>";
    }

    /**
     * Synchronized on the class; sendRequest uses it to decide whether a failed default-server
     * call may be retried.
     */
    public synchronized static boolean canSwitchServer() {
        return serverManager.isAvailable();
    }

    /**
     * Uses 30-second connect and read timeouts.
     */
    public final void sendWithDefaultTimeout(Service service, String contentUrl) {
        sendRequest(service, contentUrl, 30000, 30000);
    }

    /**
     * Handles at most one ReloadCatalog command per call. The queue is copied under its lock so
     * the scan runs unlocked; the first match is then removed and that service's catalog is
     * checked for updates.
     */
    public final void processReloadCommands(Service service) {
        ArrayList<Command> commands;
        synchronized (pendingCommands) {
            commands = new ArrayList<Command>(pendingCommands);
        }
        for (Command command : commands) {
            if (Command.CommandType.ReloadCatalog.equals(command.type)) {
                synchronized (pendingCommands) {
                    pendingCommands.remove(command);
                }
                CatalogRegistry.getOrCreateCatalog(service, false).checkForUpdates(true);
                break;
            }
        }
    }

    /**
     * Walks only the top-level children of parsedTree, so it must run after sendRequest has filled
     * the tree.
     */
    public final void parseResponse() {
        for (XmlNode node : parsedTree.children) {
            if (node.tag.equals("command")) {
                // Each command node needs at least one child, whose text becomes the data; the
                // name attribute maps to a type through setType, which defaults to Action.
                Command command = new Command();
                command.setType(node.getAttribute("name"));
                command.data = node.children.get(0).text;
                synchronized (pendingCommands) {
                    pendingCommands.add(command);
                }
            } else if (node.tag.equals("response")) {
                // A later response node replaces an earlier one; a non-numeric error-code makes
                // Integer.parseInt throw NumberFormatException.
                response = node;       
                if (response.hasChild("error-code")) {
                    errorCode = Integer.parseInt(response.getChild("error-code").text);
                }
                if (response.hasChild("error-message")) {
                    errorMessage = response.getChild("error-message").text;
                }
            }
        }
    }

    /**
     * Posts the formatted envelope, parses the reply, then maps errorCode to events or exceptions.
     * Every Throwable, checked ones included, leaves unchanged through sneakyThrow, so callers can
     * see IOException and the server exceptions even though no throws clause declares them.
     */
    public final void sendRequest(Service service, String contentUrl, int connectTimeout, int readTimeout) {
        try {
            // Tags this thread's sockets for TrafficStats accounting.
            TrafficStats.setThreadStatsTag(1);

            // Fails before any XML is built when there is no connection.
            if (!NetworkUtils.isConnected()) {
                throw new IOException("No network connection");
            }

            if (includeAuth && service != null && !service.active) {
                throw new IllegalArgumentException("Service is not valid");
            }

            // An empty contentUrl means the default server, which is also the only case in which a
            // timeout may switch servers and retry.
            String urlString = TextUtils.isEmpty(contentUrl) ? getServerUrl(service) : contentUrl;

            URL url = new URL(urlString);
            HttpURLConnection connection = null;
            InputStream is = null;
            try {
                connection = (HttpURLConnection) url.openConnection();
                connection.setUseCaches(false);
                connection.setInstanceFollowRedirects(true);
                connection.setRequestMethod("POST");
                connection.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
                connection.setDoOutput(true);
                connection.setConnectTimeout(connectTimeout);
                connection.setReadTimeout(readTimeout);
                connection.setRequestProperty("User-Agent", AppContainer.getExistingInstance().generalInfo != null
                        ? AppContainer.getExistingInstance().generalInfo.userAgent : "");

                String message;
                try (OutputStream outputStream = connection.getOutputStream();
                     OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream, "UTF-8")) {
                    // Fills the two slots left by buildRequestXml with the request type and the
                    // service XML body.
                    message = String.format(buildRequestXml(), commandName, buildServiceXml(service));
                    outputStreamWriter.write(message);
                }

                Log2.Logger requestLogger = Log2.logger;
                requestLogger.tag("HttpRequestHelper");
                requestLogger.debug(commandName + "@" + urlString + " [RQ]: " + message);

                long startTime = System.currentTimeMillis();
                is = connection.getInputStream();
                // get-titles outside debug mode is parsed straight from the stream, skipping the
                // buffering and response logging that every other command gets.
                if ("get-titles".equals(commandName) && !AppContainer.getExistingInstance().getUserSettings().getDebugMode()) {
                    if (useTreeParser) {
                        parsedTree.parseStream(is);
                        parseResponse();
                    } else {
                        Xml.parse(is, Xml.Encoding.UTF_8, rootElement.getContentHandler());
                    }
                } else {
                    // read with the default charset so the response can be logged
                    String logString;
                    // Line breaks are lost here too; the joined string is both logged and parsed.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(is))) {
                        StringBuilder result = new StringBuilder();
                        for (String line; (line = reader.readLine()) != null; ) {
                            result.append(line);
                        }
                        logString = result.toString();
                    }

                    // The log includes the wc response header and the time measured from just
                    // before opening the input stream until reading ends.
                    Log2.getLogger("HttpRequestHelper").verbose(commandName + "@" + urlString
                        + " (wc:"+connection.getHeaderFields().get("wc")+")," 
                        + " " + (System.currentTimeMillis() - startTime) + "ms,"
                        + " [RS]: " + logString);

                    if (useTreeParser) {
                        parsedTree.parseString(logString);
                        parseResponse();
                    } else {
                        Xml.parse(logString, rootElement.getContentHandler());
                    }
                }

                // Both branches activate the service. Only a successful reply for a service that
                // reported inactive, with includeAuth set, also forces the service factory to
                // refresh.
                if (service != null) {
                    service.markUpdated();
                    if ((errorCode == 0) && !service.isActive() && includeAuth) {
                        service.activate();
                        AppContainer.getExistingInstance().getServiceFactory().forceRefresh();
                    } else {
                        service.activate();
                    }
                }
            } catch (SocketTimeoutException | SSLException | ConnectException ex) {
                // Covers timeouts, TLS failures and connect failures. With the default server and
                // another server available, it logs the URL now built from currentServer and
                // recurses with the same timeouts; otherwise it rethrows.
                Log2.logThrowable(ex);
                if (TextUtils.isEmpty(contentUrl) && canSwitchServer()) {
                    Log2.Logger switchLogger = Log2.logger;
                    switchLogger.tag("HttpRequestHelper");
                    switchLogger.info(
                            "Switching server to " + serverManager.buildUrl(serverUrls.get(currentServer))
                            + ", Reason: " + ex.getMessage());
                    sendRequest(service, contentUrl, connectTimeout, readTimeout);
                } else {
                    throw ex;
                }
            } catch (FileNotFoundException e) {
                // getInputStream raised FileNotFoundException along with an error status; the
                // status and the error body are logged before rethrowing.
                Log2.Logger errorLogger = Log2.logger;
                errorLogger.tag("HttpRequestHelper");
                errorLogger.warn(commandName + "@" + urlString
                    + " (wc:"+connection.getHeaderFields().get("wc")+")," 
                    + " [RS]: " + connection.getResponseCode() + "\n"
                    + FileIo.readAll(connection.getErrorStream()).toString());
                throw e;
            } finally {
                // Closes the stream and disconnects on every path; a retry opens its own
                // connection.
                if (is != null) {
                    try {
                        is.close();
                    }
                    catch (IOException ioex) {
                        Log2.logThrowable(ioex);
                    }
                }

                if (connection != null) {
                    connection.disconnect();
                }
            }

            // Reached only after a completed exchange; a non-zero code is logged and then handled
            // according to its value and the account type.
            if (errorCode != 0) {
                Log2.Logger logger = Log2.logger;
                logger.tag("HttpRequestHelper");
                logger.warn(errorMessage + " (" + errorCode + ") on " + commandName);

                // Not a device account
                if (service != null && !service.isDeviceAccount() &&
                    (errorCode == 203 || errorCode == 204 || errorCode == 206)) {
                    // For a non-device account, codes 203, 204 and 206 post ServiceKey, handle one
                    // queued reload and return without throwing.
                    EventBus.bus.post(new ServiceKey(service));

                    processReloadCommands(service);

                    return;
                } else if (errorCode == 204) {
                    // Code 204 reaches this branch for a device account or when there is no
                    // service; ServiceIdentity is posted only when there is a service, and control
                    // then goes on to the reload check as on success.
                    if (service != null) {
                        // on error 204, post a ServiceIdentity event
                        EventBus.bus.post(new ServiceIdentity(service));
                    }
                } else if (errorCode == 201 || errorCode == 202) {
                    // Codes 201 and 202 carry the devices list and deviceToken to the caller.
                    throw new DeviceLimitException(errorCode, errorMessage, devices, deviceToken);
                } else {
                    // Any other code throws, so the final reload check is skipped.
                    throw new ResponseException(errorCode, errorMessage);
                }
                
            }

            // Reached on success, or after code 204 when the ServiceKey branch was not taken.
            processReloadCommands(service);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // rethrows any throwable without wrapping it or declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as it is. The declared
        // return type only lets callers write throw sneakyThrow(t); the method never returns.
        throw (T) thrown;
    }

    /**
     * A command pushed by the server and queued in pendingCommands; data holds the text of its
     * first child node.
     */
    public static final class Command {
        public enum CommandType {
            Alert,
            ReloadCatalog,
            Action,
        }

        public String data;

        /**
         * Stays Action when the name is empty or not recognised.
         */
        public CommandType type = CommandType.Action;
        
        /**
         * Matches without regard to case, and ReloadCatalog also accepts reload_catalog; for
         * example, "RELOAD_CATALOG" maps to ReloadCatalog.
         */
        public final void setType(String value) {
            if (!TextUtils.isEmpty(value)) {
                if ("Alert".equalsIgnoreCase(value)) {
                    this.type = CommandType.Alert;
                } else if ("Action".equalsIgnoreCase(value)) {
                    this.type = CommandType.Action;
                } else if (value.equalsIgnoreCase("reload_catalog") || "ReloadCatalog".equalsIgnoreCase(value)) {
                    this.type = CommandType.ReloadCatalog;
                }
            }
        }
    }
};
