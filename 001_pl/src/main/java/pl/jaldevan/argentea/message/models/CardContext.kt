/*
 * Two card contexts, Bancomat or credit card, as plain enum constants.
 */
package pl.jaldevan.argentea.message.models

enum class CardContext {
    BANCOMAT,
    CREDIT_CARD
}
