/*
 * Mirrors a CloudMatrix feed response: a list of items, each with an id, metadata, publication
 * times and media ids.
 */
package com.cysanix.video.stream.core.models

class CloudMatrixFeedResponse(val items: List<CloudMatrixItem>)

class CloudMatrixItem(
    val id: String,
    val metaData: CloudMatrixItemMetadata,
    val publicationData: CloudMatrixPublicationData,
    val mediaData: CloudMatrixMediaData
)

class CloudMatrixItemMetadata(
    val title: String?,
    val body: String?,
    val tags: List<String>?,
    val sysEntryEntitlements: List<Entitlements>
) {
    /**
     * FREE and PAID are the only entitlement values an entry can list.
     */
    enum class Entitlements { FREE, PAID }
}

class CloudMatrixPublicationData(val createdAt: String?, val releasedFrom: String?)

class CloudMatrixMediaData(val thumbnailUrl: String, val entryId: String)
