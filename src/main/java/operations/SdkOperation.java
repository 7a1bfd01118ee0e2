/*
 * Names the reader operations whose failures get reported, one constant per operation.
 */
package operations;

/**
 * The navigator operations whose failures are reported (diagnostics.ErrorReporter).
 */
public enum SdkOperation {
    /**
     * Constants keep the operations' own spelling, so name() yields it unchanged; adding or moving
     * constants shifts ordinal().
     */
    addHighlightList,
    addHighlight,
    removeReflowHighlightAndRefreshID,
    setHighlightingOnReflow,
    goToLocationWithLocatorJSON,
    goToLocationWithAbsolutePosition,
    nextScreen,
    previousScreen,
    getCurrentLocation,
    blobPathForSpineHref,
    blobPathForSpineIndex,
    blobsArray,
    getViewSettings,
    loadPublication,
    enableScreenTransitionAnimation,
    setScreenTransitionAnimation
}
