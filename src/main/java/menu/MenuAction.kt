package menu

/** An entry of a flow's options menu: icon, title, optional subtitle and the action it runs. */
class MenuAction(
    val id: Int,
    val iconRes: Int,
    val title: String,
    val subtitle: String?,
    private val action: (() -> Unit)?
)
{
    /** Shown with a lock; the action needs a permission the user lacks. */
    var locked: Boolean = false
    var enabled: Boolean = true

    fun run()
    {
        if (enabled && !locked) action?.invoke()
    }
}
