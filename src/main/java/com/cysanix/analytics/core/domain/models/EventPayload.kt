/*
 * Holds one event's type, source system, source id and optional string metadata.
 */
package com.cysanix.analytics.core.domain.models

internal data class EventPayload(
    val eventType: EventType,
    val sourceSystem: String,
    val sourceSystemId: String,
    val metaData: Map<String, String>?
)
