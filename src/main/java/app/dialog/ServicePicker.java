/*
 * Shows a themed list dialog of services and reports the one tapped. Display names are copied into
 * an array in list order. ServiceSelectListener maps the tapped index back into the same list to
 * invoke the callback.
 */
package app.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.ContextThemeWrapper;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ServicePicker {
    public static final void showServicePicker(Context context, List allServices, Function1 callback) {
        Intrinsics.checkNotNullParameter(allServices, "allServices");
        // The array is sized from the list and slot i holds item i, which the listener relies on
        // when it calls get(which).
        String[] services = new String[allServices.size()];
        int index = 0;
        Iterator serviceIterator = allServices.iterator();

        while(serviceIterator.hasNext()) {
            Service service = (Service)serviceIterator.next();
            services[index] = service.getDisplayName();
            ++index;
        }

        // Wrapping the context applies the dialog alert style to the builder created from it.
        context = new ContextThemeWrapper(context, R.style.Theme_Dravino_Info_Dialog_Alert);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.authorization_select_service).setItems(services, new ServiceSelectListener(callback, allServices));
        builder.create().show();
    }
}
