/*
 * Acts as an Rx mapping function with two modes chosen by index. Mode 0 takes a list of
 * RecentOrder values and works inside one SQLite transaction: it calls RecentOrdersTable.prepare
 * with the held service's id, inserts one row per order into my_library_recent_orders, and returns
 * TRUE. Any other index parses a JSON element into a new CommentsThread for the held service.
 */
package app.catalog4;

import timber.log.Timber;
import io.reactivex.functions.Function;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import social.gift.CommentsThread;
import app.di.AppContainer;
import app.orders.RecentOrdersTable;
import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import java.util.Iterator;
import java.util.List;

public final class RecentOrdersWriter implements Function {
    public final int index;
    public final Service service;

    public RecentOrdersWriter(Service service, int index) {
        this.index = index;
        this.service = service;
    }

    @Override
    public final Object apply(Object input) {
        switch (this.index) {
            case 0: {
                Service service = this.service;
                List list = (List) input;
                // prepare receives the held service's id, while each inserted row binds the
                // order's own serviceId field.
                long serviceId = service.id;

                SQLiteDatabase database = AppContainer.getExistingInstance().databaseHelper.getDatabase();
                try {
                    // prepare and the inserts commit together. If anything throws,
                    // setTransactionSuccessful is skipped and endTransaction rolls all of it back.
                    // An empty list still runs prepare and commits with no rows inserted.
                    database.beginTransaction();
                    RecentOrdersTable.prepare(database, serviceId);

                    DatabaseUtils.InsertHelper helper = new DatabaseUtils.InsertHelper(database, "my_library_recent_orders");
                    try {
                        // Column indexes are looked up once and reused for every row.
                        final int serviceIdColumn = helper.getColumnIndex("service_id");
                        final int cidColumn = helper.getColumnIndex("CID");
                        final int issueDateColumn = helper.getColumnIndex("issue_date");
                        final int widthColumn = helper.getColumnIndex("width");
                        final int heightColumn = helper.getColumnIndex("height");
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            RecentOrder recentOrder = (RecentOrder) iterator.next();
                            helper.prepareForInsert();
                            helper.bind(serviceIdColumn, recentOrder.serviceId);
                            helper.bind(cidColumn, recentOrder.catalogId);
                            // Stored as epoch milliseconds. A null issueDate throws here and rolls
                            // back the whole batch.
                            helper.bind(issueDateColumn, recentOrder.issueDate.getTime());
                            helper.bind(widthColumn, recentOrder.width);
                            helper.bind(heightColumn, recentOrder.height);
                            helper.execute();
                        }
                    } finally {
                        helper.close();
                    }

                    database.setTransactionSuccessful();
                } catch (Exception e) {
                    // Failures are logged and swallowed, so TRUE is returned whether or not the
                    // rows were written.
                    Timber.e(e);
                }
                finally {
                    database.endTransaction();
                }
                return Boolean.TRUE;
            }
            default: {
                Service service = this.service;
                JsonElement jsonElement = (JsonElement) input;
                CommentsThread thread = new CommentsThread();
                thread.parse(service, jsonElement.getAsJsonObject());
                return thread;
            }
        }
    }
}
