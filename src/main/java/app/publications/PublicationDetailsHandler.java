/*
 * Fills the publication details screen when a publication is delivered. It sets the masthead from
 * the view model's title, or else from a masthead image whose result is observed on the main
 * thread, or else from the publication's title. It then loads the publication into the web viewer.
 * When the view model's details ask for a forced download, it requests a download-only open of the
 * issue at the view model's last issue date. Both view model reads require the fragment's view
 * model to be set.
 */
package app.publications;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.MastheadInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.view.WebViewerLayout;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;
import app.handlers2.IdleTimeoutActivity;
import app.publications3.PublicationViewModel;
import callbacks.FilterPanelListener;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.ui.MainSection;
import app.publications.search.TextViewHelper;

public final class PublicationDetailsHandler extends Lambda implements Function1 {
    public final PublicationDetailsFragment owner;

    @Override
    public final Object invoke(Object obj) {
        Publication2 publication2 = (Publication2) obj;
        PublicationDetailsFragment detailsFragment = this.owner;
        // A null publication throws NullPointerException before the view model is checked.
        Intrinsics.checkNotNull(publication2);
        PublicationViewModel pv = detailsFragment.viewModel;
        if (pv != null) {
            // A title already held by the view model wins over anything in the publication.
            String str = pv.title;
            if (str != null) {
                TextView textView = this.owner.masthead;
                if (textView != null) {
                    TextViewHelper.setIconOrText(textView, "", str);
                }
            } else if (publication2.masthead != null) {
                // The masthead height dimension, in pixels, is passed as the image width argument.
                int imageWidth = this.owner.getResources().getDimensionPixelOffset(R.dimen.publication_details_masthead_height);
                String imageId = publication2.masthead.whiteImageId;
                CompositeDisposable subscription = this.owner.getSubscription();
                Single imageSingle = MastheadInfo.MastheadImageLoader.loadImage(imageId, imageWidth).observeOn(AndroidSchedulers.mainThread());
                TitleTextBinder titleTextBinder = new TitleTextBinder(this.owner, publication2);
                // The subscription is added to the fragment's CompositeDisposable so it is
                // disposed along with the others; the loaded image goes to a TitleTextBinder built
                // with this publication, wrapped in FilterPanelListener.
                subscription.add(imageSingle.subscribe(new FilterPanelListener(titleTextBinder)));
            } else {
                TextView textView = this.owner.masthead;
                if (textView != null) {
                    TextViewHelper.setIconOrText(textView, "", publication2.title);
                }
            }
            WebViewerLayout webViewerLayout = this.owner.webViewer;
            if (webViewerLayout != null) {
                // The page content is loaded on every delivery, whichever branch set the masthead.
                webViewerLayout.loadPageContent(MainSection.ORDER, publication2, 0);
            }
            PublicationViewModel pv2 = this.owner.viewModel;
            if (pv2 != null) {
                // Null details mean no download is requested.
                PublicationViewModel.PublicationDetails publicationDetails = pv2.details;
                if (publicationDetails != null) {
                    boolean forceDownload = publicationDetails.forceDownload;
                    // Starts downloading the latest issue of this publication.
                    if (forceDownload) {
                        NewspaperInfo ni = new NewspaperInfo();
                        ni.cid = publication2.cid;
                        ni.issueDate = pv2.lastIssueDate;
                        // The current service's name is preferred; when the current service value
                        // is null, the publication's own service name is used instead.
                        Service service = pv2.currentService.getValue();
                        ni.serviceName = service != null ? service.getName() : publication2.getServiceName();
                        ni.scheduleType = publication2.getScheduleType();
                        IdleTimeoutActivity activityAsBase = this.owner.getActivityAsBase();
                        IssueOpenController.OpenOptions openOptions = new IssueOpenController.OpenOptions(ni);
                        openOptions.downloadOnly = true;
                        OpenNewspaperHelper.openNewspaperRequest(activityAsBase, openOptions, null);
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
        } else {
            // Reached when the fragment's view model is unset: no UI is changed, and
            // UninitializedPropertyAccessException names "viewModel".
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        return Unit.INSTANCE;
    }

    public PublicationDetailsHandler(PublicationDetailsFragment publicationDetailsFragment) {
        super(1);
        this.owner = publicationDetailsFragment;
    }
}
