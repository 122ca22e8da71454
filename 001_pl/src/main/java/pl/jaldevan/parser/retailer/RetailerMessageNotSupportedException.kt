/*
 * Thrown for message types that a converter set can't handle. The text names both classes, e.g.
 * "Messages with type Foo are not currently supported by Bar".
 */
package pl.jaldevan.parser.retailer

import kotlin.reflect.KClass

class RetailerMessageNotSupportedException(clazz: KClass<out Any>, convertersSetClass: KClass<*>) :
    IllegalArgumentException("Messages with type ${clazz.simpleName} are not currently supported by ${convertersSetClass.simpleName}")
