/*
 * A single-choice dialog is built once in the constructor, with the stored text scale checked.
 * Picking an item writes that scale to the preferences and then closes the dialog. show and
 * dismiss act on that one instance.
 */
package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.evsanor.eldoradonewstimes.android.R
import flowconfig.FlowPreferences

/** Lets the user pick the text size of the reading flow; the choice is stored in FlowPreferences. */
class ReadingOptionsDialog(context: Context)
{
    private val preferences = FlowPreferences(context)
    private val dialog: AlertDialog

    init
    {
        // Each scale is shown as a whole percentage; for example 1.5f becomes 150 and then "150%".
        val labels = SCALES.map { "${(it * 100).toInt()}%" }.toTypedArray()
        // Floats are compared exactly. If the stored scale matches no entry, indexOfFirst returns
        // -1 and no item starts checked.
        val current = SCALES.indexOfFirst { it == preferences.textScale }
        dialog = AlertDialog.Builder(context)
            .setTitle(R.string.btn_font_size)
            .setSingleChoiceItems(labels, current) { d, which ->
                preferences.textScale = SCALES[which]
                d.dismiss()
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun show() = dialog.show()

    fun dismiss() = dialog.dismiss()

    companion object
    {
        private val SCALES = floatArrayOf(0.85f, 1.0f, 1.15f, 1.3f, 1.5f).toList()
    }
}
