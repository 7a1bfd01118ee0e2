package datasource;

import content.ContentHolder;

/**
 * Gives the analytics data service its access to the local database through the ContentHolder
 * passed in.
 */
public final class DataSourceAdapter {

    public final ContentHolder contentHolder;

    public DataSourceAdapter(ContentHolder contentHolder) {
        this.contentHolder = contentHolder;
    }
}
