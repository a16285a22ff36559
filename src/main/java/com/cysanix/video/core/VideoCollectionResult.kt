/*
 * Wraps a list of videos so they can be passed around as one result.
 */
package com.cysanix.video.core

import com.cysanix.video.core.models.Video

class VideoCollectionResult(val items: List<Video>)
