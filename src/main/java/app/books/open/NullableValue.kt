package app.books.open

/**
 * Holds a value that may be missing, so that "looked up, nothing found" (value null) can be told
 * apart from "not looked up yet" (no NullableValue at all).
 */
data class NullableValue<T>(val value: T?)
