/*
 * Reactive consumer that handles a result by kind. Kind 0 stores a loaded list of article items on
 * an issue layout, gathers their article ids and then runs an optional callback. Any other kind
 * passes the result as an error, together with the search text, to the search box's error handler.
 */
package app.issue;

import com.evsanor.dravino.android.search.SearchAutoComplete;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import social.gift.ArticleItem;

public final class ResultConsumer implements io.reactivex.functions.Consumer<Object> {

    public final int kind;
    public final Object target;
    public final Object argument;

    public ResultConsumer(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void accept(Object result) {
        switch (kind) {
            case 0: {
                IssueLayout issue = (IssueLayout) target;
                Runnable callback = (Runnable) argument;
                List<ArticleItem> items = (List<ArticleItem>) result;

                issue.pageSets = items;
                // The ids of all items are merged into one set, so duplicates across items
                // collapse.
                HashSet<Object> articleIdSet = new HashSet<>();
                for (ArticleItem item : issue.pageSets) {
                    articleIdSet.addAll(item.articleIds);
                }
                for (Page page : (ArrayList<Page>) issue.pages) {
                    // the lookup result is not used
                    articleIdSet.contains(page.number);
                }
                // The callback runs only after pageSets has been replaced, so it sees the new
                // items.
                if (callback != null) callback.run();
            }
            break;
            default: {
                SearchAutoComplete host = (SearchAutoComplete) target;
                CharSequence search = (CharSequence) argument;
                SearchAutoComplete.onSearchError(host, search, (Throwable) result);
            }
            break;
        }
    }
}
