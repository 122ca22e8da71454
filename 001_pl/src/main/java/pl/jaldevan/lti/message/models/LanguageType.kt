/*
 * Supported languages, each with the lowercase two-letter code used as text.
 */
package pl.jaldevan.lti.message.models

enum class LanguageType(val value: String) {
    EN("en"),
    DE("de"),
    FR("fr"),
    IT("it"),
    NL("nl"),
    RO("ro")
}
