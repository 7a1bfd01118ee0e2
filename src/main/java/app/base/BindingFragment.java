package app.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import kotlin.jvm.functions.Function3;
import navigation.ViewScreen;

/**
 * A screen whose view is a view binding: getBindingInflater makes the binding in onCreateView,
 * onBindingCreated fills it once the view exists, and getBinding reads it while the view lives.
 */
public abstract class BindingFragment extends ViewScreen {

    /** Non-null only between onCreateView and onDestroyView. */
    private ViewBinding binding;

    /** Inflates the screen's binding: (inflater, container, attachToParent). */
    public abstract Function3<LayoutInflater, ViewGroup, Boolean, ? extends ViewBinding> getBindingInflater();

    /** Fills the freshly created binding. */
    public abstract void onBindingCreated(ViewBinding viewBinding);

    /** The binding; throws outside the view's lifetime. */
    public ViewBinding getBinding() {
        ViewBinding current = binding;
        if (current == null) {
            throw new IllegalStateException("BindingFragment: the binding is used outside the view's lifetime");
        }
        return current;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = getBindingInflater().invoke(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onBindingCreated(getBinding());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }
}
