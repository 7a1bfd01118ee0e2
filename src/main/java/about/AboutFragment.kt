package about

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di.appContainer
import app.fragments.BaseController as BaseFragment
import databinding.AboutBinding
import kotlinx.coroutines.launch
import navigation.PageController

/**
 * The about screen: the app's links (website, email, phone, privacy and terms) from the app
 * config and its version. Its view model's state fills the views and its effects navigate, both
 * collected while the view is resumed.
 */
class AboutFragment : BaseFragment() {

    companion object {
        @JvmField val companion: Companion = this
    }

    private var binding: AboutBinding? = null

    val viewModel: AboutViewModel by lazy { ViewModelProvider(this).get(AboutViewModel::class.java) }

    /** Throws outside the view's lifetime. */
    fun requireBinding(): AboutBinding = binding
        ?: throw IllegalStateException("AboutFragment: binding is null")

    /** Shows [text] in [view]; an empty text hides the view. */
    fun bind(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** Makes [view] open [url]; with no url the view is hidden. A missing view is skipped. */
    fun bind(view: View?, url: String?) {
        if (view == null) {
            return
        }
        if (url.isNullOrEmpty()) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
            view.setOnClickListener { viewModel.dispatch(AboutIntent.OpenUrl(url)) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = AboutBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val owner = viewLifecycleOwner
        owner.lifecycleScope.launch { AboutStateCollector(owner, viewModel.state, this@AboutFragment).collect() }
        owner.lifecycleScope.launch { AboutEventCollector(owner, viewModel.effects, this@AboutFragment).collect() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
