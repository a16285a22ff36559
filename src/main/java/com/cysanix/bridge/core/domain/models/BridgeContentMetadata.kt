/*
 * Playback metadata of a content block: its duration and whether it is free.
 */
package com.cysanix.bridge.core.domain.models

interface BridgeContentMetadata {
    val msDuration: Long?
    val isFree: Boolean?
}
