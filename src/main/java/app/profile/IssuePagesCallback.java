/*
 * Handles a JSON issue description. It reads the page count, layout version and right-to-left
 * flag, builds one image URL per page with the presenter's UrlBuilder, and hands the list to the
 * presenter's view. The base URL comes from the current session's Service. With no service, or an
 * empty URL, nothing is posted. The update goes through the view's post, so it runs on the view's
 * message queue instead of the calling thread.
 */
package app.profile;

import android.text.TextUtils;
import app.access.UrlBuilder;
import app.catalog6.ImageUrlRepository;
import app.pages.SetPagesRunnable;
import app.session.AppSession;
import contracts.IssuePagesView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.PagesView;
import java.util.ArrayList;
import java.util.Objects;

public final class IssuePagesCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final String issueId;

    public final IssuePagesPresenter presenter;

    public IssuePagesCallback(IssuePagesPresenter presenter, String issueId) {
        super(1);
        this.presenter = presenter;
        this.issueId = issueId;
    }

    @Override
    public final Object invoke(Object t) {
        JsonElement json = (JsonElement) t;
        IssuePagesPresenter presenter = this.presenter;
        kotlin.jvm.internal.Intrinsics.checkNotNull(json);
        String issueId = this.issueId;
        JsonObject jo = json.getAsJsonObject();
        int pages = jo.get("Pages").getAsInt();
        Service service = AppSession.getService();
        // blockingGet blocks the calling thread until the image URL lookup emits.
        String imageUrl = service != null
                ? ImageUrlRepository.imageUrls(service).blockingGet()
                : null;

        if (!TextUtils.isEmpty(imageUrl)) {
            ArrayList<String> urls = new ArrayList<>();
            int i = 1;

            // Pages are numbered from 1. For Pages = 3 the loop adds URLs for pages 1, 2 and 3 and
            // breaks when i reaches 3. A count of 0 or less skips the loop, and the empty list is
            // still posted.
            if (1 <= pages) {
                while (true) {
                    UrlBuilder urlBuilder = presenter.pageRepository;
                    // issueId needs at least 12 characters, or substring throws. For
                    // "ABCD12345678", the builder gets "ABCD" from the first four characters and
                    // "12345678" from characters 4 to 11.
                    UrlBuilder.UrlParameters parameters = new UrlBuilder.UrlParameters(
                            issueId.substring(0, 4),
                            i,
                            null,
                            issueId.substring(4, 12),
                            jo.get("Layout").getAsJsonObject().get("LayoutVersion").getAsInt(),
                            null,
                            sizing.ImageSizeCalculator.dpToPx(140),
                            null,
                            null
                    );
                    urls.add(urlBuilder.buildUrl(imageUrl, parameters));
                    if (i == pages) break;
                    i++;
                }
            }

            IssuePagesView issuePagesView = presenter.issuePagesView;
            boolean rightToLeft = json.getAsJsonObject()
                    .get("Newspaper").getAsJsonObject()
                    .get("IsRightToLeft").getAsBoolean();

            IssuePagesView.PageList data = new IssuePagesView.PageList(urls, rightToLeft);

            // The cast requires the presenter's view to be a PagesView, or a ClassCastException is
            // thrown.
            PagesView view = (PagesView) issuePagesView;
            Objects.requireNonNull(view);
            view.post(new SetPagesRunnable(view, data));
        }

        return kotlin.Unit.INSTANCE;
    }
}
