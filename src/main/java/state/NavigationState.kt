package state

import app.issue.Article

/** Where the user is in the flows under one parent screen: the section and article last shown. */
class NavigationState
{
    var currentSection: String? = null
    var currentArticle: Article? = null
}
