/*
 * Value type with three string fields, name, language and country, compared field by field.
 */
package com.cysanix.localisation.data.model

data class Language(
    val name: String,
    val language: String,
    val country: String
)
