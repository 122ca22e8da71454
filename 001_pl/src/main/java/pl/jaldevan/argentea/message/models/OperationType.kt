/*
 * Eight operation kinds; Ticket holds one in its Gson-mapped "operation" field.
 */
package pl.jaldevan.argentea.message.models

enum class OperationType {
    PAYMENT,
    REVERSAL,
    BALANCE,
    TOTALS,
    CLOSURE,
    REFUND,
    PREAUTHORIZATION,
    PAYMENT_GLUTEN
}
