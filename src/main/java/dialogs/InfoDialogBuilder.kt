package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import app.issue2.Issue
import app.reader.actions.ReadingMode
import com.evsanor.eldoradonewstimes.android.R
import languages.LanguageCatalog
import java.text.DateFormat

/**
 * The information dialog of an issue read in a flow: its title and date, and a button
 * that opens the translation choices. When a translation is shown, originalOption names the way
 * back to the original language and labels that button.
 */
class InfoDialogBuilder(private val context: Context?, private val originalOption: LanguageCatalog.Language?) {
    /** Theme of the dialog; 0 keeps the context's alert dialog theme. */
    var theme: Int = 0

    /** The reading mode the dialog is opened from. */
    var entityId: ReadingMode? = null

    /** The issue the dialog tells about. */
    var issue: Issue? = null

    /** Run when the translation button is picked; without it the button is left out. */
    var listener: (() -> Unit)? = null

    /** Builds and shows the dialog; returns null when there is no context to show it in. */
    fun show(): AlertDialog? {
        val context = context ?: return null
        val builder = AlertDialog.Builder(context, theme)
        val issue = issue
        if (issue != null) {
            builder.setTitle(issue.title)
            val lines = ArrayList<String>()
            issue.issueDate?.let { lines.add(DateFormat.getDateInstance(DateFormat.LONG).format(it)) }
            builder.setMessage(lines.joinToString("\n"))
        }
        val onTranslate = listener
        if (onTranslate != null) {
            builder.setNeutralButton(originalOption?.displayName ?: context.getString(R.string.translate)) { _, _ -> onTranslate() }
        }
        builder.setPositiveButton(android.R.string.ok, null)
        return builder.show()
    }
}
