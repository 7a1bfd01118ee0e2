package app.catalog4

import so.XmlValues
import xml.XmlNode

class Category(
    val categoryId: String?,
    val name: String
) : VersionedItem() {

    var parent: Category? = null
    var level = 0
    var displayName = name
    var slug = name
    var order = 0

    /** The category's code, matched by deep links next to its name: the slug. */
    val code: String get() = slug

    /** The title a filter on this category shows: the display name. */
    val title: String get() = displayName

    /** The category id, as a filter key part. */
    val id: String? get() = categoryId

    /** The cid a hub section's cid filter is compared with: the category id. */
    @JvmField
    val cid: String? = categoryId

    /**
     * order is not compared. parent is compared by value, so equality recurses through the whole
     * ancestor chain.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Category

        if (categoryId != other.categoryId) return false
        if (name != other.name) return false
        if (parent != other.parent) return false
        if (level != other.level) return false
        if (displayName != other.displayName) return false
        if (slug != other.slug) return false

        return true
    }

    /**
     * Uses the same fields as equals, so equal categories hash alike.
     */
    override fun hashCode(): Int {
        var result = categoryId?.hashCode() ?: 0
        result = 31 * result + name.hashCode()
        result = 31 * result + (parent?.hashCode() ?: 0)
        result = 31 * result + level
        result = 31 * result + displayName.hashCode()
        result = 31 * result + slug.hashCode()
        return result
    }

    override fun toString(): String {
        return "Category(id=$categoryId, name=$name)"
    }

    /**
     * parse reads the id, name, display-name, slug and order child values and stamps the item with
     * the given timestamp.
     */
    companion object Factory {

        fun parse(timestamp: Long, xml: XmlNode): Category {
            return Category(
                XmlValues.optGetValue(xml, "id", null),
                XmlValues.optGetValue(xml, "name", null)
            ).apply {
                // display-name and slug fall back to name when absent.
                displayName = XmlValues.optGetValue(xml, "display-name", name)
                slug = XmlValues.optGetValue(xml, "slug", name)
                // A missing order becomes 0. A non-numeric value makes toInt throw
                // NumberFormatException.
                order = XmlValues.optGetValue(xml, "order", "0").toInt()
                this.timestamp = timestamp
            }
        }

    }

}
