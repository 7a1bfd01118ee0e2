package app.collections;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import java.util.ArrayList;
import java.util.List;

import app.auth.ResponseHandler;
import app.fragments.BaseFragment;
import app.homefeed.FeedAdapter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import logging.Log2;

/**
 * Lists the user's collections, pinned ones first. A loaded list goes through ResponseHandler
 * (kind 3), which rebuilds the rows and then calls onItemsChanged.
 */
public class CollectionsScreen extends BaseFragment {
    public final FeedAdapter adapter = new FeedAdapter();
    public RecyclerView recyclerView;
    public TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);
        emptyView = new TextView(inflater.getContext());
        emptyView.setVisibility(View.GONE);
        root.addView(recyclerView);
        root.addView(emptyView);
        return root;
    }

    /** Shows the collections the source delivers; a failure is logged and the list stays as it is. */
    public void load(Single<List<Collection>> source) {
        getSubscription().add(source.observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseHandler(this, 3), Log2::error));
    }

    /** The rows for the loaded collections: pinned ones first, otherwise in the given order. */
    public List<Object> buildItems(List<?> collections) {
        List<Object> pinned = new ArrayList<>();
        List<Object> others = new ArrayList<>();
        for (Object item : collections) {
            if (item instanceof Collection && ((Collection) item).pinned) {
                pinned.add(item);
            } else {
                others.add(item);
            }
        }
        pinned.addAll(others);
        return pinned;
    }

    /** Shows the empty view when there are no rows. */
    public void onItemsChanged() {
        if (emptyView != null) {
            emptyView.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
        }
    }
}
