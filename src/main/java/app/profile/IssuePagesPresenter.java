/*
 * Presenter that holds the IssuePagesView it updates and the UrlBuilder that IssuePagesCallback
 * uses to build one image URL per issue page.
 */
package app.profile;

import app.access.UrlBuilder;
import contracts.IssuePagesView;
import app.presenter.BasePresenter;

public final class IssuePagesPresenter extends BasePresenter {

    public final UrlBuilder pageRepository = new UrlBuilder();

    public final IssuePagesView issuePagesView;

    public IssuePagesPresenter(IssuePagesView v) {
        super(7);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(v, "issuePagesView");
        this.issuePagesView = v;
    }
}
