package app.feed

/**
 * Singleton holder that one of analytics3.ReactiveConsumer's branches reads before invoking its
 * callback, so the object is initialized first. Its only member is the instance itself.
 */
object FeedSelector
