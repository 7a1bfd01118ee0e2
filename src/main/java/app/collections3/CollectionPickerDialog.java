package app.collections3;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.List;

import app.access.TaskResultConsumer;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import qm.CollectionResult;

/**
 * Lists collections by name and lets the user pick one. A pick is sent as a CollectionResult
 * with code REQUEST_ID; TaskResultConsumer (kind 3) then dismisses the dialog and hands the
 * collection to the listener.
 */
public class CollectionPickerDialog extends Dialog {
    /** The result code of a picked collection. */
    public static final int REQUEST_ID = 4;

    /** Told which collection was picked. */
    public interface Listener {
        void onCollectionPicked(Collection collection);
    }

    public Listener listener;
    public final List<Collection> collections;
    public final PublishSubject<CollectionResult> results = PublishSubject.create();
    public final Disposable subscription;

    public CollectionPickerDialog(Context context, List<Collection> collections, Listener listener) {
        super(context);
        this.collections = collections;
        this.listener = listener;
        this.subscription = results.subscribe(new TaskResultConsumer(this, 3));
        List<String> names = new ArrayList<>();
        for (Collection collection : collections) {
            names.add(collection.name);
        }
        ListView listView = new ListView(context);
        listView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) ->
                results.onNext(new CollectionResult(REQUEST_ID, this.collections.get(position))));
        setContentView(listView);
        setOnDismissListener(dialog -> subscription.dispose());
    }
}
