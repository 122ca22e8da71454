/*
 * Builds TLV model objects from a parsed TlvTree by reflection. Each element's tag is resolved to
 * a class through the mapper, scoped by the class of the element's parent. Leaves become wrapped
 * single-value objects, and nodes are built recursively from their children. A node's children are
 * grouped by runtime class and matched to the parent's properties, which fill the primary
 * constructor and are then set directly as fields. One cache is shared across the recursion.
 */
package pl.jaldevan.nexo.tlvconverter.hextotlv

import java.lang.reflect.Field
import kotlin.reflect.KClass
import pl.jaldevan.nexo.tlvconverter.extensions.getMatchingConstructor
import pl.jaldevan.nexo.tlvconverter.extensions.getMemberProperties
import pl.jaldevan.nexo.tlvconverter.extensions.memberProperties
import pl.jaldevan.nexo.tlvconverter.extensions.primaryConstructor
import pl.jaldevan.nexo.tlvconverter.extensions.toObjectOrCollectionType
import pl.jaldevan.nexo.tlvconverter.model.TlvLeaf
import pl.jaldevan.nexo.tlvconverter.model.TlvNode
import pl.jaldevan.nexo.tlvconverter.model.TlvTree
import pl.jaldevan.nexo.tlvconverter.model.TlvTreeElement

/**
 * Factory of TLV model objects created from [TlvTree].
 */
class TlvObjectFactory(private val mapper: TagToClassMapper<*>) {

    /**
     * Creates TLV object from [tree] as a class [clazz], using optional [cache].
     */
    fun <T : Any> createTlvObject(
        tree: TlvTree,
        clazz: KClass<T>,
        cache: TagToClassMapperCache = TagToClassMapperCache()
    ): T {
        // clazz acts as the parent of the top-level elements, so their tags are looked up among
        // its properties.
        val tlvObjectsForThisTlvObject = getDataForTlvNode(tree.leaves, clazz.java, cache)

        return createTlvTemplateObject(clazz.java, tlvObjectsForThisTlvObject)
    }

    /**
     * Creates simple value object with passed [value] assigned as the one and only
     * constructor argument to given [clazz].
     */
    internal fun <ParameterType> createTlvSimpleObject(clazz: Class<*>, value: ParameterType): Any {
        val parameter = clazz.memberProperties.first().type
        // Construction has two levels. First the first property's type is built from the value,
        // through a constructor taking the value's exact runtime class. That object is then passed
        // to clazz's matching constructor. A null value fails at the !!.
        val tlvObjectProxy = parameter.getConstructor(value!!::class.java).newInstance(value)
        val tlvObject = clazz.getMatchingConstructor(arrayOf(tlvObjectProxy::class.java))?.newInstance(tlvObjectProxy)
            ?: throw java.lang.IllegalArgumentException("Cannot call primary constructor for class ${clazz.simpleName}")

        return tlvObject
    }

    /**
     * Creates template object of class [clazz] with [data] set as constructor argument.
     */
    internal fun <T> createTlvTemplateObject(clazz: Class<out T>, data: List<Any>): T {
        val primaryConstructorParametersMap = getPrimaryConstructorParametersMap(clazz)
        val convertedParentTlvObjectsMap = createTlvObjectsMapForTemplate(data)
        val parametersValues = createConstructorArgumentsMap(primaryConstructorParametersMap, convertedParentTlvObjectsMap)

        return createObjectWithParameters(clazz, parametersValues)
    }

    //region Private
    private fun getDataForTlvNode(
        leaves: List<TlvTreeElement>,
        parentClass: Class<*>,
        cache: TagToClassMapperCache
    ): List<Any> = leaves.map { parseTlvObject(it, parentClass, cache) }

    private fun parseTlvObject(
        it: TlvTreeElement,
        parentClass: Class<*>,
        cache: TagToClassMapperCache
    ): Any {
        // An unknown tag under this parent makes the mapper throw IllegalArgumentException.
        val tlvObjectKClass = mapper.mapToClass(it.tag, parentClass, cache)

        return when (it) {
            is TlvLeaf -> {
                val valueAsType = mapper.mapValueToArgumentType(it.value)

                val parameter = tlvObjectKClass.memberProperties.first().type
                // Same wrapping as createTlvSimpleObject, but the value is first converted by the
                // mapper, e.g. hex text into a ByteArray for the byte mapper. getConstructor
                // throws NoSuchMethodException if the property type has no constructor for that
                // exact class.
                val tlvObjectProxy = parameter.getConstructor(valueAsType!!::class.java).newInstance(valueAsType)
                val tlvObject = tlvObjectKClass.getMatchingConstructor(
                    arrayOf(tlvObjectProxy::class.java)
                )?.newInstance(tlvObjectProxy)
                    ?: throw java.lang.IllegalArgumentException(
                        "Cannot call primary constructor for class ${tlvObjectKClass.simpleName}"
                    )
                tlvObject
            }

            is TlvNode -> {
                // Recurses with the node's own class as parent, since child tags are resolved
                // within it.
                val tlvObjects = getDataForTlvNode(
                    it.leaves,
                    tlvObjectKClass,
                    cache
                )

                val parentTlvObject = createTlvTemplateObject(tlvObjectKClass, tlvObjects)
                parentTlvObject
            }
        }
    }

    private fun getPrimaryConstructorParametersMap(clazz: Class<*>): Map<TlvReflectionParameter, Field> {
        val primaryConstructorParameters = clazz.memberProperties

        return primaryConstructorParameters
            .map { property ->
                property.toObjectOrCollectionType() to property
            }
            .toMap()
    }

    private fun <T> createObjectWithParameters(clazz: Class<out T>, constructorArguments: Map<Field, Any?>): T {
        // Each constructor parameter takes the value of the field whose declared type equals the
        // parameter type, or null when no child matched that field.
        val parameters = clazz.primaryConstructor
            .parameterTypes
            .map { parameter ->
                constructorArguments
                    .mapKeys { it.key.type }
                    .get(parameter)
            }

        val obj = clazz.primaryConstructor.newInstance(*parameters.toTypedArray())

        // Fields are then set from the same map, null where nothing matched, so they hold the
        // children whatever the constructor stored.
        obj!!.getMemberProperties().map { it to constructorArguments[it] }
            .onEach { (field, value) -> field.set(obj, value) }
        @Suppress("UNCHECKED_CAST")
        return obj as T
    }

    private fun createTlvObjectsMapForTemplate(data: List<Any>): Map<Class<*>, List<Any>> {
        // Groups by exact runtime class and keeps tree order within a group, so repeated tags of
        // one class form one list.
        return data.groupBy { it::class.java }
    }

    private fun createConstructorArgumentsMap(
        paramsMap: Map<TlvReflectionParameter, Field>,
        tlvObjectsMap: Map<Class<*>, List<Any>>
    ): Map<Field, Any?> {
        val parametersMap = hashMapOf<Field, Any?>()
        // Properties whose class has no matching child are left out here and end up null.
        val tlvParametersNamesAndValuesMap = paramsMap
            .filter { (key) -> tlvObjectsMap.keys.contains(key.clazz) }
        tlvParametersNamesAndValuesMap.forEach { (key, value) ->
            parametersMap[value] = findConstructorParameter(key, tlvObjectsMap)
        }

        return parametersMap
    }

    private fun findConstructorParameter(
        key: TlvReflectionParameter,
        tlvObjectsMap: Map<Class<*>, List<Any>>
    ): Any {
        // A collection property gets the whole group. A single property gets only the first object
        // of its class in tree order.
        if (key.isCollection) return tlvObjectsMap[key.clazz]
            ?: throw IllegalArgumentException()

        return tlvObjectsMap[key.clazz]?.get(0)
            ?: throw IllegalArgumentException()
    }
    //endregion
}
