/*
 * Two-int callback that sets the top padding of recycler_view, found inside the held root view,
 * and keeps the start, end and bottom paddings.
 */
package app.home4;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DeviceUtils;

import com.evsanor.eldoradonewstimes.android.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecyclerTopPaddingUpdater extends Lambda implements Function2 {
    public final View rootView;

    @Override
    public final Object invoke(Object o, Object o1) {
        ((Number) o).intValue();
        // The first value is ignored. The second is in dp and multiplied by density, so 24 at
        // density 3 gives a top padding of 72 px.
        int intValue = ((Number) o1).intValue();
        RecyclerView recyclerView = (RecyclerView) this.rootView.findViewById(R.id.recycler_view);
        recyclerView.setPadding(recyclerView.getPaddingStart(), (int) (((float) intValue) * DeviceUtils.density), recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom());
        return Unit.INSTANCE;
    }

    public RecyclerTopPaddingUpdater(View view) {
        super(2);
        this.rootView = view;
    }
}
