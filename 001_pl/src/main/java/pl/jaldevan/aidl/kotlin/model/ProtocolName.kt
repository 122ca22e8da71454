package pl.jaldevan.aidl.kotlin.model

/**
 * Name of a protocol whose version the client and the server ask each other for; it crosses the
 * binder as its [value] only.
 */
data class ProtocolName(val value: String) {
    companion object {
        val ARGENTEA = ProtocolName("Argentea")
        val ECR17 = ProtocolName("Ecr17")
        val LTI = ProtocolName("Lti")
        val NEPTING = ProtocolName("Nepting")
        val RETAILER = ProtocolName("Retailer")
        val CONCERTE = ProtocolName("Concerte")
    }
}
