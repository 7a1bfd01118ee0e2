package app.article.views;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.catalog6.SocialVoteApi;
import app.di.AppContainer;
import app.issue.Article;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import logging.Log2;

/**
 * Like and dislike buttons with the article's counts, placed into a vote row. A tap sends the
 * reader's vote (tapping the same button again withdraws it) and shows the counts the server
 * returns. The requests are disposed with the given container.
 */
public final class VoteControl {
    public final Article article;
    public final CompositeDisposable disposables;
    public TextView likeView;
    public TextView hateView;

    public VoteControl(Article article, View row, CompositeDisposable disposables) {
        this.article = article;
        this.disposables = disposables;
        if (!(row instanceof ViewGroup)) {
            return;
        }
        ViewGroup group = (ViewGroup) row;
        group.removeAllViews();
        likeView = createButton(group, 1);
        hateView = createButton(group, -1);
        update();
    }

    private TextView createButton(ViewGroup group, int vote) {
        TextView button = new TextView(group.getContext());
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(v -> send(article.layoutX == vote ? 0 : vote));
        group.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
        return button;
    }

    /** Shows the counts; the reader's own vote is marked as selected. */
    public void update() {
        // The parsed votes: layoutX the reader's vote, layoutY likes, layoutWidth dislikes.
        likeView.setText("\u25B2 " + article.layoutY);
        likeView.setSelected(article.layoutX > 0);
        hateView.setText("\u25BC " + article.layoutWidth);
        hateView.setSelected(article.layoutX < 0);
    }

    public void send(int vote) {
        Service service = AppContainer.getExistingInstance().getServiceManager().getDefault();
        if (service == null || article.getDisplayTitle() == null) {
            return;
        }
        disposables.add(SocialVoteApi.vote(service, article.getDisplayTitle(), vote)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(counts -> {
                    article.setDimensions(counts[0], counts[1], counts[2]);
                    update();
                }, Log2::error));
    }
}
