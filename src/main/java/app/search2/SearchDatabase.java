/*
 * SQLite storage for full-text search over issue articles, for search suggestions and for query
 * history. Building it opens the database and creates any missing FTS tables. indexArticle writes
 * each article to the search table and to a suggestions table that reuses the same row id, which
 * lets removeIssue find and drop both. queryMaps turns raw query results into string maps for the
 * tasks that read these tables, and getSuggestions runs the suggestion lookup off the main thread.
 */
package app.search2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import strings.StringBuilders;
import app.issue2.Issue;
import io.reactivex.Single;
import app.issue.Article;
import app.issue.IssueLayout;
import app.issue.Page;
import app.issue.TextBlock;
import logging.Log2;
import app.access.DatabaseHelper;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * A high level storage of issues search related data.
 */
public final class SearchDatabase {

    public final SQLiteDatabase sqliteDatabase;

    public SearchDatabase(DatabaseHelper dbHelper) {
        // Must be set before queryMaps below, which reads from this field.
        sqliteDatabase = dbHelper.getDatabase();
        Set<String> existTableSet = new HashSet<>();

        // A limit of -1 reads every row, giving the names of all tables that already exist, so
        // each create below runs only on first use.
        List<HashMap<String, String>> maps = queryMaps("SELECT name FROM sqlite_master WHERE type = 'table'", -1);
        for (HashMap<String, String> map : maps) {
            existTableSet.add(map.get("name"));
        }

        if (!existTableSet.contains("full_text_search")) {
            // The porter tokenizer stems words, so "running" also matches "run".
            sqliteDatabase.execSQL("CREATE VIRTUAL TABLE full_text_search USING FTS4 ("
                    + "issue_id TEXT NOT NULL,"
                    + "issue_title TEXT NOT NULL,"
                    + "issue_publish_date TEXT NOT NULL,"
                    + "language_code TEXT,"
                    + "article_id TEXT NOT NULL,"
                    + "article_title TEXT,"
                    + "article_subtitle TEXT,"
                    + "article_annotation TEXT,"
                    + "article_text TEXT, "
                    + "tokenize=porter"
                    + ");");
        }

        if (!existTableSet.contains("suggestions")) {
            // The simple tokenizer keeps words unstemmed, so suggestions show words as written.
            sqliteDatabase.execSQL("CREATE VIRTUAL TABLE suggestions USING FTS4 ("
                    + "article_title TEXT," +
                    "article_text TEXT, "
                    + "tokenize=simple"
                    + ");");
        }

        if (!existTableSet.contains("full_text_search_history")) {
            sqliteDatabase.execSQL("CREATE VIRTUAL TABLE full_text_search_history USING FTS4 ("
                    + "history_text TEXT, "
                    + "history_time LONG"
                    + ");");
        }


        if (!existTableSet.contains("full_text_search_index")) {
            // An fts4aux table exposing the term vocabulary of the suggestions table.
            sqliteDatabase.execSQL("CREATE VIRTUAL TABLE full_text_search_index USING FTS4AUX (suggestions);");
        }
    }

    public final void removeIssue(Issue issue) {
        try {
            String[] issueArgs = new String[]{String.valueOf(issue.getIssueCode())};
            String sql = "SELECT docid from full_text_search WHERE issue_id LIKE ?";
            // Row ids must be collected before the issue's rows are deleted below, since
            // suggestion rows share the id of their search row and can't be found afterwards.
            Cursor c = sqliteDatabase.rawQuery(sql, issueArgs);
            while (c.moveToNext()) {
                // The id comes from an integer column, so it is appended directly.
                sql = "DELETE FROM suggestions WHERE docid = " + c.getInt(0);
                sqliteDatabase.execSQL(sql);
            }
            c.close();

            sql = "DELETE FROM full_text_search WHERE issue_id LIKE ?";
            sqliteDatabase.execSQL(sql, issueArgs);

        } catch (Throwable t) {
            Log2.log(t);
        }
    }

    public final void indexIssue(Issue issue) {

        try {
            // Any failure while loading or indexing stops the whole issue and is only logged.
            IssueLayout layout = IssueLayout.load(issue);
            List<Page> pages = layout.getPages(false);

            List<String> titlesIndexed = new ArrayList<>();
            // The count comes from getPages(false), but each page is fetched by index, and null
            // pages or pages without articles are skipped.
            for (int i = 0, pagesSize = pages.size(); i < pagesSize; i++) {
                Page page = layout.getPage(i);
                if (page == null || page.articles == null)
                    continue;

                for (int k = 0, articlesSize = page.articles.size(); k < articlesSize; k++) {
                    Article article = page.articles.get(k);
                    // An article is skipped when its display title was already recorded as related
                    // to an earlier article, so groups of related articles are indexed only once.
                    if (article == null || titlesIndexed.contains(article.getDisplayTitle()))
                        continue;

                    List<Article> related = article.getRelatedArticles(true, true);
                    for (Article relatedArt : related) {
                        String title = relatedArt.getDisplayTitle();
                        if (!titlesIndexed.contains(title))
                            titlesIndexed.add(title);
                    }

                    indexArticle(article);
                }
            }
        } catch (Throwable t) {
            Log2.log(t);
        }
    }

    public final Single<List<suggestions.SearchItem.SuggestionItem>> getSuggestions(String query) {
        // Any error becomes an empty list, and the query runs on the IO scheduler.
        return Single.fromCallable(new SuggestionsTask(this, query)).onErrorReturnItem(new ArrayList<>()).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Returns 0 when both rows were written, or -1 if reading texts or writing failed.
     */
    public final long indexArticle(Article article) {
        StringBuilder textBuilder = new StringBuilder();

        List<String> articleTexts;
        try {
            articleTexts = article.getAllTexts();
        } catch (Throwable t) {
            Log2.log(t);
            return -1;
        }

        for (String text : articleTexts)
            textBuilder.append(text);

        app.issue.Issue issue = article.issueInfo;

        String issueId = issue.getId();
        TextBlock titleBlock = article.getTitleBlock(true);
        TextBlock subtitleBlock = article.subtitle == null ? null : new TextBlock(article.subtitle);
        TextBlock annotationBlock = article.getAnnotationBlock();

        DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

        try {
            String cmd = "REPLACE INTO full_text_search"
                    + "(issue_id, issue_title, issue_publish_date, language_code, article_id, article_title, article_subtitle, article_annotation, article_text)"
                    + " VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?);";

            // Missing title, subtitle or annotation blocks are stored as empty strings.
            String titleText = titleBlock == null ? "" : titleBlock.text;
            String subtitleText = subtitleBlock == null ? "" : subtitleBlock.text;
            String annotationText = annotationBlock == null ? "" : annotationBlock.text;
            String articleText = textBuilder.toString();

            // String.valueOf turns a null id, language or slug into the text "null" rather than
            // binding null.
            sqliteDatabase.execSQL(cmd, new Object[]{
                    String.valueOf(issueId),
                    issue.getTitle(),
                    df.format(issue.getDate()),
                    String.valueOf(issue.language),
                    String.valueOf(article.slugText),
                    titleText,
                    subtitleText,
                    annotationText,
                    articleText});

            // last_insert_rowid() picks up the row just written above, so this must run right
            // after it on the same connection.
            cmd = "REPLACE INTO suggestions(docid, article_title, article_text) VALUES(last_insert_rowid(), ?, ?);";

            sqliteDatabase.execSQL(cmd, new Object[]{titleText, articleText});

        } catch (Throwable t) {
            Log2.log(t);
            return -1;
        }
        return 0;
    }

    /**
     * Reads up to limit rows as column-name to string maps; a limit of zero or less means no
     * limit.
     */
    public final List<HashMap<String, String>> queryMaps(String query, int limit) {
        Cursor cur = sqliteDatabase.rawQuery(query, null);
        List<HashMap<String, String>> out = new ArrayList<>();
        String cols[] = cur.getColumnNames();
        // The limit is checked before advancing the cursor, so no extra row is read once it is
        // reached.
        while ((limit <= 0 || limit > out.size()) && cur.moveToNext()) {
            HashMap<String, String> map = new HashMap<>(cols.length);
            for (int i = 0; i < cols.length; i++) {
                String s;
                switch (cur.getType(i)) {

                    case Cursor.FIELD_TYPE_INTEGER:
                        // Integer columns are read with getInt.
                        s = String.valueOf(cur.getInt(i));
                        break;

                    case Cursor.FIELD_TYPE_STRING:
                        s = cur.getString(i);
                        break;

                    case Cursor.FIELD_TYPE_FLOAT:
                        s = String.valueOf(cur.getFloat(i));
                        break;

                    case Cursor.FIELD_TYPE_NULL:
                        // SQL NULL becomes the four-letter string "null", not a Java null.
                        s = String.valueOf("null");
                        break;

                    default:
                        // Blob columns and any other type end the read with this exception.
                        throw new RuntimeException(StringBuilders.create("Conversion not supported (")
                                .append(cur.getType(i)).append(")").toString());
                }
                map.put(cols[i], s);
            }
            out.add(map);
        }
        cur.close();
        return out;
    }

    public final String escape(String str) {
        // Doubles each single quote so the text can sit inside a single-quoted SQL literal: O'Neil
        // becomes O''Neil.
        return str.replace("\'", "\'\'");
    }
}
