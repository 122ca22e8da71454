package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.lang.reflect.Field
import pl.jaldevan.nexo.tlvconverter.extensions.findTlvTag
import pl.jaldevan.nexo.tlvconverter.extensions.memberProperties
import pl.jaldevan.nexo.tlvconverter.extensions.hexToBytes
import pl.jaldevan.nexo.tlvconverter.extensions.toObjectOrCollectionType

/**
 * Maps TLV tag to its model [Class]. [ArgumentType] represents type to which the tag value is converted
 * before it is passed to the constructor of the Tlv model object.
 */
sealed class TagToClassMapper<ArgumentType> {

    /**
     * Maps tag to [Class] taking into account [parentClass], as the class assigned to a tag
     * can be different depending on parent. For good performance it is advised to use [cache].
     */
    fun mapToClass(tag: String, parentClass: Class<*>, cache: TagToClassMapperCache? = null): Class<*> {
        // Tags are resolved per parent class, because the same tag may map to different classes
        // under different parents.
        val dataForParent = getDataForParentFromCache(parentClass, cache)
        val searchedClass = dataForParent[tag]

        // The tag must match a property of parentClass, otherwise this throws
        // IllegalArgumentException.
        return searchedClass ?: throw IllegalArgumentException("Cannot find class for tag: $tag and parent $parentClass")
    }

    /**
     * Maps [value] to appropriate type required. Eg. for [String] it will just return the value, for
     * [ByteArray] it will return value parsed from hex to [ByteArray].
     */
    abstract fun mapValueToArgumentType(value: String): ArgumentType

    //region Private
    private fun getDataForParentFromCache(parentClass: Class<*>, cache: TagToClassMapperCache?): Map<String, Class<*>> {
        if (cache != null) {
            val cachedData = cache.get(parentClass)
            if (cachedData != null) return cachedData
        }

        // Without a cache, the tag map is rebuilt by reflection on every call.
        return createDataForParent(parentClass).apply {
            cache?.put(parentClass, this)
        }
    }

    private fun createDataForParent(parentClass: Class<*>): Map<String, Class<*>> {
        // Each property's class from toObjectOrCollectionType is keyed by its TLV tag. If two
        // properties share a tag, toMap keeps the last one.
        return parentClass.memberProperties
            .map(Field::toObjectOrCollectionType)
            .map(TlvReflectionParameter::clazz)
            .map { it.findTlvTag() to it }
            .toMap()
    }
    //endregion

    class ByteTlvTagToClassMapper : TagToClassMapper<ByteArray>() {

        /**
         * The value is a hex string, and it is converted to raw bytes.
         */
        override fun mapValueToArgumentType(value: String): ByteArray = value.hexToBytes().value
    }

    class StringTlvTagToClassMapper : TagToClassMapper<String>() {

        /**
         * String models take the hex text unchanged.
         */
        override fun mapValueToArgumentType(value: String): String = value
    }
}
