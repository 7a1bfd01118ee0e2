package app.util.map

/**
 * Wrapper around a mutable copy of a map of key value pairs.
 */
class NonNullMap<K, V>(map: Map<K, V>) {
    /**
     * The cast holds because toMutableMap copies into a LinkedHashMap, which keeps the source key
     * order.
     */
    val map: LinkedHashMap<K, V> = map.toMutableMap() as LinkedHashMap<K, V>
}
