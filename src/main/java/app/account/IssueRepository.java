package app.account;

import app.account.parse.IssuesMapper;
import app.calvoria.DqResponse;

import bh.IssuesRemoteSource;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.Service;

import io.reactivex.Single;

import java.util.Date;

/**
 * Issue access and purchase data from the server's get-issues command. The remote source sends
 * the request; the answer becomes a GetIssuesResponse through IssuesResponseBuilder, and the access
 * checks read it through the mapper.
 */
public final class IssueRepository {
    public final IssuesRemoteSource api;
    public final IssuesMapper mapper;
    public final Object errorHandler;

    public IssueRepository(IssuesRemoteSource api, IssuesMapper mapper, Object errorHandler) {
        this.api = api;
        this.mapper = mapper;
        this.errorHandler = errorHandler;
    }

    /** The issues of cid at date (with its supplements when asked), purchase allowed. */
    public Single<GetIssuesResponse> getIssues(String cid, Date date, boolean includeSupplements, Service service) {
        return this.api.getIssues(cid, date, includeSupplements, service).map(new IssuesResponseBuilder(this, date, service, true)::invoke);
    }

    /** The one issue of cid at date; downloadEnabled is carried over into the response. */
    public Single<GetIssuesResponse> getIssue(String cid, Date date, boolean downloadEnabled, Service service) {
        return getIssues(cid, date, false, service).map(issuesResponse -> {
            issuesResponse.downloadEnabled = downloadEnabled;
            return issuesResponse;
        });
    }

    /** Whether the get-issues answer (sent with enable-purchase-confirmed 0) grants access. */
    public boolean hasIssueAccess(DqResponse result) {
        return this.mapper.hasAccess(result);
    }

    /** Whether the get-issues answer sent with enable-purchase-confirmed 1 confirms the purchase. */
    public boolean hasConfirmedAccess(DqResponse result) {
        return this.mapper.hasAccess(result);
    }
}
