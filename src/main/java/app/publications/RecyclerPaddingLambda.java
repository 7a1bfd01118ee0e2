/*
 * Sets the bottom padding of the publications_sections list under rootView and keeps its other
 * padding.
 */
package app.publications;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import device.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RecyclerPaddingLambda extends Lambda implements Function2 {
    public final View rootView;

    @Override
    public final Object invoke(Object p0, Object p1) {
        ((Number) p0).intValue();
        // The second argument is in dp and becomes pixels through density, with the fraction
        // truncated: 10 at density 2.625 gives 26.
        int bottomPadding = ((Number) p1).intValue();
        // The list is looked up on every call, so rootView must still contain it.
        View view = (RecyclerView) rootView.findViewById(R.id.publications_sections);
        view.setPadding(
            view.getPaddingStart(),
            view.getPaddingTop(),
            view.getPaddingEnd(),
            (int) (((float) bottomPadding) * DeviceUtils.density));

        return Unit.INSTANCE;
    }

    public RecyclerPaddingLambda(View view) {
        super(2);
        this.rootView = view;
    }
}
