/*
 * Shows the fragment's progress dialog when isLoading is true; false or null hides it.
 */
package article.progress

class ProgressVisibilityObserver(private val fragment: IxnotorFragment) : (Boolean?) -> Unit {
    override fun invoke(isLoading: Boolean?) {
        if (isLoading == true) {
            fragment.showProgressDialog(null)
        } else {
            fragment.hideProgressDialog()
        }
    }
}
