package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

/**
 * Simple XML transform that maps a reserved ID to and from its string value.
 */
class RTRTransactionParameterReservedIDTransformer : Transform<RTRTransactionParameterReservedID> {

    override fun write(value: RTRTransactionParameterReservedID?): String {
        // The name fallback is never used, because a non-null ID always has a non-null value.
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRTransactionParameterReservedID? {
        // An unknown or null string yields null instead of throwing.
        return RTRTransactionParameterReservedID.values().firstOrNull { it.value == value }
    }
}
