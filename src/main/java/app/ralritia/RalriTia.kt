package app.ralritia

/**
 * Holder of the link helpers of this package; callers reach it through its companion.
 */
class RalriTia {
    companion object
}
