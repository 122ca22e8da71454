/*
 * Converts PaymentEntryMethod to and from its text value for Simple XML serialization.
 */
package pl.jaldevan.lti.message.models

import org.simpleframework.xml.transform.Transform

class PaymentEntryMethodTransformer : Transform<PaymentEntryMethod> {
    override fun read(value: String): PaymentEntryMethod {
        // Matching ignores case, so "icc" reads as ICC; any unmatched text throws.
        return PaymentEntryMethod.entries.find { it.value.equals(value, ignoreCase = true) }
            ?: throw IllegalArgumentException("Unknown PaymentEntryMethod: $value")
    }

    override fun write(value: PaymentEntryMethod): String {
        return value.value
    }
}
