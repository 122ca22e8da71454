package pl.jaldevan.nepting.converter.response

/**
 * Keys of the extras read from a payment response. Each string is matched exactly, so any change
 * in spelling or case means that field is no longer found.
 */
private const val GLOBAL_STATUS_EXTRA_KEY = "GLOBAL_STATUS"
private const val MERCHANT_TRS_ID_EXTRA_KEY = "MERCHANT_TRS_ID"
private const val AUTH_RESPONSE_CODE_EXTRA_KEY = "AUTH_RESPONSE_CODE"
private const val TEST_INDICATOR_EXTRA_KEY = "TEST_INDICATOR"
/**
 * The string ends in _TEXT although the constant name does not; only the string value takes part
 * in the lookup.
 */
private const val EXTENDED_RESULT_EXTRA_KEY = "EXTENDED_RESULT_TEXT"
private const val POS_FINAL_AMOUNT_EXTRA_KEY = "POS_FINAL_AMOUNT"
private const val HANDWRITTEN_TICKET_EXTRA_KEY = "HANDWRITTEN_TICKET"
private const val MESSAGE_ID_EXTRA_KEY = "MESSAGE_ID"
private const val AID_EXTRA_KEY = "AID"
private const val ENTRY_MODE_EXTRA_KEY = "ENTRY_MODE"
private const val APPLICATION_NAME_EXTRA_KEY = "APPLICATION_NAME"
private const val HOLDER_TICKET_EXTRA_KEY = "HOLDER_TICKET"
private const val MERCHANT_TICKET_EXTRA_KEY = "MERCHANT_TICKET"
private const val CARD_TOKEN_EXTRA_KEY = "CARD_TOKEN"
private const val CHQ_BANK_EXTRA_KEY = "CHQ_BANK"
private const val CHQ_CPT1_EXTRA_KEY = "CHQ_CPT1"
private const val CHQ_CPT2_EXTRA_KEY = "CHQ_CPT2"
private const val CHQ_CPT3_EXTRA_KEY = "CHQ_CPT3"
private const val CHQ_COLOR_EXTRA_KEY = "CHQ_COLOR"
private const val AUTHORIZATION_NUMBER_EXTRA_KEY = "AUTHORIZATION_NUMBER"
private const val SCHEME_EXTRA_KEY = "SCHEME"
private const val SMS_TICKET_EXTRA_KEY = "SMS_TICKET"
private const val EXPIRATION_DATE_EXTRA_KEY = "EXPIRATION_DATE"
private const val OFFLINE_TRS_COUNT_EXTRA_KEY = "OFFLINE_TRS_COUNT"
private const val LOCAL_TIMESTAMP_EXTRA_KEY = "LOCAL_TIMESTAMP"
/**
 * This key is separate from MERCHANT_TRS_ID, so the two values are read independently of each
 * other.
 */
private const val REF_MERCHANT_TRS_ID_EXTRA_KEY = "REF_MERCHANT_TRS_ID"
private const val MERCHANT_LABEL_EXTRA_KEY = "MERCHANT_LABEL"
private const val SIGNATURE_REQUIRED_EXTRA_KEY = "SIGNATURE_REQUIRED"
private const val MERCHANT_PRIVATE_DATA_EXTRA_KEY = "MERCHANT_PRIVATE_DATA"
private const val MASKED_ACCOUNT_IDENTIFIER_EXTRA_KEY = "MASKED_ACCOUNT_IDENTIFIER"
private const val SUB_MESSAGE_TYPE_EXTRA_KEY = "SUB_MESSAGE_TYPE"
