/*
 * Restores a ReadingSession's saved position and opened-article ids from the radio database. For a
 * session with a service, it queries that service's rows and copies current_article,
 * current_section and opened_articles into the session. A session without a service, or a null
 * cursor, is left unchanged. The cursor is closed on both the normal and the failing path.
 */
package radio;

import android.database.Cursor;
import android.text.TextUtils;

import kotlin.io.CloseableKt;

import com.evsanor.dravino.android.core.Service;

import app.radio.RadioDbAdapter;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import reader.state.ReadingSession;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ArticleStateReader extends Lambda implements Function1 {
    public static final ArticleStateReader INSTANCE = new ArticleStateReader();

    public ArticleStateReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ReadingSession readingSession = (ReadingSession) o;
        Service service = readingSession.service;
        if (service != null) {
            Cursor cursor = RadioDbAdapter.queryRadio(service.id, readingSession);
            if (cursor != null) {
                // the cursor is closed afterwards in every case, rethrowing any failure
                try {
                    // Column indexes are looked up once, before the loop, and reused for every
                    // row.
                    int currentArticleIndex = cursor.getColumnIndex("current_article");
                    int currentSectionIndex = cursor.getColumnIndex("current_section");
                    int openedArticlesIndex = cursor.getColumnIndex("opened_articles");
                    // Every row is applied in turn, so the last row's indexes win while ids from
                    // all rows pile up in bookmarks.
                    while (cursor.moveToNext()) {
                        readingSession.issueIndex = cursor.getInt(currentArticleIndex);
                        readingSession.articleIndex = cursor.getInt(currentSectionIndex);
                        String openedArticles = cursor.getString(openedArticlesIndex);
                        // Values of two characters or fewer, such as a bare pair of delimiters,
                        // hold no ids and are skipped.
                        if (!TextUtils.isEmpty(openedArticles) && openedArticles.length() > 2) {
                            // drop the enclosing delimiters, then split the comma separated ids
                            String ids = openedArticles.substring(1, openedArticles.length() - 1);
                            Intrinsics.checkNotNullExpressionValue(ids, "substring(...)");
                            // A limit of 0 means no limit, and empty pieces are kept, so "[3,,7]"
                            // also adds an empty string; ids are stored as strings with any spaces
                            // kept.
                            readingSession.bookmarks.addAll(CollectionsKt.toList(StringsKt.split(ids, new String[]{","}, false, 0)));
                        }
                    }
                } catch (Throwable e) {
                    try {
                        // Rethrowing inside try/finally lets closeFinally close the cursor and
                        // attach any failure from close to e as a suppressed exception.
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(cursor, e);
                    }
                }
                // On the normal path the cursor is closed with no cause, so a failure in close
                // itself propagates.
                CloseableKt.closeFinally(cursor, null);
            }
        }
        return Unit.INSTANCE;
    }
}
