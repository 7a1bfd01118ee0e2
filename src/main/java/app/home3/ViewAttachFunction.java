package app.home3;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Three-argument callback (FragmentManager, Fragment, Context), matching super(3). Whatever
 * fragment is passed, it only refreshes the selected tab in the stored view.
 */
public final class ViewAttachFunction extends tr.l implements sr.q_2 {
    public final MoreFragment fragment;
    public final View view;

    public ViewAttachFunction(MoreFragment owner, View view) {
        super(3);
        this.fragment = owner;
        this.view = view;
    }

    @Override
    public Object c(Object fm, Object f, Object context) {
        FragmentManager fragmentManager = (FragmentManager) fm;
        Fragment fragment = (Fragment) f;
        Context context1 = (Context) context;
        tr.j_2.f(fragmentManager, "fm");
        tr.j_2.f(fragment, "f");
        tr.j_2.f(context1, "context");
        this.fragment.updateSelectedTab(this.view);
        return fr.n_2.a;
    }
}
