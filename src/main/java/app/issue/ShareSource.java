/*
 * Supplies share URL inputs for one issue. getParameters packs the issue code, date and version
 * with the given dpi and a fixed resolution of 240. getUrl fetches the thumbnail base URL for the
 * service.
 */
package app.issue;

import com.evsanor.dravino.android.core.Service;

import app.access.NetworkUtils;
import app.access.UrlBuilder;
import app.catalog6.ImageUrlRepository;

public final class ShareSource implements UrlBuilder.UrlParametersProvider {
    public final int dpi;
    public final int resolution;
    public final Issue source;
    public final Service service;

    public ShareSource(Issue source, Service service, int dpi) {
        this.source = source;
        this.service = service;
        this.dpi = dpi;
        this.resolution = 240;
    }

    @Override
    public UrlBuilder.UrlParameters getParameters() {
        Issue issue = this.source;
        return new UrlBuilder.UrlParameters(issue.code, Integer.valueOf(this.dpi), issue.date, null, Integer.valueOf(issue.version), null, Integer.valueOf(this.resolution), null, null);
    }

    @Override
    public String getUrl() {
        Service service;
        // When offline or with no service, no URL is produced. Otherwise blockingGet waits on the
        // calling thread for the repository result.
        if (!NetworkUtils.isOnline() || (service = this.service) == null) {
            return null;
        }
        return ImageUrlRepository.thumbnailUrls(service).blockingGet();
    }
}
