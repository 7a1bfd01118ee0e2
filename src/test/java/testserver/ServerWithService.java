package testserver;

import com.evsanor.dravino.android.core.Service;

import java.io.IOException;
import java.util.function.Function;

/**
 * The local server with one service of the app on it: before each test the maker adds the service
 * (pointed at this server) to the service manager; afterwards it is removed again.
 */
public class ServerWithService extends LocalServer {

    private final Function<LocalServer, Service> maker;
    public Service service;

    public ServerWithService(Function<LocalServer, Service> maker) {
        this.maker = maker;
    }

    @Override
    protected void before() throws IOException {
        super.before();
        service = maker.apply(this);
    }

    @Override
    protected void after() {
        if (service != null) TestHost.removeService(service);
        super.after();
    }
}
