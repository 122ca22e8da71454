/*
 * A Simple XML transform that converts RTRDevice attributes to and from their value strings.
 */
package pl.jaldevan.nexo.retailerapi.intermediate

import org.simpleframework.xml.transform.Transform

class RTRDeviceTransformer : Transform<RTRDevice> {
    override fun write(value: RTRDevice?): String {
        return value?.value ?: value?.name ?:""
    }

    override fun read(value: String?): RTRDevice? {
        // Unknown or null text yields null rather than an exception.
        return RTRDevice.values().firstOrNull { it.value ==value }
    }
}
