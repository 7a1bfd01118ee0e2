/*
 * Builds each row in code as a padded TextView and binds it to one Section: the row text is the
 * section's name and page range, and the selected section is shown in bold. A tap on a row reports
 * that section to the listener. Assigning items replaces the whole list but does not notify the
 * adapter.
 */
package app.toc

import android.graphics.Typeface
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.issue.Section
import app.util.DeviceUtils

/**
 * Rows of the table of contents: one per section, named after its section (or its first page)
 * with its page range; the section being read is shown in bold.
 */
class TocPopupAdapter(val listener: OnEntryClickListener) : RecyclerView.Adapter<TocPopupAdapter.SectionHolder>() {

    var items: List<Section> = emptyList()

    interface OnEntryClickListener {
        fun onSectionClick(section: Section)
    }

    class SectionHolder(val title: TextView) : RecyclerView.ViewHolder(title)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SectionHolder {
        val title = TextView(parent.context)
        /**
         * Padding is 16 dp converted with the device density, and half of that above and below; at
         * density 2 this is 32 px at the sides and 16 px at the top and bottom.
         */
        val padding = (16 * DeviceUtils.density).toInt()
        title.setPadding(padding, padding / 2, padding, padding / 2)
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        title.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectionHolder(title)
    }

    override fun onBindViewHolder(holder: SectionHolder, position: Int) {
        val section = items[position]
        val start = section.startPage
        val end = section.endPage
        // Only a null pageName falls through to the page number; an empty pageName is shown as it
        // is.
        val name = if (!start.sectionName.isNullOrEmpty()) start.sectionName else start.pageName ?: start.number.toString()
        // A start page 4 with end page 7 gives "4-7"; a null end page, or an end page numbered 4,
        // gives "4".
        val range = if (end == null || end.number == start.number) "${start.number}" else "${start.number}-${end.number}"
        holder.title.text = "$name  $range"
        holder.title.setTypeface(null, if (section.selected) Typeface.BOLD else Typeface.NORMAL)
        holder.title.setOnClickListener { listener.onSectionClick(section) }
    }

    override fun getItemCount(): Int = items.size
}
