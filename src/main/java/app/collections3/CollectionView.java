package app.collections3;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/**
 * A list of the user's collections with one of them (selected) marked. The list stays hidden until
 * the collections arrive; then the adapter (a CollectionItemFilter) is set and the list shown.
 * email, when set, names the account whose collections may be used (see CollectionItemFilter).
 * Subscriptions go into disposables and end when the view is detached.
 */
public class CollectionView extends FrameLayout {
    /** The display mode shared by collection views; 0 is the plain list. */
    public static int mode = 0;

    public final RecyclerView recyclerView;
    public final CompositeDisposable disposables = new CompositeDisposable();
    public RecyclerView.Adapter adapter;
    public String email;
    public Service service;
    public Collection selected;

    public CollectionView(Context context) {
        super(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setVisibility(View.GONE);
        addView(recyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The rows for the loaded list: its collections, pinned ones first, in their order. */
    public List<Collection> buildItems(List list) {
        List<Collection> pinned = new ArrayList<>();
        List<Collection> others = new ArrayList<>();
        if (list != null) {
            for (Object item : list) {
                if (item instanceof Collection) {
                    Collection collection = (Collection) item;
                    (collection.pinned ? pinned : others).add(collection);
                }
            }
        }
        pinned.addAll(others);
        return pinned;
    }

    /** Redraws the rows, for example after selected or email changed. */
    public void refresh() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /** A failed load: logged, and the list stays hidden. */
    public void onError(Throwable error) {
        Timber.Forest.tag("CollectionView");
        Timber.Forest.e(error);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    protected void onDetachedFromWindow() {
        disposables.clear();
        super.onDetachedFromWindow();
    }
}
