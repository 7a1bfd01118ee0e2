package sections

/** Section names as flow blocks carry them. */
object SectionUtils
{
    /** The section a block's section name stands for: trimmed, null when blank. */
    @JvmStatic
    fun parseSection(name: String?): String? = name?.trim()?.takeIf { it.isNotEmpty() }
}
