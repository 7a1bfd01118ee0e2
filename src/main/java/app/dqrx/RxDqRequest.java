package app.dqrx;

import app.calvoria.DqActivationRequest;
import app.calvoria.DqResponse;
import app.service.ServiceClient;
import io.reactivex.Single;

/**
 * Runs one DQ request through a ServiceClient as a Single, on the io scheduler.
 */
public final class RxDqRequest {
    private RxDqRequest() {
    }

    /** The Single emits the DqResponse; a DqError inside it is left to the caller to unwrap. */
    @SuppressWarnings("unchecked")
    public static Single<DqResponse> execute(ServiceClient client, DqActivationRequest request) {
        return (Single<DqResponse>) ServiceClient.request(client, request);
    }
}
