package events

import android.view.View

/** A navigation request from a flow screen, optionally anchored to the view it came from. */
class NavigationEvent(val type: Type, val anchor: View?)
{
    enum class Type
    {
        Home, Back, Menu, Search, TableOfContents
    }
}
