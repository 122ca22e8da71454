/*
 * Holds DEFAULT_SERVICE_ID, a compile-time string constant inlined wherever it is used.
 */
package pl.jaldevan.protocol.consts

object ProtocolConsts {
    const val DEFAULT_SERVICE_ID = "0"
}
