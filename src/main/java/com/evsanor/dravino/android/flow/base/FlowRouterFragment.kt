package com.evsanor.dravino.android.flow.base

import com.evsanor.dravino.android.core.RouterFragment
import app.issue.Article

/** Router hosting the reading flow screens; keeps the reading state they share. */
open class FlowRouterFragment : RouterFragment()
{
    private val readingState = ReadingState()

    fun getReadingState(): ReadingState = readingState

    /** What the flows under this router have read. */
    class ReadingState
    {
        /** The article last scrolled to in the smart flow. */
        var lastViewedArticle: Article? = null
    }

    companion object
    {
        /** Index given to the next flow fragment this router shows. */
        @JvmField
        var fragmentIndex = 0
    }
}
