/*
 * Pairs each character width constant with its exact serialized text.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRCharacterWidth(val value: String){
    SINGLEWIDTH("SingleWidth"), DOUBLEWIDTH("DoubleWidth")
}
