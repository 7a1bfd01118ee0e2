package app.feed;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import app.article.views.ArticleLayoutHelper;
import app.auth.ResultConsumer;
import app.di.AppContainer;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.AdBlockItem;
import feed.items.FeedItem;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.internal.functions.Functions;
import theme.FeedTheme;

/**
 * Promotion block of a publication (type 9, an AdBlockItem, pr_adblock layout). The publication
 * is looked up in the catalog on bind; a publication the user has hidden hides the block.
 */
public final class PrAdBlockViewHolder extends FeedViewHolder {
    public final TextView titleView;
    public AdBlockItem item;
    /** Whether the promoted publication is hidden in the catalog. */
    public boolean publicationHidden;
    public final PromoBlock promoBlock = new PromoBlock();
    public final CompositeDisposable disposables = new CompositeDisposable();

    public PrAdBlockViewHolder(View itemView) {
        super(itemView);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
        // Any other FeedItem type throws ClassCastException here.
        this.item = (AdBlockItem) feedItem;
        this.publicationHidden = false;
        this.promoBlock.hidden = false;
        updateView();
        Publication2 issue = this.item.issue;
        if (issue != null && issue.cid != null) {
            // ResultConsumer kind 3 takes the Optional publication and updates the hidden flags.
            this.disposables.add(AppContainer.getExistingInstance().getCatalogRepository().loadNewspaper(issue.cid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ResultConsumer(this, 3), Functions.ERROR_CONSUMER));
        }
    }

    /** Shows the promoted publication's title, or hides the whole block when it is hidden. */
    public final void updateView() {
        boolean hidden = this.publicationHidden || this.promoBlock.hidden;
        this.itemView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        Publication2 issue = this.item != null ? this.item.issue : null;
        if (this.titleView != null) {
            this.titleView.setText(issue != null ? issue.title : null);
        }
    }

    @Override
    public final void recycle() {
        this.disposables.clear();
    }

    /** Display state of the promotion block. */
    public static final class PromoBlock {
        public boolean hidden;
    }
}
