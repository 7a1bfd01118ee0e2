package settings;

import android.widget.Toast;

import databinding.InfoSectionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Run when quick clicks on the version item turn debug on: says so, and shows the debug section
 * once the click handler has stored the setting.
 */
public final class EnableDebugAction implements Function0<Unit> {
    public final InfoSectionBinding binding;
    public final SettingsFragment fragment;

    public EnableDebugAction(InfoSectionBinding binding, SettingsFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public Unit invoke() {
        Toast.makeText(binding.getRoot().getContext(), "Debug mode", Toast.LENGTH_SHORT).show();
        binding.getRoot().post(new Runnable() {
            @Override
            public void run() {
                fragment.setupDebugSection();
            }
        });
        return Unit.INSTANCE;
    }
}
