/*
 * Lists error identifiers, pairing each dotted code string with readable text. fromCode resolves a
 * received code string to its entry.
 */
package pl.jaldevan.lti.message.models

/**
 * Each constant name is its code with the dots replaced by underscores. Keep name and code in step
 * when adding entries, because fromCode matches only on code and never on the name.
 */
enum class LtiErrorCode(val code: String, val errorText: String) {
    VCS_ERR_0005("VCS.ERR.0005", "Request not valid"),
    VCS_ERR_0031("VCS.ERR.0031", "No original transaction found."),
    VCS_ERR_0032("VCS.ERR.0032", "Original transaction is not an authorization purchase."),
    VCS_ERR_0033("VCS.ERR.0033", "Original transaction was not successful."),
    VCS_ERR_0034("VCS.ERR.0034", "Original transaction was reserved."),
    VCS_ERR_0035("VCS.ERR.0035", "No receipts for original transaction."),
    VCS_ERR_0036("VCS.ERR.0036", "Original transaction has already been committed."),
    VCS_ERR_0038("VCS.ERR.0038", "Amount to commit is higher than the authorized amount of original"),
    TRM_PR_0001("TRM.PR.0001", "Failed to reference original transaction"),
    TRM_PT_0001("TRM.PT.0001", "Card removed before transaction completion"),
    TRM_PT_0002("TRM.PT.0002", "Cardholder/attendant pressed Stop key"),
    TRM_PT_0003("TRM.PT.0003", "System Error: Internal ICC reader error"),
    TRM_PT_0201("TRM.PT.0201", "Card not detected within timeout"),
    TRM_PT_0300("TRM.PT.0300", "Card not inserted"),
    TRM_PT_0405("TRM.PT.0405", "Failed to Contact Card (1st attempt)"),
    TRM_PT_0406("TRM.PT.0406", "Failed to Contact Card (2nd attempt)"),
    TRM_PT_0609("TRM.PT.0609", "Multiple reversal limit reached"),
    /**
     * Entries are not in numeric order, since TRM.PT.0609 comes before TRM.PT.0500 and TRM.PT.1100
     * before TRM.PT.0904. Lookup does not depend on order while codes stay unique.
     */
    TRM_PT_0500("TRM.PT.0500", "No Application Found"),
    TRM_PT_0501("TRM.PT.0501", "Card blocked or SELECT command not supported"),
    TRM_PT_0700("TRM.PT.0700", "Transaction cannot be executed with selected application"),
    TRM_PT_0701("TRM.PT.0701", "Read Error before transaction start"),
    TRM_PT_1100("TRM.PT.1100", "Read Error after chip reader transaction start"),
    TRM_PT_0904("TRM.PT.0904", "Signature not supported"),
    TRM_PT_0905("TRM.PT.0905", "Online PIN not supported"),
    TRM_ID_0007("TRM.ID.0007", "Storing TR31 block of wrapped key in PED failed");

    companion object {
        /**
         * The comparison against code is exact and case-sensitive. "VCS.ERR.0005" gives
         * VCS_ERR_0005, but "vcs.err.0005", "VCS_ERR_0005" or any unlisted code give null. Entries
         * are scanned in declaration order, so if two ever shared a code the earlier one would
         * win.
         */
        fun fromCode(code: String): LtiErrorCode? = entries.find { it.code == code }
    }
}
