/*
 * Simple XML transform for RTRCustomerOrderReq that uses its capitalized value text.
 */
package pl.jaldevan.nexo.retailerapi

import org.simpleframework.xml.transform.Transform

class RTRCustomerOrderReqTransformer: Transform<RTRCustomerOrderReq> {
    override fun write(value: RTRCustomerOrderReq?): String {
        // A null request is written as an empty string.
        return value?.value ?: value?.name ?: ""
    }

    override fun read(value: String?): RTRCustomerOrderReq? {
        // Matching is case-sensitive, so "open" reads back as null.
        return RTRCustomerOrderReq.values().firstOrNull {
            it.value == value
        }
    }
}
