/*
 * One listener class serves three unrelated click targets, and the integer type fixed at
 * construction picks which one runs. Type 0 opens the catalog through a nav bar controller's page
 * controller. Type 1 hands a book category, together with the adapter's current filter, to the
 * adapter's listener. Any other value reports an article removal to article callbacks. Owner and
 * event are cast only on click, so a pair that does not match the type fails there with
 * ClassCastException.
 */
package app.menu;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;

import app.feed.ArticleViewHolder2;
import app.issue.Article;
import app.publications.ui.BookCategoryAdapter;
import app.ui.articleactions.ArticleActionCallbacks;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object owner;
    public final Object event;

    /**
     * Nothing checks here that owner and event fit the given type; the mismatch surfaces only on
     * the first click.
     */
    public ItemClickListener(Object owner, Object event, int type) {
        this.type = type;
        this.owner = owner;
        this.event = event;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                NavBarController navBarController = (NavBarController) this.owner;
                RouterFragment routerFragment = (RouterFragment) this.event;
                navBarController.navigation.openCatalog(routerFragment);
                return;
            }
            case 1: {
                BookCategoryAdapter bookCategoryAdapter = (BookCategoryAdapter) this.owner;
                BookCategory bookCategory = (BookCategory) this.event;
                int layout = com.evsanor.eldoradonewstimes.android.R.layout.local_store_book_category_item;
                BookCategoryAdapter.OnBookCategoryClickListener onBookCategoryClickListener = bookCategoryAdapter.listener;
                // A category click is dropped without effect while the adapter has no listener
                // set.
                if (onBookCategoryClickListener != null) {
                    onBookCategoryClickListener.onCategoryClick(bookCategory, bookCategoryAdapter.filter);
                }
                return;
            }
            default: {
                ArticleActionCallbacks articleActionCallbacks = (ArticleActionCallbacks) this.owner;
                Article article = (Article) this.event;
                ArticleViewHolder2.Companion companion = ArticleViewHolder2.Companion;
                articleActionCallbacks.onArticleRemoved(article);
                return;
            }
        }
    }
}
