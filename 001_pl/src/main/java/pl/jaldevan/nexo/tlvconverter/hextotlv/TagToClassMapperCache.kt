package pl.jaldevan.nexo.tlvconverter.hextotlv

/**
 * Cache used by [TagToClassMapper] to reduce overhead of creation map of tags and their classes.
 */
class TagToClassMapperCache {

    /**
     * HashMap is not synchronized, so sharing one cache across threads needs outside locking.
     */
    private val map = hashMapOf<Class<*>, Map<String, Class<*>>>()

    fun put(key: Class<*>, value: Map<String, Class<*>>) {
        // Putting an existing key replaces its map.
        map.put(key, value)
    }

    fun get(key: Class<*>) = map[key]
}
