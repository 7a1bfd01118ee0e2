/*
 * Holds the config, the settings and the books database adapter together as one unchanging value;
 * the settings are kept in the storage field.
 */
package app.books.remote;

import app.config.AppConfig;
import app.config.AppSettings;
import app.repository.BooksDbAdapter;

public final class BookApiBundle
{
    public final AppConfig session;
    public final AppSettings storage;
    public final BooksDbAdapter network;

    public BookApiBundle(AppConfig session, AppSettings settings, BooksDbAdapter network)
    {
        this.session = session;
        storage = settings;
        this.network = network;
    }
}
