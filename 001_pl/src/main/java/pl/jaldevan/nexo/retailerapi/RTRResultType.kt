/*
 * Three possible results, each mapped to its exact wire string.
 */
package pl.jaldevan.nexo.retailerapi

enum class RTRResultType(val value: String) {
    SUCCESS("Success"),
    FAILURE("Failure"),
    PARTIAL("Partial")
}
