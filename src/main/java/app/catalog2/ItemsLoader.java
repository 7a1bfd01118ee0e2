/*
 * Loads category items for the active service and keeps the outcome in result. requestItems starts
 * a load only from the idle state: it marks result as loading, does the work on the io scheduler,
 * and delivers on the main thread. There, ItemsUpdateHandler or LoadItemsErrorHandler sets result
 * and calls the completion. A call made while a load is running only sets the loading flag, which
 * makes the update handler request again once it finishes. Every subscription is added to the one
 * composite disposable.
 */
package app.catalog2;

import app.access.ConsumerAdapter;
import app.access.Resource;
import app.accounts.settings.KindedConsumer;
import app.catalog4.Category;
import app.di.AppContainer;
import app.handlers2.CallableTask;
import books.MappingFunction;
import com.evsanor.dravino.android.core.Service;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;

public final class ItemsLoader {
    /**
     * Set when a request arrives during a running load; ItemsUpdateHandler clears it and then
     * repeats the request.
     */
    public boolean loading;
    public String query;
    public final CompositeDisposable gate = new CompositeDisposable();
    /**
     * Starts idle, so the first requestItems call with an active service begins a load.
     */
    public Resource<List<Category>> result = new Resource.Idle();

    /**
     * Returns the current result only when it is neither loading nor idle; otherwise
     * the completion receives the result once it has been loaded.
     */
    public final Resource<List<Category>> requestItems(Function1<? super Resource<List<Category>>, Unit> completion) {
        Resource<List<Category>> current = this.result;
        Resource<List<Category>> resource = null;
        // During a load, the second caller only raises the flag and gets null; its completion is
        // not kept, and the repeated request runs with the completion of the load in progress.
        if (current instanceof Resource.Loading) {
            this.loading = true;
        } else {
            if (current instanceof Resource.Idle) {
                // With no active service nothing starts, null is returned and result stays idle.
                if (getService() != null) {
                    Resource<List<Category>> previous = this.result;
                    // Set before subscribing, so calls made during the load take the loading
                    // branch.
                    this.result = Resource.loadingOf$default(previous, null, false, 3, null);
                    // This empty placeholder goes to both handlers: CombineItemsHandler returns
                    // this exact object when nothing new is loaded, and ItemsUpdateHandler checks
                    // for it by reference.
                    ArrayList<Category> items = new ArrayList<>();
                    CompositeDisposable gate = this.gate;
                    Single s = Single.fromCallable(new CallableTask(this, 3));
                    CombineItemsHandler combineItemsHandler = new CombineItemsHandler(items, this);
                    Single request = s.flatMap(new MappingFunction(combineItemsHandler, 1)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                    ItemsUpdateHandler updateHandler = new ItemsUpdateHandler(items, this, previous, completion);
                    KindedConsumer kindedUpdate = new KindedConsumer(updateHandler, 5);
                    LoadItemsErrorHandler errorHandler = new LoadItemsErrorHandler(this, completion);
                    gate.add(request.subscribe(kindedUpdate, new ConsumerAdapter(errorHandler, 8)));
                }
            } else {
                // A result that is neither loading nor idle, such as a success or an error, is
                // returned directly and the completion is not called.
                resource = this.result;
            }
        }
        return resource;
    }

    public final Service getService() {
        return AppContainer.getExistingInstance().getServiceManager().getActiveService();
    }

    public final void setResult(Resource<List<Category>> resource) {
        this.result = resource;
    }
}
