/*
 * Serializable wrapper that gives the domain Events interface a list of ApiEvent items.
 */
package com.cysanix.analytics.core.data.models

import com.cysanix.analytics.core.domain.models.Events
import kotlinx.serialization.Serializable

@Serializable
internal data class ApiEvents(
    override val events: List<ApiEvent>
) : Events
