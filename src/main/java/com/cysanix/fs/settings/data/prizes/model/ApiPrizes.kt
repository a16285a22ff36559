package com.cysanix.fs.settings.data.prizes.model

import app.config2.AppConfig
import kotlinx.serialization.Serializable

/**
 * The prizes as the CDN sends them: the default prize images and one image URL per language.
 */
@Serializable
data class ApiPrizes(
    override val app: List<String> = emptyList(),
    override val localisation: Map<String, String> = emptyMap()
) : AppConfig
