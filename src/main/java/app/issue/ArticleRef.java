/*
 * Refers to an article by UUID inside an issue. getArticle resolves it through the issue layout's
 * articlesUuidMap, and returns null when the issue, its layout or the UUID is missing.
 */
package app.issue;

import java.util.UUID;

public final class ArticleRef {
    public final Article issue;
    public final UUID articleUid;
    public PageRect rect;

    public final Article getArticle() {
        Article article = this.issue;
        if ((article != null ? article.layout : null) == null) {
            return null;
        }
        UUID uuid = this.articleUid;
        if (uuid == null) {
            return null;
        }
        // The map is looked up by the UUID's string form.
        String uuid2 = String.valueOf(uuid);
        return article.layout.articlesUuidMap.get(uuid2);
    }

    public ArticleRef(Article article, UUID uuid) {
        this.issue = article;
        this.articleUid = uuid;
    }
}
