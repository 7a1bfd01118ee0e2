package app.books.remote;

import app.config.AppConfig;
import app.config.AppSettings;
import app.net.NetworkClient;

public final class BookApiBundle
{
    public final AppConfig session;
    public final AppSettings storage;
    public final NetworkClient network;

    /**
     * Keeps the three dependencies as given; the settings argument is stored as storage.
     */
    public BookApiBundle(AppConfig session, AppSettings settings, NetworkClient network)
    {
        this.session = session;
        storage = settings;
        this.network = network;
    }
}
