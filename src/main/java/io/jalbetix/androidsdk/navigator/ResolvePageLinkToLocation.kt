package io.jalbetix.androidsdk.navigator

import errors.Tag
import io.jalbetix.androidsdk.publication.Locator
import kotlin.jvm.internal.Ref
import org.json.JSONObject
import reporting.ErrorReporter

/**
 * Resolves a page link through the JS navigator. A failure is reported and leaves
 * [newLocator] unchanged.
 */
internal suspend fun Navigator.resolvePageLinkToLocation(
    newLocator: Ref.ObjectRef<Locator?>,
    linkObject: JSONObject
) {
    try {
        // Because of as?, a result that is not a Locator sets newLocator to null instead of
        // throwing.
        newLocator.element = jsNavigator.member("pageLinkToLocation").call(linkObject) as? Locator
    } catch (e: Exception) {
        ErrorReporter.report(Tag.pageLinkToLocation, e)
    }
}
