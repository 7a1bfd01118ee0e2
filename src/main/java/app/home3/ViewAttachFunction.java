/*
 * Three-argument callback taking a FragmentManager, a Fragment and a Context. After null-checking
 * all three it ignores them and has the MoreFragment update its selected tab from the view
 * captured at construction.
 */
package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public final class ViewAttachFunction extends Lambda implements Function3 {
    public final MoreFragment fragment;
    public final View view;

    public ViewAttachFunction(MoreFragment owner, View view) {
        super(3);
        this.fragment = owner;
        this.view = view;
    }

    @Override
    public Object invoke(Object fm, Object f, Object context) {
        FragmentManager fragmentManager = (FragmentManager) fm;
        Fragment fragment = (Fragment) f;
        Context context1 = (Context) context;
        Intrinsics.checkNotNullParameter(fragmentManager, "fm");
        Intrinsics.checkNotNullParameter(fragment, "f");
        Intrinsics.checkNotNullParameter(context1, "context");
        // Runs the same way for any fragment passed in, so the selected tab is recomputed on every
        // call.
        this.fragment.updateSelectedTab(this.view);
        return Unit.INSTANCE;
    }
}
