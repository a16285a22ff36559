/*
 * Converts gallery images to and from the shared content model's image blocks, so a list can be
 * handed to the preview adapter and back.
 */
package app.gallery

import com.cysanix.bridge.core.domain.models.ContentBlock

fun List<ContentBlock.ImageBlock>.toGalleryImages(): List<GalleryImage> {
    return map { block ->
        GalleryImage(
                id = block.id,
                imageUrl = block.imageUrl,
                caption = block.caption,
                title = block.title,
                link = block.link,
                deepLink = block.deepLink
        )
    }
}

/**
 * Arguments are positional, with title before caption before imageUrl. The block fields that
 * GalleryImage lacks get null and false, so a round trip drops them.
 */
fun List<GalleryImage>.toImageBlocks(): List<ContentBlock.ImageBlock> {
    return map { image ->
        ContentBlock.ImageBlock(
                image.id,
                image.title,
                image.caption,
                image.imageUrl,
                null,
                image.link,
                image.deepLink,
                false,
                null
        )
    }
}
