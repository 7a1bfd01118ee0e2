/*
 * Feed card whose title, description and button change with the item's onboarding status. Bind
 * reads that status and picks one of two sets of texts, together with the button's click action.
 * Recycle is empty.
 */
package app.feed;

import android.view.View;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.newspaperview.ClickDispatcher;

import app.article.views.ArticleLayoutHelper;
import feed.items.FeedItem;
import feed.items.OnboardingItem;
import app.reader.actions.ReadingMode;
import app.ui.articleactions.ArticleActionCallbacks;
import theme.FeedTheme;

public final class RecommendedViewHolder extends FeedViewHolder {
    public static final Factory FACTORY = new Factory();
    public TextView button;
    public TextView text;
    public TextView title;

    public RecommendedViewHolder(View itemView) {
        super(itemView);
        // Each view is looked up once here; bind checks every one for null before using it.
        this.title = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_second_title);
        this.text = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_second_text);
        this.button = (TextView) itemView.findViewById(R.id.newsfeed_recommended_card_button);
    }

    @Override
    public final void bind(Service service, FeedItem feedItem, final ArticleActionCallbacks articlePagerListener, FeedTheme theme, ArticleLayoutHelper articlePreviewLayoutManager, ReadingMode mode) {
        OnboardingItem onboardingItem = (OnboardingItem) feedItem;
        // Canceled and NotCompleted share the empty-card texts and a ChooseInterestsClickListener
        // on the button; Completed gets the half-empty texts and a ClickDispatcher.
        switch (onboardingItem.onboardingStatus) {
            case Canceled:
            case NotCompleted:
                TextView textView = this.title;
                if (textView != null) {
                    textView.setText(R.string.newsfeed_recommended_card_empty);
                }
                TextView textView2 = this.text;
                if (textView2 != null) {
                    textView2.setText(R.string.newsfeed_recommended_card_empty_description);
                }
                TextView textView3 = this.button;
                if (textView3 != null) {
                    textView3.setText(R.string.onboarding_choose_interests);
                }
                // The listener is set only when the button exists; the break inside the check and
                // the one after it both end the case.
                TextView textView4 = this.button;
                if (textView4 != null) {
                    textView4.setOnClickListener(new ChooseInterestsClickListener(articlePagerListener, 5));
                    break;
                }
                break;
            case Completed:
                TextView textView5 = this.title;
                if (textView5 != null) {
                    textView5.setText(R.string.newsfeed_recommended_card_halfempty);
                }
                TextView textView6 = this.text;
                if (textView6 != null) {
                    textView6.setText(R.string.newsfeed_recommended_card_halfempty_description);
                }
                TextView textView7 = this.button;
                if (textView7 != null) {
                    textView7.setText(R.string.newsfeed_recommended_card_halfempty_action);
                }
                TextView textView8 = this.button;
                if (textView8 != null) {
                    // Completed taps go to a ClickDispatcher built with the same callbacks, so the
                    // action differs from the other two statuses.
                    textView8.setOnClickListener(new ClickDispatcher(articlePagerListener, 3));
                    break;
                }
                break;
            // Any other status leaves the views as a previous bind left them, since nothing is
            // reset here or in recycle.
            default:
                break;
        }
    }

    @Override
    public final void recycle() {
    }

    public static final class Factory {
    }
}
