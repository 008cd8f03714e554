/*
 * Plain holder pairing a language's display name with its code; it is not marked Serializable.
 */
package model

data class AppLanguage(
    val languageName: String,
    val languageCode: String
)
