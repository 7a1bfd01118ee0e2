/*
 * Deferred call that shows the dialog's context menu for an article with the captured arguments,
 * and is skipped once the dialog is marked destroyed.
 */
package app.textview;

import app.issue.Article;
import social.gift.ArticleItem;

public final class LoadTask implements Runnable {
    public final TextViewDialog outer;

    public final Article item;

    public final ArticleItem payload;
    public final boolean flag;
    public final int arg1;
    public final int arg2;
    public final int arg3;

    public LoadTask(TextViewDialog fragment, Article item, ArticleItem payload, boolean flag, int arg1, int arg2, int arg3) {
        this.outer = fragment;
        this.item = item;
        this.payload = payload;
        this.flag = flag;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }

    @Override
    public void run() {
        // The destroyed flag is checked when the task runs, not when it is built, so a dialog torn
        // down while the task waited is left alone.
        if (!outer.destroyed) {
            // Arguments reach showContextMenuFor unchanged and in constructor order.
            outer.showContextMenuFor(item, payload, flag,
                    arg1, arg2, arg3);
        }
    }
}
