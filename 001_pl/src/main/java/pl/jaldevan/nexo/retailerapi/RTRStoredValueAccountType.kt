/*
 * Lists the stored value account types, each with its wire text.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRStoredValueAccountType(val value: kotlin.String) {
  GIFTCARD("GiftCard"),
  OTHER("Other"),
  PHONECARD("PhoneCard");
}
