package pl.jaldevan.nepting.factory.payment

/**
 * Both values are copied unchanged into chqTrack and rlmcCode of the payment request.
 */
data class NeptingCheckData(
    val track: String,
    val rlmc: String,
)
