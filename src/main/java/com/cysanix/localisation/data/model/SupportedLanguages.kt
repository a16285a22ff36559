/*
 * Pairs an integer version with a list of Language entries, compared by value.
 */
package com.cysanix.localisation.data.model

data class SupportedLanguages(
    val version: Int,
    val languages: List<Language>
)
