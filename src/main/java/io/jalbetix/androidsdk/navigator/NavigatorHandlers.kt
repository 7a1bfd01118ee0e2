/*
 * Twelve internal factory functions each build a new handler object bound to the navigator passed
 * in. Nothing is cached or shared here, so calling a factory twice gives two separate handlers for
 * the same navigator.
 */
package io.jalbetix.androidsdk.navigator

// The native listeners of the JS navigator's events, each forwarding to [navigator].

internal fun locationChangedHandler(navigator: Navigator) = LocationChangedHandler(navigator)

internal fun selectionChangingHandler(navigator: Navigator) = SelectionChangingHandler(navigator)

internal fun viewportTappedHandler(navigator: Navigator) = ViewportTappedHandler(navigator)

internal fun highlightSelectedHandler(navigator: Navigator) = HighlightSelectedHandler(navigator)

internal fun selectionChangedHandler(navigator: Navigator) = SelectionChangedHandler(navigator)

internal fun pinchHandler(navigator: Navigator) = PinchHandler(navigator)

internal fun externalLinkClickedHandler(navigator: Navigator) = ExternalLinkClickedHandler(navigator)

internal fun contentIsLoadingHandler(navigator: Navigator) = ContentIsLoadingHandler(navigator)

internal fun pageLabelInfoChangedHandler(navigator: Navigator) = PageLabelInfoChangedHandler(navigator)

internal fun viewportResizeStartHandler(navigator: Navigator) = ViewportResizeStartHandler(navigator)

internal fun viewportResizedHandler(navigator: Navigator) = ViewportResizedHandler(navigator)

/**
 * This is the third viewport resize factory, beside the start and resized ones. Each of the three
 * builds its own handler class from the same navigator.
 */
internal fun viewportResizeStartImmediateHandler(navigator: Navigator) = ViewportResizeStartImmediateHandler(navigator)
