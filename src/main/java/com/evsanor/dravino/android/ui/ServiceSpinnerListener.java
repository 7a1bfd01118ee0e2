/*
 * Spinner listener that turns the picked Service into a SelectService action carrying the
 * service's name and dispatches it through the fragment.
 */
package com.evsanor.dravino.android.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceSpinnerListener implements AdapterView.OnItemSelectedListener {
    public final ArrayAdapter<Service> adapter;
    public final PublicationOrderFragment fragment;

    public ServiceSpinnerListener(ArrayAdapter<Service> arrayAdapter, PublicationOrderFragment publicationOrderFragment) {
        this.adapter = arrayAdapter;
        this.fragment = publicationOrderFragment;
    }

    @Override
    public final void onItemSelected(AdapterView<?> adapterView, View view, int i10, long j10) {
        // The view argument must be non-null, or this check throws before any action is sent.
        Intrinsics.checkNotNullParameter(view, "view");
        Service item = this.adapter.getItem(i10);
        // A position with no adapter item dispatches nothing.
        if (item != null) {
            this.fragment.dispatchAction(new OrderAction.SelectService(item.getName()));
        }
    }

    /**
     * Clearing the selection sends no action.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> adapterView) {
    }
}
