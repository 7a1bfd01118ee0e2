/*
 * Builds the read-later feed for the current user: a "readlater" collection wrapped in a
 * CachedSource whose cache name includes the user's id. It also adds a language applier with
 * highlights hidden.
 */
package app.homefeed2;

import android.content.Context;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;
import com.evsanor.dravino.android.view.model.UserInfo;

import app.session.AppSession;
import common.StringBuilders;
import app.di.AppContainer;
import kotlin.jvm.internal.Intrinsics;

public final class ReadLaterFeedFactory {
    public static final Creator instance = new Creator();

    public static final class Creator {
        public final HomeFeedBase create() {
            String str;
            UserInfo userInfo;
            Service serviceB = AppSession.getService();
            Service serviceB2 = AppSession.getService();
            // With no service or no user info the user id is null, and that null goes to both the
            // fragment and the cache name.
            if (serviceB2 == null || (userInfo = serviceB2.userInfo) == null) {
                str = null;
            } else {
                str = userInfo.userId;
            }
            Context context = AppContainer.getExistingInstance().appContext;
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            ArticleLanguageApplier articleLanguageApplier = new ArticleLanguageApplier(context);
            // Set before the applier is registered, so every change it receives hides highlights.
            articleLanguageApplier.hideHighlights = true;
            Collection collection = new Collection();
            collection.id = "readlater";
            collection.name = "Read later";
            collection.type = 1;
            NonSearchCollectionFragment nonSearchCollectionFragment = new NonSearchCollectionFragment(serviceB, str, collection);
            // The user id in the name keeps each user's cached articles apart in the shared table.
            String cacheName = StringBuilders.concat("collection_", str);
            // Wrapping replaces the fragment's callback, so its pages go to the database under
            // this name.
            CachedSource<NonSearchCollectionFragment> cachedSource = new CachedSource<>(nonSearchCollectionFragment, cacheName);
            cachedSource.addListener(articleLanguageApplier);
            return cachedSource;
        }
    }
}
