/*
 * Handles clicks for three unrelated screens and picks one by the int kind. Kind 0 confirms
 * sign-in on a splash dialog and then dismisses it. Kind 1 toggles following a profile on an
 * article details view. Any other kind bookmarks an article through its callbacks. The owner and
 * payload are cast to the types that belong to the kind, so constructor arguments that do not
 * match the kind throw ClassCastException on click.
 */
package app.mylibrary;

import app.di.ErrorHandler;

import android.app.Dialog;
import android.view.View;

import app.articles.holders.CoverViewHolder;
import feed.items.ArticleItem;
import app.profile2.Profile;
import app.ui.articleactions.ArticleActionCallbacks;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import app.reader.actions.ErrorLogConsumer;
import app.books.open.LibraryErrorConsumer;
import kotlin.jvm.internal.Intrinsics;
import app.catalog6.SocialProfileApi;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Only 0 and 1 have their own branch; every other value, negative ones included, falls through
     * to the bookmark branch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ActionClickListener(Object owner, Object payload, int i) {
        this.kind = i;
        this.owner = owner;
        this.payload = payload;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SplashFragment splashFragment = (SplashFragment) this.owner;
                Dialog dialog = (Dialog) this.payload;
                SplashFragment.Companion companion = SplashFragment.companion;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialog, "$dialog");
                SplashFragment.SplashListener splashListener = splashFragment.listener;
                // The listener may be unset, in which case nothing is reported, but the dialog is
                // still dismissed.
                if (splashListener != null) {
                    splashListener.onSignInConfirmed();
                }
                dialog.dismiss();
                return;
            case 1:
                ArticleDetailsView articleDetailsView = (ArticleDetailsView) this.owner;
                String str = (String) this.payload;
                Profile profile = articleDetailsView.profile;
                // With no profile loaded, the click does nothing and sends no request.
                if (profile != null) {
                    // A profile not yet followed gets "follow", otherwise "unfollow". Success
                    // values are discarded, and errors go to a different consumer for each of the
                    // two requests.
                    if (!profile.isFollowedByCurrentUser) {
                        SocialProfileApi.updateFollowing(articleDetailsView.service, str, "follow").subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(io.reactivex.internal.functions.Functions.emptyConsumer(), ErrorHandler.ARTICLE));
                    } else {
                        SocialProfileApi.updateFollowing(articleDetailsView.service, str, "unfollow").subscribe(new io.reactivex.internal.observers.ConsumerSingleObserver<>(io.reactivex.internal.functions.Functions.emptyConsumer(), ErrorLogConsumer.logger));
                    }
                    // The local flag flips at once, before the request completes, and the view
                    // redraws from it. Nothing here flips it back if the request later fails.
                    articleDetailsView.profile.isFollowedByCurrentUser ^= true;
                    articleDetailsView.refreshFollowState();
                    return;
                }
                return;
            default:
                // Reached for any kind other than 0 and 1; it hands the item's article to the
                // bookmark callback.
                ArticleActionCallbacks articleActionCallbacks = (ArticleActionCallbacks) this.owner;
                ArticleItem articleItem = (ArticleItem) this.payload;
                CoverViewHolder.Companion companion2 = CoverViewHolder.Companion;
                Intrinsics.checkNotNullParameter(articleActionCallbacks, "$listener");
                Intrinsics.checkNotNullParameter(articleItem, "$model");
                articleActionCallbacks.onArticleBookmark(articleItem.article);
                return;
        }
    }
}
