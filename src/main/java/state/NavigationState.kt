package state

import app.issue.Article
import theme.FeedTheme

/** Where the user is in the flows under one parent screen: the section and article last shown. */
class NavigationState : FeedTheme
{
    var currentSection: String? = null
    var currentArticle: Article? = null
}
