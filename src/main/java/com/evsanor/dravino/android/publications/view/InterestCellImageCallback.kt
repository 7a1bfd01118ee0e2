package com.evsanor.dravino.android.publications.view

/**
 * Receives the image URL built for an interest cell and loads it at the cell's width. The bitmap
 * is set only if the cell still shows the same interest (its tag is still expectedTag).
 */
class InterestCellImageCallback(
    private val cell: SearchResultsInterestCell,
    private val expectedTag: Int,
    private val binder: InterestsItemBinder,
    private val size: Int
) : (String) -> Unit {
    override fun invoke(url: String) {
        binder.listener?.loadImage(url, size) { bitmap ->
            if (cell.tag == expectedTag) {
                cell.setBitmap(bitmap)
            }
        }
    }
}
