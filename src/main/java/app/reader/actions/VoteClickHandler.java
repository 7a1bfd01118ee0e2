/*
 * Click listener for the popup's vote item. Each click builds a new VoteControl for the article on
 * the clicked view and passes it the popup's CompositeDisposable, reached through the vote item's
 * outer reference.
 */
package app.reader.actions;

import android.view.View;

import app.article.views.VoteControl;
import app.issue.Article;
import app.menu.StorageItem;

public final class VoteClickHandler implements StorageItem.ClickListener
{
    public final SmartPopupWindow.VoteItem voteItem;
    public final Article putItem;

    public VoteClickHandler(final SmartPopupWindow.VoteItem patchedInstance, final Article putItem)
    {
        voteItem = patchedInstance;
        this.putItem = putItem;
    }

    @Override
    public final void onClick(final View v)
    {
        new VoteControl(putItem, v, voteItem.outer.disposables);
    }
}
