package settings;

import android.content.DialogInterface;

/** The debug service name dialog: stores the chosen name and redraws the debug section. */
public final class ServiceNameClickListener implements DialogInterface.OnClickListener {
    public final String[] names;
    public final SettingsFragment fragment;

    public ServiceNameClickListener(String[] names, SettingsFragment fragment) {
        this.names = names;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which >= 0 && which < names.length) {
            fragment.getViewModel().services.select(names[which]);
            fragment.setupDebugSection();
        }
        dialog.dismiss();
    }
}
