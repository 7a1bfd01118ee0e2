/*
 * Callable that builds search suggestions from indexed article text for a partly typed query. It
 * removes punctuation, turns each word into a prefix term, and asks the suggestions table for text
 * snippets around the matches. Snippets are cleaned and deduplicated ignoring case, giving at most
 * ten suggestions.
 */
package app.search2;

import android.database.Cursor;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import sql.SqlUtils;
import suggestions.SearchItem;

public final class SuggestionsTask implements Callable<List<SearchItem.SuggestionItem>> {

    public final SearchDatabase database;
    public final String query;
    public final int limit;

    public SuggestionsTask(SearchDatabase database, String query) {
        this.database = database;
        this.query = query;
        this.limit = 10;
    }

    @Override
    public final List<SearchItem.SuggestionItem> call() {
        // Read before trimming, as the trailing space is lost below.
        boolean endsWithSpace = query != null && query.length() > 0 && query.charAt(query.length() - 1) == ' ';
        // Drops punctuation and collapses whitespace: "new, yo" becomes ["new", "yo"].
        String[] words = query.replaceAll("[^\\w\\d\\s]", "").replaceAll("\\s+", " ").trim().split("\\s");
        int wordCount = words.length;
        // Every word becomes a prefix term of the full text match
        StringBuilder builder = new StringBuilder();
        for (int k = 0; k < wordCount; k++) {
            builder.append(words[k]);
            builder.append("*");
            if (k < wordCount - 1) {
                builder.append(" ");
            }
        }
        // A trailing space means the user has started another word, so the snippet asks for one
        // more token: "new yo " gives three instead of two.
        if (endsWithSpace) {
            wordCount++;
        }
        String matchQuery = builder.toString();
        List<SearchItem.SuggestionItem> items = new ArrayList<>();
        // Very short inputs give no suggestions: "a" becomes "a*" with length 2, and an empty
        // query becomes "*".
        if (matchQuery.length() >= 3) {
            StringBuilder sqlBuilder = new StringBuilder();
            // snippet with empty markers and ellipsis, column -1 (any column) and wordCount tokens
            // returns plain text around the matched words.
            sqlBuilder.append("SELECT DISTINCT (snippet(suggestions,'','','', -1, ");
            sqlBuilder.append(wordCount);
            sqlBuilder.append(")) AS term FROM ");
            sqlBuilder.append("suggestions");
            sqlBuilder.append(" WHERE ");
            SqlUtils.appendAll(sqlBuilder, "suggestions", " MATCH '", matchQuery, "' LIMIT ");
            // The limit applies to SQL rows, so fewer than ten suggestions may remain after the
            // deduplication below.
            String sql = sqlBuilder.append(limit).append(";").toString();
            Set<String> seen = new HashSet<>();
            Cursor cursor = database.sqliteDatabase.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                String term = cursor.getString(0).replaceAll("[^\\w\\d\\s]", "").replaceAll("\\s+", " ").trim();
                // Duplicates are compared in lower case, and the first spelling seen is kept.
                if (!TextUtils.isEmpty(term) && !seen.contains(term.toLowerCase())) {
                    seen.add(term.toLowerCase());
                    items.add(new SearchItem.SuggestionItem(term));
                }
            }
            cursor.close();
        }
        return items;
    }
}
