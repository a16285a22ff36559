/*
 * Returns the first block flagged as hero if it is a HeroBlock, otherwise null, and lists the
 * blocks that are not heroes.
 */
@file:JvmName("ContentBlockKt")

package com.cysanix.bridge.core.domain.models

fun List<ContentBlock>.getHeroBlock(): ContentBlock.HeroBlock? {
    return firstOrNull { it.isHero } as? ContentBlock.HeroBlock
}

fun List<ContentBlock>.getContentBlocks(): List<ContentBlock> {
    return filter { !it.isHero }
}
