package com.cysanix.video.stream.core.models

/**
 * A stream video: from the stream videos feed (streamId is its entry id, id the club's id) or from
 * a CloudMatrix feed item (id the item's, streamId its entry id, originatingPartner its publisher).
 */
data class StreamVideo(
    val id: String,
    val streamId: String,
    val title: String,
    val description: String? = null,
    val tags: List<String>? = null,
    val date: String? = null,
    val thumbnailURL: String,
    val streamingURL: String? = null,
    val free: Boolean = false,
    val originatingPartner: String? = null
)

class StreamVideosResponse(val data: List<StreamVideo>?)

class StreamLiveCoverageResponse(val data: StreamLiveCoverageData?)

/**
 * What is live now: the video and audio entry ids, and the Widevine licence URL of a DRM video.
 */
data class StreamLiveCoverageData(
    val video: String? = null,
    val audio: String? = null,
    val wideVineURL: String? = null,
    val isDrm: Boolean? = null
)

/**
 * The session service's answer: the session key (kSession) of a viewer allowed to watch the entry.
 */
class SessionResponse(
    val status: Status?,
    val kSession: String?,
    val currentCustomerSession: CustomerSession?
) {
    enum class Status { SUCCESS, NO_SUBSCRIPTION, NO_ENTITLEMENT }

    class CustomerSession(val customerId: String?)
}

class BelraLinSessionRequestBody(val token: String, val optaId: String, val videoId: String)

/** The club's session endpoint answers the session key in data. */
class BelraLinSessionResponse(val data: String)

/** What a player is prepared with. */
data class StreamVideoPlayerWrapper(val drmVideo: Boolean, val streamUrl: String)
