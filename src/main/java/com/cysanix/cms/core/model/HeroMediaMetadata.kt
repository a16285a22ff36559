package com.cysanix.cms.core.model

/**
 * The metadata of video content.
 *
 * @param msDuration The duration of the video in milliseconds
 * @param isFree Whether the video can be watched without a subscription
 **/
class HeroMediaMetadata(
    val msDuration: Long?,
    val isFree: Boolean?
)
