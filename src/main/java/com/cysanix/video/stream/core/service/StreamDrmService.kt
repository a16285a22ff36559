package com.cysanix.video.stream.core.service

/**
 * The Widevine licence server (base stream_drm_base_url). The player's DRM callback posts the key
 * requests to the live coverage's drm URL itself, so no call is made through this service.
 */
interface StreamDrmService
