/*
 * Makes a rounded publication thumbnail that, when openNewspaper is set, opens the publication's
 * issue through the app's navigation controller in bindView instead of binding the cell. It keeps
 * the view model and the publication so that bindView can look up the service name and issue date.
 * It also forwards openIssueFlag to openIssue.
 */
package app.thumbnails;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import app.di.AppContainerKt;
import app.publications3.PublicationViewModel;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.text.SimpleDateFormat;
import java.util.Locale;

import navigation.PageController;
import io.reactivex.disposables.CompositeDisposable;

public final class OpenableThumbnail extends RoundedThumbnail {

    public final PublicationViewModel viewModel;
    public final Publication2 newspaperFull;
    public final boolean openNewspaper;
    public final boolean openIssueFlag;

    /**
     * Mask 384 sets bits 0x80 and 0x100 of the RoundedThumbnail mask constructor. The parent's
     * openNewspaper therefore becomes false and the null filter mode becomes FilterMode.All, while
     * the openNewspaper given here is kept only in this class.
     */
    @SuppressWarnings("ParameterNumber") // Delegating to parent constructor
    public OpenableThumbnail(
        boolean openNewspaper,
        @NonNull PublicationViewModel viewModel,
        @NonNull Publication2 newspaperFull,
        @NonNull CompositeDisposable subscription,
        @NonNull String baseUrl,
        int imageWidth,
        int imageHeight,
        boolean showDate,
        boolean showServiceName,
        boolean openIssueFlag
    ) {
        super(newspaperFull, subscription, baseUrl, imageWidth, imageHeight, showDate, showServiceName, false, null, 384);
        this.openNewspaper = openNewspaper;
        this.viewModel = viewModel;
        this.newspaperFull = newspaperFull;
        this.openIssueFlag = openIssueFlag;
    }

    @Override
    public final void bindView(Context context, @NonNull View view, boolean isActive) {
        // This branch never calls super.bindView, so the view argument is left untouched.
        if (openNewspaper) {
            RouterFragment findRouter = PageController.Companion.findRouter(context);

            PageController navigationController = AppContainerKt.getAppContainer().getNavigationController();
            String cid = newspaperFull.cid;
            Service findService = viewModel.findService();
            // A missing service gives a null name and a null issue date gives a null date string.
            // Otherwise the date is formatted as year, month and day digits under Locale.US, so
            // the digits do not follow the device locale.
            navigationController.openIssue(
                findRouter,
                cid,
                findService != null ? findService.getName() : null,
                newspaperFull.issueDate != null ? new SimpleDateFormat("yyyyMMdd", Locale.US).format(newspaperFull.issueDate) : null,
                false,
                -1,
                null,
                true,
                openIssueFlag,
                false
            );
        } else {
            super.bindView(context, view, isActive);
        }
    }
}
