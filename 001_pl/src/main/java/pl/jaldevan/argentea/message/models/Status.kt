/*
 * Three outcomes, with UNDEFINED for results that are neither success nor failure.
 */
package pl.jaldevan.argentea.message.models

enum class Status {
    SUCCESS,
    FAILURE,
    UNDEFINED
}
