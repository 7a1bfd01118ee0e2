package app.homefeed2;

import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;

import app.issue.Article;
import logging.AppLog;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import storage.ArticleStore;

public final class ArticleDeleteTask implements Callable {
    public final CachedSource source;
    public final Article article;

    public ArticleDeleteTask(CachedSource source, Article article) {
        this.source = source;
        this.article = article;
    }

    /**
     * Deletes the article's row for this source's collection only; the same article in other
     * collections stays. A missing database is skipped and delete errors are only reported, so the
     * call always returns Unit.
     */
    @Override
    public final Object call() {
        CachedSource cachedSource = this.source;
        Article article = this.article;
        Intrinsics.checkNotNullParameter(cachedSource, "this$0");
        ArticleStore articleStore = cachedSource.articleDatabase;
        String collectionId = cachedSource.collectionId;
        String longArticleId = article.getLongArticleId();
        Intrinsics.checkNotNullExpressionValue(longArticleId, "getLongArticleId(...)");
        articleStore.getClass();
        Intrinsics.checkNotNullParameter(collectionId, "collectionId");
        SQLiteDatabase database = articleStore.helper.getDatabase();
        if (database != null) {
            try {
                database.delete("articles", "article_id=? AND collection_id=? ", new String[]{longArticleId, collectionId});
            } catch (Exception e11) {
                AppLog.tree.report(e11);
            }
        }
        return Unit.INSTANCE;
    }
}
