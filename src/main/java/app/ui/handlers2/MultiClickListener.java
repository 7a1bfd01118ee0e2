/*
 * One click listener shared by three screens. type picks the handler, and target must be the
 * matching object because each branch casts it: 0 expects a PaymentOptionsFragment, 1 a
 * RawCommentsThreadView, and any other value a CollectionEditDialog. Type 0 opens a page through
 * PageController. Type 1 opens the add-comment form or reports the action as not allowed. The
 * default branch saves a collection's name and visibility, creating or updating it over the
 * network when connected and through the local cache otherwise, then reports the result on the
 * main thread.
 */
package app.ui.handlers2;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.access.NetworkUtils;
import app.activity.DialogCallback;
import app.ralritia.ArticleJsonBuilder;
import app.auth.ResultConsumer;
import app.catalog4.ItemsResponseMapper;
import app.catalog6.ApiResultFunction;
import app.collection.load.CollectionLoader;
import app.collections3.CollectionEditDialog;
import app.di.AppContainer;
import app.offline.actions.CreateCollectionAction;
import app.offline.actions.UpdateCollectionAction;
import app.provider.CollectionFactory;
import app.provider.CollectionSaver;
import app.provider.CollectionSyncTask;
import app.provider.CollectionsCache;

import com.google.gson.JsonObject;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.reading.nativeflow.AddCommentHandler;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.Single;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Objects;

import navigation.PageController;
import navigation.RouterFragmentProvider;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements View.OnClickListener {
    // Selects which of the handlers below runs for the click.
    public final int type;
    /**
     * Cast in onClick to the class that type requires; a mismatch throws ClassCastException.
     */
    public final Object target;

    public MultiClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                final Fragment fragment = (PaymentOptionsFragment) target;
                int flag = PaymentOptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                PageController pageController = AppContainer.getExistingInstance().getPageController();
                FragmentActivity activity = fragment.getActivity();
                Objects.requireNonNull(pageController);
                // This is null when the activity has no router provider, and openPage then gets a
                // null fragment.
                RouterFragmentProvider provider = PageController.Companion.getRouterProvider(activity);
                pageController.openPage(provider != null ? provider.getPrimaryFragment() : null, null, 2004);
                return;
            }

            case 1: {
                final RawCommentsThreadView threadView = (RawCommentsThreadView) target;
                // Whether a comment may be added depends on the thread's service. When it may not,
                // the article view shows the not-allowed notice and no form opens.
                if (!ArticleJsonBuilder.isDownloadAllowed(threadView.service)) {
                    ArticleDetailsView.onActionNotAllowed(((AddCommentHandler) threadView.commentListener).articleView);
                } else {
                    ((AddCommentHandler) threadView.commentListener).showAddComment(null, 0);
                }
                return;
            }

            default: {
                final CollectionEditDialog dialog = (CollectionEditDialog) target;
                // The name is trimmed first, so "  Recipes " is saved as "Recipes" and a name of
                // only spaces counts as empty.
                final String value = dialog.labelNameInput.getEditText().getText().toString().trim();
                if (TextUtils.isEmpty(value)) {
                    // An empty name only sets the error on the input; no progress is shown and
                    // nothing is saved.
                    dialog.labelNameInput.setError(dialog.getContext().getString(R.string.error_collection_name_not_empty));
                } else {
                    dialog.showProgress();
                    CollectionEditDialog collectionEditDialog = dialog;
                    CompositeDisposable disposables = collectionEditDialog.disposables;
                    CollectionLoader collectionLoader = collectionEditDialog.repository;
                    Collection collection = collectionEditDialog.selectedCollection;
                    boolean isChecked = collectionEditDialog.publicCheckBox.isChecked();
                    Single single;
                    // With no selected collection a new one is created; otherwise the selected one
                    // is updated by its id.
                    if (collection == null) {
                        CollectionsCache collectionsCache = collectionLoader.source;
                        Service service = collectionLoader.service;
                        Objects.requireNonNull(collectionsCache);
                        if (NetworkUtils.isConnected()) {
                            // Creating online sends the name and isPublic flag as a JSON body in a
                            // POST request built for collections/ on the loader's service.
                            LocaleFormatter newRequest = new LocaleFormatter(service, "collections/");
                            JsonObject jsonObject = new JsonObject();
                            jsonObject.addProperty("name", value);
                            jsonObject.addProperty("isPublic", Boolean.valueOf(isChecked));
                            newRequest.body = jsonObject.toString();
                            single = newRequest.post();
                        } else {
                            // No connection: go through the local cache
                            Single collectionService = collectionsCache.submitAction(service, new CreateCollectionAction(value, isChecked));
                            // CollectionFactory turns the cache's result into a collection from
                            // the same name and flag, and the result then passes through
                            // ApiResultFunction with the cache.
                            single = collectionService.map(new CollectionFactory(value, isChecked)).map(new ApiResultFunction(collectionsCache, 4));
                        }
                    } else {
                        CollectionsCache collectionsCache2 = collectionLoader.source;
                        Service service2 = collectionLoader.service;
                        Objects.requireNonNull(collectionsCache2);
                        if (NetworkUtils.isConnected()) {
                            // The update is sent as a PUT for collections/<id>/ with the same JSON
                            // body.
                            LocaleFormatter newRequest2 = new LocaleFormatter(service2, String.format("collections/%s/", collection.id));
                            JsonObject jsonObject2 = new JsonObject();
                            jsonObject2.addProperty("name", value);
                            jsonObject2.addProperty("isPublic", Boolean.valueOf(isChecked));
                            newRequest2.body = jsonObject2.toString();
                            single = newRequest2.put();
                        } else {
                            UpdateCollectionAction updateCollectionAction = new UpdateCollectionAction(collection.id, value, isChecked);
                            // When offline and localId is -1, the update action is submitted to
                            // the cache; for any other localId, CollectionSyncTask runs instead.
                            // Either way the collection is saved locally only after that step
                            // completes, because andThen waits for it.
                            io.reactivex.Completable networkPromise = collection.localId.longValue() == -1L ? io.reactivex.Completable.fromSingle(collectionsCache2.submitAction(service2, updateCollectionAction)) : io.reactivex.Completable.fromAction(new CollectionSyncTask(updateCollectionAction, collection));
                            single = networkPromise.andThen(Single.fromCallable(new CollectionSaver(collectionsCache2, collection, value, isChecked)));
                        }
                    }
                    // DialogCallback runs on success before the switch to the main thread, where
                    // the dialog's success and error consumers then run.
                    Single observed = single.doOnSuccess(new DialogCallback(collectionLoader, 4)).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
                    io.reactivex.disposables.Disposable collectionSaved = observed.subscribe(new ItemsResponseMapper(dialog, 1), new ResultConsumer(dialog, 2));
                    // Adding the subscription to the dialog's disposables lets it be disposed
                    // together with the dialog's other work.
                    disposables.add(collectionSaved);
                }
                return;
            }
        }
    }
}
