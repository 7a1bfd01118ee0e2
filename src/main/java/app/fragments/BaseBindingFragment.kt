/*
 * A base fragment that builds its view with a ViewBinding inflater supplied by the subclass. It
 * keeps the binding only while the view exists and passes it to onBindingCreated after the super
 * onViewCreated call. getBinding throws outside the span from onCreateView to onDestroyView.
 */
package app.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

abstract class BaseBindingFragment<B : ViewBinding>(
    bundle: Bundle? = null
) : BaseController(bundle) {

    private var _binding: B? = null

    abstract fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> B

    abstract fun onBindingCreated(binding: B)

    fun getBinding(): B = _binding
        ?: throw RuntimeException("BaseBindingFragment: _binding is null")

    /**
     * Final, so every subclass's view is created through the binding inflater and the binding is
     * stored.
     */
    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedViewState: Bundle?
    ): View {
        return createBindingInflater().invoke(inflater, container, false).also {
            _binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Fails if the binding has already been cleared
        getBinding()
        _binding = null
    }

    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)
        onBindingCreated(getBinding())
    }
}
