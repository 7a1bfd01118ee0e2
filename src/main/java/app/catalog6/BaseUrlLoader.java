package app.catalog6;

import android.content.Context;
import android.sax.Element;
import android.sax.RootElement;
import android.text.TextUtils;
import android.util.Xml;

import com.evsanor.dravino.android.core.Service;

import app.access.NetworkUtils;
import app.access.Ref;
import app.di.AppContainer;
import app.io.FileIo;
import app.issue2.TextFieldListener;
import logging.Log2;
import app.paths.FileLocations;
import db.services.ServicesTable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the base URLs of the services with a get-base-urls request, trying
 * each service in turn. If no service answered, it reads the bundled asset
 * copy of the response and then rethrows the last error, if there was one.
 */
public final class BaseUrlLoader {


    /**
     * Returns true only when a service answered. If every service failed, the asset copy is parsed
     * and the last error is then rethrown wrapped.
     */
    public static boolean loadBaseUrls(Context context, boolean refreshScores) {
        Throwable t  = null;

        // Offline or refreshScores skips the network, so t stays null and the asset path returns
        // false without throwing.
        if (!refreshScores && NetworkUtils.isOnline()) {
            List<Service> services = AppContainer.getExistingInstance().getServiceFactory().getReachableServices(true);
            if (services.isEmpty()) {
                // No reachable services: take all services, sorted by preference
                services = new ArrayList<>(AppContainer.getExistingInstance().getServiceManager().getServices());
                AppContainer.getExistingInstance()
                        .getServiceFactory()
                        .sortByPreference(services, AppContainer.getExistingInstance().getServiceManager().getPrimary());
            }


            for (Service service : services) { // use the first service that answers

                try {
                    ServerRequest request = new ServerRequest("get-base-urls", false);
                    request.includeAuth = false;
                    // Parse the response into the shared registry.
                    bindServiceParser(FileLocations.registry, request.responseElement);

                    request.sendWithDefaultTimeout(service, null);

                    // Store the current base URL on the service if it changed.
                    FileLocations current = FileLocations.current;
                    // Read after the send; a null or empty path leaves the stored token unchanged.
                    String newToken = current == null ? null : current.getPath();
                    if (!TextUtils.isEmpty(newToken) && !newToken.equals(service.token)) {
                        service.token = newToken;
                        ServicesTable.updateService(service);
                    }

                    return true;
                } catch (Throwable e) {
                    // Only the last error is kept for the rethrow; earlier ones are just logged.
                    t = e;
                    Log2.error(e);
                }
            }
        }


        InputStream data = null;
        try {
            // Failures reading the bundled copy are only logged and never thrown.
            data = context.getAssets().open("resources/get-base-urls.xml");
            RootElement root = new RootElement("nd");
            bindServiceParser(FileLocations.registry, root.getChild("response"));
            Xml.parse(data, Xml.Encoding.UTF_8, root.getContentHandler());
        }
        catch (Throwable e) {
            Log2.error(e);
        }
        finally {
            FileIo.close(data);
        }


        // The asset fallback has already filled the registry before this throw.
        if (t != null) {
            throw new RuntimeException(t);
        }

        return false;
    }


    public static String fetchBaseUrl(Service service) {
        // Parses into a private map holding only DEFAULT_KEY, so the shared registry is untouched
        // and only a service of that name fills fs. Request errors propagate to the caller.
        FileLocations fs = new FileLocations.Default();
        HashMap<String, FileLocations> tempMap = new HashMap<>();
        tempMap.put(fs.DEFAULT_KEY, fs);
        ServerRequest request = new ServerRequest("get-base-urls", false);
        request.includeAuth = false;
        bindServiceParser(tempMap, request.responseElement);
        request.sendWithDefaultTimeout(service, null);

        return fs.getPath();
    }

    /*
        <service name="web" version="2.0">
            <url>...</url>
        </service>
     */

    public static void bindServiceParser(Map<String, FileLocations> cache, Element root) {
        // One holder per binding, shared by the start and url listeners.
        Ref<FileLocations> holder = new Ref<>();
        // Look up the service by name, set its version and keep a reference
        // for the url element. Its existing url mappings are cleared.
        root.getChild("service").setStartElementListener(new ServiceStartListener(holder, cache));

        // Pass the service's url text to the held service.
        root.getChild("service").getChild("url")
                .setEndTextElementListener(new TextFieldListener(holder, 1));
    }

}
