/*
 * Dialog for choosing, creating and deleting collections, driven by a CollectionLoader held in
 * repository. onCreate inflates the layout, bindViews wires click handlers and event-bus
 * listeners, loadData starts the first load, and resize fixes the width. Every Rx subscription
 * goes into disposables, which EditDismissListener clears on dismiss. Deletion takes two passes
 * through deleteCollection: the first shows a confirmation, and the confirmed pass shows
 * progressDialog and hands success to DeleteCollectionCallback. updateSaveButton recomputes the
 * done button from the adapter's selection and from whether the dialog opened with preselected
 * items.
 */
package app.collections3;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.access.DialogResultConsumer;
import app.access.DismissClickListener;
import app.access.NetworkUtils;
import app.account.details.ActionClickListener;
import app.account.details.ViewClickListener;
import app.activity.DialogCallback;
import app.authorization.collect.BackClickListener;
import app.authorization.collect.DeletionClickListener;
import app.catalog6.ResultConsumer;
import app.catalog6.ResultMapper;
import app.collection.load.CollectionLoader;
import app.collection.load.ServiceCollectionLoader;
import device.DeviceUtils;
import app.di.AppContainer;
import app.events.EventBus;
import app.events.BookmarkEvent;
import app.events.CollectionEvent;
import app.handlers.LoadConsumer;
import app.homefeed.CollectionsAdapter;
import app.issue.Article;
import app.notification.CallbackDispatcher;
import app.player.ServiceMapper;
import app.provider.CollectionsCache;
import app.reading.comments.CommentsDispatchConsumer;
import app.registration.BookmarksConsumer;
import app.sharing.SwitchConsumer;
import androidx.appcompat.view.ContextThemeWrapper;
import app.ui.handlers2.MultiClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonElement;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.evsanor.dravino.android.oem.fragment.kym.ConditionalTask;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashSet;
import java.util.Set;

public class CollectionEditDialog extends ResizableDialog {

    /**
     * Set to null by every showState call, so switching between the list and the create form drops
     * any earlier choice.
     */
    public Collection selectedCollection;
    public RecyclerView collectionList;
    public View createLabelView;
    public TextInputLayout labelNameInput;
    public CheckBox publicCheckBox;
    public View labelList;
    public TextView createLabelButton;
    public TextView deleteLabelButton;
    public LinearLayout bookmarksContainer;
    public TextView titleView;
    public View backButton;
    public Service service;
    public TextView doneButton;
    /**
     * Must be set before onCreate runs, since loadData and updateSaveButton dereference it; of the
     * two constructors, only the longer one assigns it.
     */
    public CollectionLoader repository;
    public View bookmarkDeletionView;
    /** The bookmark list part of the dialog, hidden while a reload shows the progress message. */
    public View contentView;
    /**
     * True when the constructor got a non-null, non-empty preselected set; it puts
     * updateSaveButton into save-or-delete mode and lets showContent reveal the deletion view.
     */
    public boolean hasInitialSelection;

    /**
     * Width cap in pixels: 450 density-scaled units, e.g. 1350 px at a scale of 3.
     */
    public static final int maxWidth = (int) (450 * DeviceUtils.scale);

    /** Flag value the collection event handlers read; no handler changes behaviour on it. */
    public static final int DEFAULT_FLAG = 0;

    public CollectionsAdapter adapter;
    /**
     * Null means no progress dialog is tracked; showProgress sets it, while hideProgress and the
     * cancel listener clear it.
     */
    public volatile ProgressDialog progressDialog;
    /**
     * Holds every subscription this dialog starts; EditDismissListener clears it on dismiss, which
     * disposes them so no result reaches the dialog afterwards.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /**
     * The dismiss listener is registered here so any dismissal, including close(), disposes the
     * dialog's subscriptions.
     */
    public CollectionEditDialog(Context context, Service service, Set<String> preSelected) {
        super(new ContextThemeWrapper(context, R.style.Theme_Dravino_Info_Dialog_Alert));
        this.service = service;
        this.hasInitialSelection = preSelected != null && preSelected.size() > 0;
        setOnDismissListener(new EditDismissListener(this));
    }

    public CollectionEditDialog(Context context, Service service, JsonElement root, Set<String> preSelected, Article article) {
        this(context, service, preSelected);
        // The loader receives the service, article, JSON root and preselected set; the delete path
        // also reads its source and service fields.
        repository = new ServiceCollectionLoader(service, article, root, preSelected);
    }

    @Override
    public void resize() {
        Point screenSize = DeviceUtils.getScreenSize(getContext());
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.copyFrom(getWindow().getAttributes());

        int w = (int) (0.9 * screenSize.x);

        params.width = w > maxWidth ? maxWidth : w;
        getWindow().setAttributes(params);
    }

    /**
     * Takes View visibility constants for the label list, the create-label form and the done
     * button, plus a string resource for the title.
     */
    public void showState(int labelsVisible, int createVisible, int doneVisible, int titleId) {
        selectedCollection = null;

        labelList.setVisibility(labelsVisible);
        createLabelView.setVisibility(createVisible);
        doneButton.setVisibility(doneVisible);
        titleView.setText(titleId);
    }

    public final void loadBookmarks(Set<Collection> selectedItems) {
        // Fetches collections for the given selection on the io scheduler and delivers the result
        // or the error on the main thread.
        disposables.add(repository
                .fetchCollections(selectedItems)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new BookmarksConsumer(this, 1), new DialogResultConsumer(this, 3)));
    }

    /**
     * Pass confirmed as false from the UI: that only shows a confirmation whose delete button
     * re-enters here with true, while its cancel button just dismisses it.
     */
    public final void deleteCollection(Collection collection, Runnable onDone, boolean confirmed) {
        if (!confirmed) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Theme_Dravino_Info_Dialog_Alert);
            builder.setTitle(R.string.btn_delete);
            builder.setMessage(R.string.dialogs_dlg_confirm_delete_collection);
            builder.setPositiveButton(R.string.btn_delete, new DeleteConfirmListener(this, collection, onDone));
            builder.setNegativeButton(R.string.btn_cancel, DismissClickListener.DISMISS_CLEAR);
            builder.create().show();
            return;
        }

        // Progress is shown before the request so DeleteCollectionCallback can hide it on success.
        showProgress();
        CompositeDisposable subscriptions = disposables;
        CollectionLoader loader = repository;
        CollectionsCache cache = loader.source;
        Service loaderService = loader.service;
        Single request;
        // Deletes through the service request when isConnected() holds, otherwise through the local task.
        if (NetworkUtils.isConnected()) {
            String collectionId = collection.id;
            // The path embeds the collection id, e.g. id 42 becomes collections/42/, sent through
            // the request's delete() with the loader's service.
            request = new ApiRequest(loaderService, String.format("collections/%s/", collectionId)).delete();
        } else {
            request = Single.fromCallable(new ConditionalTask(cache, collection, 1));
        }
        subscriptions.add(request
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteCollectionCallback(this, collection, onDone), new CallbackDispatcher(this, 3)));
    }

    /**
     * Dismisses only if still showing, and always drops the reference so the next showProgress
     * makes a fresh dialog.
     */
    public final void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            progressDialog = null;
        }
    }

    /**
     * Shows a default alert titled with the connection error string, with the throwable's message
     * as its text.
     */
    public final void showError(Throwable throwable) {
        AppContainer.getExistingInstance().getCoreService()
                .buildDefaultAlert(getContext(), AppContainer.getExistingInstance().appContext.getResources().getString(R.string.error_connection), throwable.getMessage())
                .show();
    }

    /**
     * Before the adapter exists this returns a new empty set, so callers can call size() without a
     * null check, but changes to that set are not kept.
     */
    public final Set<Collection> getSelectedCollections() {
        return adapter != null ? adapter.selectedCollections : new HashSet<>();
    }

    /**
     * Needs bindViews to have run, because the window token comes from collectionList;
     * "input_method" is the platform's input method service name.
     */
    public final void hideKeyboard() {
        ((InputMethodManager) AppContainer.getExistingInstance().appContext.getSystemService("input_method")).hideSoftInputFromWindow(this.collectionList.getWindowToken(), 0);
    }

    /**
     * Reuses a progress dialog that is still showing; otherwise creates a new one that touching
     * outside cancels, and the cancel clears this field through CollectionCancelListener.
     */
    public final void showProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                return;
            }
        }
        progressDialog = AppContainer.getExistingInstance().getCoreService().createProgressDialog(getContext(), AppContainer.getExistingInstance().appContext.getResources().getString(R.string.dlg_processing), true, null);
        progressDialog.setCanceledOnTouchOutside(true);
        progressDialog.setOnCancelListener(new CollectionCancelListener(this));
    }

    /**
     * Must run after setContentView, since every lookup reads the inflated layout.
     */
    public void bindViews() {
        labelList = findViewById(R.id.label_list);
        createLabelView = findViewById(R.id.create_label);
        createLabelButton = findViewById(R.id.create_label_button);
        deleteLabelButton = findViewById(R.id.delete_label_button);
        backButton = findViewById(R.id.dialog_back);
        doneButton = findViewById(R.id.dialog_done);
        titleView = findViewById(R.id.title);
        bookmarkDeletionView = findViewById(R.id.bookmark_deletetion_view);

        bookmarkDeletionView.setOnClickListener(new DeletionClickListener(this, 5));

        labelNameInput = findViewById(R.id.label_name);
        publicCheckBox = findViewById(R.id.label_make_public);
        collectionList = findViewById(R.id.bookmarks);
        bookmarksContainer = findViewById(R.id.bookmarks_container);
        // contentView and bookmarksContainer refer to the same view.
        contentView = bookmarksContainer;
        collectionList.setLayoutManager(new LinearLayoutManager(getContext()));

        // Button labels are upper-cased in code rather than used as the strings are written.
        createLabelButton.setText(AppContainer.getExistingInstance().appContext.getString(R.string.collection_save).toUpperCase());
        deleteLabelButton.setText(AppContainer.getExistingInstance().appContext.getString(R.string.btn_delete).toUpperCase());
        backButton.setOnClickListener(new BackClickListener(this, 4));
        doneButton.setOnClickListener(new ViewClickListener(this, 3));
        createLabelButton.setOnClickListener(new MultiClickListener(this, 2));
        deleteLabelButton.setOnClickListener(new ActionClickListener(this, 4));

        // Collection and bookmark events from the shared bus are handled for as long as the dialog
        // lives; both subscriptions end when disposables is cleared.
        disposables.add(EventBus.INSTANCE.listen(CollectionEvent.class).subscribe(new CommentsDispatchConsumer(this, 1)));
        disposables.add(EventBus.INSTANCE.listen(BookmarkEvent.class).subscribe(new DialogCallback(this, 3)));
    }

    /**
     * Loads with load(false), flat-maps the result through a ResultMapper bound to the same
     * repository, and hands the mapped value to LoadConsumer on the main thread; errors go to
     * SwitchConsumer.
     */
    public void loadData() {
        disposables.add(repository
                .load(false)
                .flatMap((io.reactivex.functions.Function) new ResultMapper(repository, 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadConsumer(this, 2), new SwitchConsumer(this, 3)));
    }

    /**
     * Swaps the progress message for the bookmark list, shows the deletion view only when the
     * dialog opened with a preselection, then refreshes the done button.
     */
    public void showContent() {
        findViewById(R.id.progressMessage).setVisibility(View.GONE);
        bookmarksContainer.setVisibility(View.VISIBLE);
        if (this.hasInitialSelection) {
            bookmarkDeletionView.setVisibility(View.VISIBLE);
        }
        updateSaveButton();
    }

    /**
     * Switches to the create-label form and clears the name text and any error left from an
     * earlier attempt.
     */
    public final void resetForm() {
        showState(View.GONE, View.VISIBLE, View.GONE, R.string.collection_options);
        labelNameInput.getEditText().setText(null);
        labelNameInput.setError(null);
        deleteLabelButton.setVisibility(View.GONE);
    }

    public void showBookmarks() {
        // The keyboard is hidden before the form is swapped out for the list.
        hideKeyboard();
        showState(View.VISIBLE, View.GONE, View.VISIBLE, R.string.bookmark);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(1);
        // This goes through ResizableDialog.setContentView, which also attaches the listener that
        // calls resize again after orientation or size changes.
        setContentView(LayoutInflater.from(getContext()).inflate(R.layout.edit_bookmark_layout, null));
        // Views are bound before the first load starts.
        bindViews();
        loadData();
        resize();
    }

    /**
     * Unlike loadData, this skips the ResultMapper step and passes the raw load result to
     * ResultConsumer; errors go to ServiceMapper.
     */
    public void reload() {
        disposables.add(repository
                .load(false)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResultConsumer(this, 3), new ServiceMapper(this, 2)));
    }

    /**
     * Goes through dismiss, so EditDismissListener still clears the subscriptions.
     */
    public void close() {
        dismiss();
    }

    /**
     * Without a preselection the button reads save, is enabled only when something is selected,
     * and turns green when enabled or grey when not.
     */
    public final void updateSaveButton() {
        boolean hasSelection = getSelectedCollections().size() > 0;
        if (!hasInitialSelection) {
            this.doneButton.setText(R.string.collection_save);
            this.doneButton.setEnabled(hasSelection);
            this.doneButton.setTextColor(getContext().getResources().getColor(!hasSelection ? R.color.grey_1 : R.color.dravino_main_green));
            return;
        }

        // With a preselection the button is disabled and grey when matchesSelection returns true
        // or the repository has no collections; otherwise it reads save in green when something is
        // selected, or delete in red when nothing is, e.g. clearing every box after opening with a
        // preselection offers a red delete.
        boolean justRemoving = this.repository.matchesSelection(getSelectedCollections());
        this.doneButton.setText(hasSelection ? R.string.collection_save : R.string.btn_delete);
        this.doneButton.setEnabled(justRemoving || !this.repository.hasCollections() ? false : true);
        this.doneButton.setTextColor(getContext().getResources().getColor(!justRemoving && this.repository.hasCollections() ? hasSelection ? R.color.dravino_main_green : R.color.red : R.color.grey_1));
    }
}
