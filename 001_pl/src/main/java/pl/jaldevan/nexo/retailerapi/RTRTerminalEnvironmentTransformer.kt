/*
 * Simple XML transform that maps the terminal environment to and from its wire text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRTerminalEnvironmentTransformer: Transform<RTRTerminalEnvironment> {
    /**
     * Writes an empty string for a null value.
     */
    override fun write(value: RTRTerminalEnvironment?) = value?.value ?: value?.name ?: ""
    /**
     * Unknown or null text gives null.
     */
    override fun read(value: String?) = RTRTerminalEnvironment.values().firstOrNull { it.value == value }
}
