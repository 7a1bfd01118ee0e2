/*
 * Click listener that opens a collection in BookmarksFragment for a given service and profile id;
 * the four values are captured at construction and passed unchanged to openCollection on every
 * click.
 */
package app.category;

import android.view.View;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileClickListener implements View.OnClickListener {
    public final BookmarksFragment owner;
    public final Service service;
    public final String profileId;
    public final Collection collection;

    public ProfileClickListener(BookmarksFragment bookmarksFragment, Service service, String str, Collection collection) {
        this.owner = bookmarksFragment;
        this.service = service;
        this.profileId = str;
        this.collection = collection;
    }

    @Override
    public final void onClick(View view) {
        BookmarksFragment bookmarksFragment = this.owner;
        Service service = this.service;
        String str = this.profileId;
        Collection collection = this.collection;
        BookmarksFragment.Companion companion = BookmarksFragment.Companion;
        // The fragment, service and profile id must be non-null, or the click throws
        // NullPointerException before anything opens; collection is passed on without a check.
        Intrinsics.checkNotNullParameter(bookmarksFragment, "this$0");
        Intrinsics.checkNotNullParameter(service, "$service");
        Intrinsics.checkNotNullParameter(str, "$profileId");
        bookmarksFragment.openCollection(service, str, collection);
    }
}
