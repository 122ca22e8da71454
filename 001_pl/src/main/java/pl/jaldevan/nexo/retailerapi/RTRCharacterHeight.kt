/*
 * Pairs each character height constant with its exact serialized text.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRCharacterHeight(val value: String) {
    SINGLEHEIGHT("SingleHeight"), DOUBLEHEIGHT("DoubleHeight"), HALFHEIGHT("HalfHeight")
}
