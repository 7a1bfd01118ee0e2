package radio;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.window.layout.d_2;

import com.evsanor.dravino.android.core.Service;

import db.reading.ReadingStateTable;

import fr.n_2;

import gr.r_2;

import ku.t_2;

import reader.state.ReadingSession;

import tr.j_2;
import tr.l;

/**
 * Restores the saved reading position and opened articles into the session. A null service or null
 * cursor leaves the session unchanged.
 */
public final class ArticleStateReader extends l implements sr.l {
    public static final ArticleStateReader INSTANCE = new ArticleStateReader();

    public ArticleStateReader() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        ReadingSession readingSession = (ReadingSession) o;
        Service service = readingSession.service;
        if (service != null) {
            Cursor cursor = ReadingStateTable.queryReadingState(service.id, readingSession);
            if (cursor != null) {
                // the cursor is closed afterwards in every case, rethrowing any failure
                try {
                    int currentArticleIndex = cursor.getColumnIndex("current_article");
                    int currentSectionIndex = cursor.getColumnIndex("current_section");
                    int openedArticlesIndex = cursor.getColumnIndex("opened_articles");
                    // Every row is read. The last row's current article and section win, while
                    // opened ids accumulate across rows.
                    while (cursor.moveToNext()) {
                        readingSession.currentArticle = cursor.getInt(currentArticleIndex);
                        readingSession.currentSection = cursor.getInt(currentSectionIndex);
                        String openedArticles = cursor.getString(openedArticlesIndex);
                        // Values of two characters or fewer, such as "[]", are skipped.
                        if (!TextUtils.isEmpty(openedArticles) && openedArticles.length() > 2) {
                            // drop the enclosing delimiters, then split the comma separated ids
                            String ids = openedArticles.substring(1, openedArticles.length() - 1);
                            j_2.e(ids, "substring(...)");
                            readingSession.openedArticles.addAll(r_2.G0(t_2.Y(ids, new String[]{","}, 0, 6)));
                        }
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        d_2.k(cursor, e);
                    }
                }
                d_2.k(cursor, null);
            }
        }
        return n_2.a;
    }
}
