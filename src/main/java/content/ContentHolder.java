/*
 * Holds one DatabaseHelper, given at construction, in a public final field.
 */
package content;

import app.access.DatabaseHelper;
import db.BaseDbAdapter;

public final class ContentHolder extends BaseDbAdapter
{
    public final DatabaseHelper content;

    public ContentHolder(DatabaseHelper db)
    {
        content = db;
    }

}
