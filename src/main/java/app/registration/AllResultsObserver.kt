package app.registration

import app.fragments.BaseFragment

/**
 * Base of the login screens whose close action ([ClickHandler.LOGIN]) hides the soft keyboard and
 * dismisses the screen; both come from [BaseFragment].
 */
abstract class AllResultsObserver : BaseFragment()
