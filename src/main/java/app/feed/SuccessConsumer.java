/*
 * Handles a successful page set request for PageSetViewHolder. It reads the right-to-left flag
 * from the response's "Newspaper" object and binds the captured page set with it, along with the
 * captured callbacks and layout helper.
 */
package app.feed;

import com.google.gson.JsonElement;

import app.article.views.ArticleLayoutHelper;
import social.gift.Bookmark;
import app.ui.articleactions.ArticleActionCallbacks;
import io.reactivex.functions.Consumer;

public final class SuccessConsumer implements Consumer {
    public final PageSetViewHolder target;
    public final Bookmark pageSet;
    public final ArticleActionCallbacks listener;
    public final ArticleLayoutHelper layoutManager;

    public SuccessConsumer(PageSetViewHolder target, Bookmark pageSet, ArticleActionCallbacks listener, ArticleLayoutHelper layoutManager) {
        this.target = target;
        this.pageSet = pageSet;
        this.listener = listener;
        this.layoutManager = layoutManager;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        JsonElement json = (JsonElement) obj;
        PageSetViewHolder holder = this.target;
        Bookmark pageSet = this.pageSet;
        ArticleActionCallbacks listener = this.listener;
        ArticleLayoutHelper layoutManager = this.layoutManager;
        // The path from Newspaper to IsRightToLeft is read without checks, so a response missing
        // either key throws here instead of binding.
        holder.bindPageSet(pageSet, json.getAsJsonObject().get("Newspaper").getAsJsonObject().get("IsRightToLeft").getAsBoolean(), listener, layoutManager);
    }
}
