/*
 * Keeps the service manager as its client; the Gson argument is taken but not kept.
 */
package app.books.remote;

import com.google.gson.Gson;

import com.evsanor.dravino.android.core.ServiceManager;

public final class BookApiProvider
{
    public final ServiceManager client;


    public BookApiProvider(ServiceManager client, Gson gson)
    {
        this.client = client;
    }
}
