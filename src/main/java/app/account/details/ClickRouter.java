/*
 * Handles a view click using up to three captured objects, with $r8$classId choosing how they are
 * read. Id 0 asks the account fragment to manage a subscription, and id 1 publishes a book
 * category filter menu anchored to the clicked view. Any other id opens an article. Each branch
 * casts f$0, f$1 and f$2 to its own types, so the id and the captured values must be built
 * together.
 */
package app.account.details;

import android.view.View;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;

import java.util.List;

import app.access.SubscriptionState;
import app.article.views.BooksObserver;
import app.catalog.filtermenu.BookCategoryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import app.issue.Article;
import app.publications3.FilterStateProvider;
import io.reactivex.disposables.CompositeDisposable;
import androidx.lifecycle.MutableLiveData;
import kotlin.jvm.internal.Intrinsics;

public final class ClickRouter implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    /**
     * First captured value; its type depends on the branch, for example a SubscriptionState for id
     * 0 and a FilterStateProvider for id 1.
     */
    public final /* synthetic */ Object f$0;
    public final /* synthetic */ Object f$1;
    public final /* synthetic */ Object f$2;

    public /* synthetic */ ClickRouter(Object obj, Object obj2, Object obj3, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
        this.f$1 = obj2;
        this.f$2 = obj3;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                SubscriptionState subscription = (SubscriptionState) this.f$0;
                Service service = (Service) this.f$1;
                AccountDetailsFragment fragment = (AccountDetailsFragment) this.f$2;
                AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
                Intrinsics.checkNotNullParameter(service, "$service");
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                String str = subscription.countryCode;
                // Both conditions must hold: an unregistered user or a null country code makes the
                // click a no-op. For example, a registered user whose countryCode is null sends
                // nothing.
                if (service.isRegisteredUser() && str != null) {
                    fragment.sendEvent(new ProfileAction.ManageSubscriptionAction(str));
                    return;
                }
                return;
            case 1:
                FilterStateProvider model = (FilterStateProvider) this.f$0;
                NewspaperFilter filter = (NewspaperFilter) this.f$1;
                List bookCategories = (List) this.f$2;
                int flag = PublicationsListToolbar.defaultFlag;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(bookCategories, "$bookCategories");
                MutableLiveData<PublicationFilterAction> liveData = model.getFilterState();
                // The clicked view becomes the menu's anchor, so a null view is rejected here
                // before the menu is built.
                Intrinsics.checkNotNull(view);
                liveData.setValue(new BookCategoryFilterMenu(filter, bookCategories, view));
                // Resetting the value to null right after emitting makes it a one-shot signal:
                // current observers see the menu once, and a later observer does not receive the
                // old menu.
                model.getFilterState().setValue(null);
                return;
            default:
                ((BooksObserver) this.f$0).openArticle((Article) this.f$1, -1, (CompositeDisposable) this.f$2);
                return;
        }
    }
}
