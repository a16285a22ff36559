package com.cysanix.video.core.models

/**
 * A video of any source, as the video lists show it.
 */
interface IVideo
