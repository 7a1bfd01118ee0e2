package app.service;

import app.calvoria.ApiRequest;
import app.calvoria.DqActivationRequest;
import app.calvoria.DqResponse;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/**
 * Sends one XML command (an ApiRequest) to its endpoint through a ServiceClient, the same way
 * ServiceClient.request does: the command runs as a ServiceRequestTask on the io scheduler, with
 * the request's endpoint as the URL and its command name as the request type.
 */
public final class RequestExecutor {

    private RequestExecutor() {
    }

    /**
     * The request carries no activation of its own, so the task gets none either; the endpoint
     * is used as given, so it is not resolved from a loader.
     */
    public static Single<DqResponse> execute(ServiceClient client, ApiRequest request) {
        DqActivationRequest command = new DqActivationRequest(null, request.command, request.body);
        ServiceRequestTask task = new ServiceRequestTask(client, command, request.endpoint);
        return Single.fromCallable(task).subscribeOn(Schedulers.io());
    }
}
