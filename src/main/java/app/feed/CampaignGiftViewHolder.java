package app.feed;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import app.account.details.ToolbarClickListener;
import app.analytics3.AnalyticsTracker;
import app.article.views.ArticleLayoutHelper;
import app.di.AppContainer;
import app.handlers2.RouterActionClickListener;
import app.handlers2.SwitchClickListener;
import app.reader.actions.ReadingMode;
import app.sharing.SharingHelper;
import app.ui.articleactions.ArticleActionCallbacks;
import feed.items.TokenItem;
import io.reactivex.disposables.CompositeDisposable;
import navigation.PageController;
import social.gift.GiftCampaign;
import theme.FeedTheme;

/**
 * Feed row of a gifted-issue campaign (item type 7, a {@link TokenItem}). The gift button claims the
 * issue (or opens it once claimed), the open button opens the claimed issue, and the share button
 * passes the gift on.
 */
public final class CampaignGiftViewHolder extends FeedViewHolder<TokenItem> {
    public static final int ITEM_TYPE = 7;
    public static final int VIEW_TYPE = ITEM_TYPE;
    public static final int LAYOUT = R.layout.campaign_issue_gift;
    public static int $r8$clinit;

    /** The campaign shown in the row; giftInfo is the same campaign. */
    public GiftCampaign campaign;
    public GiftCampaign giftInfo;
    /** State of the gift in this row; giftItem is the same object. */
    public final GiftState gift = new GiftState();
    public final GiftState giftItem = gift;
    public final ClaimPolicy claimPolicy = new ClaimPolicy();
    public ArticleActionCallbacks callbacks;
    public String token;
    public final CompositeDisposable disposables = new CompositeDisposable();

    public final TextView messageView;
    /** The gift (claim) button; its text turns to "open" once the gift is claimed. */
    public final TextView button;
    public final View openButton;
    public final View shareButton;
    public final View progressView;

    public CampaignGiftViewHolder(View itemView) {
        super(itemView);
        this.messageView = (TextView) itemView.findViewById(R.id.gift_message);
        this.button = (TextView) itemView.findViewById(R.id.gift_button);
        this.openButton = itemView.findViewById(R.id.gift_open_button);
        this.shareButton = itemView.findViewById(R.id.gift_share_button);
        this.progressView = itemView.findViewById(R.id.gift_progress);
        this.button.setOnClickListener(new RouterActionClickListener(this, 8));
        this.openButton.setOnClickListener(new ToolbarClickListener(this, 10));
        this.shareButton.setOnClickListener(new SwitchClickListener(this, 8));
    }

    @Override
    public final void bind(Service service, TokenItem item, ArticleActionCallbacks listener, FeedTheme theme, ArticleLayoutHelper layoutHelper, ReadingMode mode) {
        this.campaign = item.source;
        this.giftInfo = item.source;
        this.token = item.token;
        this.callbacks = listener;
        this.gift.newspaper = item.source.issue;
        this.gift.subscribing = false;
        if (this.gift.message == null) {
            this.gift.message = item.source.offerText;
        }
        this.messageView.setText(this.gift.message);
        updateButtons();
        hideProgress();
    }

    @Override
    public final void recycle() {
        this.disposables.clear();
        this.gift.message = null;
        this.gift.subscribing = false;
        hideProgress();
    }

    /** The claim button was pressed: any message left from an earlier claim is cleared. */
    public final void onGiftClicked() {
        this.gift.subscribing = false;
    }

    /** Opens the gifted issue, once claimed, through the feed's callbacks. */
    public final void openGift() {
        GiftCampaign current = this.campaign;
        if (current == null || !current.claimed || this.callbacks == null) {
            return;
        }
        NewspaperInfo issue = current.issue;
        if (issue != null) {
            this.callbacks.onNewspaperSelected(issue);
        }
    }

    /** Shares the gift: the campaign's offer text and the gift token. */
    public final void onSecondaryClicked() {
        GiftCampaign current = this.giftInfo;
        if (current == null || !current.canShare) {
            return;
        }
        Activity activity = PageController.getActivity(this.itemView.getContext());
        if (activity == null) {
            return;
        }
        reset();
        String text = this.token != null && !this.token.isEmpty() ? current.offerText + "\n" + this.token : current.offerText;
        SharingHelper.shareText(activity, text);
        AppContainer.getExistingInstance().cacheHelper.trackContentView(AnalyticsTracker.ContentType.Campaign, current.campaignId);
    }

    /**
     * Redraws the row from its state. Once the gift's subscription is being set up (the claim went
     * through), the campaign counts as claimed.
     */
    public final void refresh() {
        if (this.gift.subscribing && this.campaign != null) {
            this.campaign.claimed = true;
        }
        this.messageView.setText(this.gift.message);
        updateButtons();
    }

    public final void showLoading() {
        this.progressView.setVisibility(View.VISIBLE);
        this.button.setEnabled(false);
        this.shareButton.setEnabled(false);
    }

    public final void hideProgress() {
        this.progressView.setVisibility(View.GONE);
        this.button.setEnabled(true);
        this.shareButton.setEnabled(true);
    }

    public final void stopLoading() {
        hideProgress();
    }

    /** Back to the idle look of the row, buttons as the campaign allows. */
    public final void reset() {
        hideProgress();
        updateButtons();
    }

    private void updateButtons() {
        GiftCampaign current = this.campaign;
        boolean claimed = current != null && current.claimed;
        this.openButton.setVisibility(claimed ? View.VISIBLE : View.GONE);
        this.shareButton.setVisibility(current != null && current.canShare ? View.VISIBLE : View.GONE);
    }

    /** Gift state of the row: the message shown, whether the subscription is being set up, the issue. */
    public static final class GiftState {
        public String message;
        public boolean subscribing;
        public NewspaperInfo newspaper;
    }

    /** Whether claiming is blocked: no claims are left on a campaign the user has not claimed yet. */
    public final class ClaimPolicy {
        public final boolean isBlocked() {
            GiftCampaign current = CampaignGiftViewHolder.this.campaign;
            return current == null || (!current.claimed && current.remainingClaims <= 0);
        }
    }
}
