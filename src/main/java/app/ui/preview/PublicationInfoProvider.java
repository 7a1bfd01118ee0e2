/*
 * Supplies UrlBuilder with a thumbnail base URL and the URL parameters for one article's page, all
 * read from the wrapped ArticleInfo.
 */
package app.ui.preview;

import app.access.UrlBuilder;
import app.catalog6.ImageUrlRepository;
import app.di.AppContainer;
import app.issue.Issue;

import com.evsanor.dravino.android.core.Service;

import reader.state.ArticleInfo;

public final class PublicationInfoProvider implements UrlBuilder.UrlParametersProvider {
    public final ArticleInfo model;

    public PublicationInfoProvider(ArticleInfo model) {
        this.model = model;
    }

    @Override
    public final String getUrl() {
        // Looks up the current service on each call, then blocks the calling thread until
        // thumbnailUrls yields. With no current service, the URL is null.
        Service service = AppContainer.getExistingInstance().getServiceManager().getCurrentService();
        if (service != null) {
            return ImageUrlRepository.thumbnailUrls(service).blockingGet();
        }
        return null;
    }

    @Override
    public final UrlBuilder.UrlParameters getParameters() {
        Issue issue;
        Issue issue1;
        Issue issue2;
        // Issue id, date and version are null when the article has no issueInfo. The page number
        // is always set, and the remaining arguments are fixed values.
        return new UrlBuilder.UrlParameters((issue = model.article.issueInfo) != null ? issue.getId() : null,
                Integer.valueOf(model.article.page.number), null,
                (issue1 = model.article.issueInfo) != null ? issue1.getIssueDate() : null,
                (issue2 = model.article.issueInfo) != null ? Integer.valueOf(issue2.getVersion()) : null, null, null,
                Integer.valueOf(550), 356);
    }
}
