/*
 * Action that refreshes one issue row: it builds a thumbnail request from the view model and sets
 * the formatted issue date. It then binds the request to the thumbnail view and resizes the inner
 * image. The fragment's subscription container is passed to createRequest, so the request is
 * created with that fragment's subscriptions.
 */
package app.mylibrary;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.catalog.all.AllNewspapersCatalogPage;
import app.fragments.BaseController;
import app.dravino.issues.IssueItemViewModel;
import eldavel.AccountFragment;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.oem.publications.thumbnail.view.OrderThumbnailView;
import kotlin.jvm.internal.Intrinsics;

public final class IssueThumbnailUpdater implements io.reactivex.functions.Action {

    public final IssueItemViewModel viewModel;
    public final AccountFragment fragment;
    public final View itemView;

    @Override
    public final void run() {
        IssueItemViewModel viewModel = this.viewModel;
        BaseController fragment = this.fragment;
        View itemView = this.itemView;
        AccountFragment.Companion companion = AccountFragment.Companion;
        Intrinsics.checkNotNullParameter(viewModel, "$this_apply");
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        AllNewspapersCatalogPage request = viewModel.createRequest(fragment.getSubscription());
        ((TextView) itemView.findViewById(R.id.issue_date)).setText(viewModel.formatDate());
        OrderThumbnailView thumbnail = (OrderThumbnailView) itemView.findViewById(R.id.thumbnailView);
        thumbnail.bindModel(request);
        ((ImageView) thumbnail.findViewById(R.id.thumbnail)).setLayoutParams(new FrameLayout.LayoutParams(-2, thumbnail.getHeight()));
        // Asks for a redraw so the new binding and size show at once.
        thumbnail.invalidate();
    }

    public IssueThumbnailUpdater(IssueItemViewModel viewModel, AccountFragment fragment, View itemView) {
        this.viewModel = viewModel;
        this.fragment = fragment;
        this.itemView = itemView;
    }
}
