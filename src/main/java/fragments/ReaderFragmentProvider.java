package fragments;

import androidx.lifecycle.ViewModel;

/**
 * View model of the reader fragments; ApplicationComponent registers it under this class and
 * FragmentProviders makes it.
 */
public class ReaderFragmentProvider extends ViewModel {
}
