/*
 * Defines the closed set of navigation requests a screen can emit: opening forms or polls, sharing
 * a poll or an article, viewing an article, following deep or web links, and playing a video.
 * Because the class is sealed, a when over NavigationEvent can cover every case without an else
 * branch. VideoSource is itself a NavigationEvent with four subclasses, each carrying the video's
 * id within one source system. Its companion maps hero and video blocks to these subclasses by
 * their source-system string.
 */
package app.navigation.event

import com.cysanix.bridge.core.domain.models.Article
import com.cysanix.bridge.core.domain.models.ContentBlock

sealed class NavigationEvent {
    data class OpenFormEvent(val form: ContentBlock.FormBlock): NavigationEvent()
    data class OpenPollEvent(val poll: ContentBlock.PollBlock): NavigationEvent()
    /**
     * poll is private. It still takes part in the generated equals, hashCode and toString, but
     * callers can read only shareMessage.
     */
    data class SharePollEvent(private val poll: ContentBlock.PollBlock, val shareMessage: String): NavigationEvent()
    data class ViewArticleEvent(val article: Article): NavigationEvent()
    data class DeepLinkEvent(private val deepLinkString: String): NavigationEvent()
    data class WebLinkEvent(val url: String): NavigationEvent()
    data class ShareArticleEvent(private val article: Article): NavigationEvent()

    /**
     * The source subclasses are plain classes, not data classes, so two instances with the same
     * videoId are not equal.
     */
    sealed class VideoSource: NavigationEvent() {

        class YouTubeSource(val videoId: String): VideoSource()
        class DiceSource(private val videoId: String): VideoSource()
        class StreamSource(private val videoId: String): VideoSource()
        class BrightcoveSource(private val videoId: String): VideoSource()

        companion object {
            /** The names the renderers and the poll view holder call these by. */
            fun from(heroBlock: ContentBlock.HeroBlock) = fromHeroBlock(heroBlock)
            /**
             * This overload and from both delegate to fromHeroBlock. The fromBlock overload that
             * runs is chosen by the argument's static type.
             */
            fun fromBlock(heroBlock: ContentBlock.HeroBlock) = fromHeroBlock(heroBlock)
            fun fromBlock(videoBlock: ContentBlock.VideoBlock) = fromVideoBlock(videoBlock)

            /**
             * Returns null when sourceSystem or sourceSystemId is missing. The match is exact and
             * case-sensitive: "YOUTUBE" with id "abc" gives YouTubeSource("abc"), but "youtube"
             * gives null.
             */
            fun fromHeroBlock(heroBlock: ContentBlock.HeroBlock): VideoSource? {
                val sourceSystem = heroBlock.sourceSystem ?: return null
                val sourceSystemId = heroBlock.sourceSystemId ?: return null

                return when (sourceSystem) {
                    "STREAM" -> {
                        VideoSource.StreamSource(
                            sourceSystemId
                        )
                    }
                    "YOUTUBE" -> {
                        VideoSource.YouTubeSource(
                            sourceSystemId
                        )
                    }
                    "DICE" -> {
                        VideoSource.DiceSource(
                            sourceSystemId
                        )
                    }
                    "BRIGHTCOVE" -> {
                        VideoSource.BrightcoveSource(
                            sourceSystemId
                        )
                    }
                    else -> {
                        // An unrecognised source system produces no video event, so callers must
                        // handle null.
                        null
                    }
                }
            }


            /**
             * Applies the same mapping as fromHeroBlock to video blocks. Adding a source means
             * updating both when tables so the two block kinds stay in step.
             */
            fun fromVideoBlock(videoBlock: ContentBlock.VideoBlock): VideoSource? {
                val sourceSystem = videoBlock.sourceSystem ?: return null
                val sourceSystemId = videoBlock.sourceSystemId ?: return null

                return when (sourceSystem) {
                    "STREAM" -> {
                        VideoSource.StreamSource(
                            sourceSystemId
                        )
                    }
                    "YOUTUBE" -> {
                        VideoSource.YouTubeSource(
                            sourceSystemId
                        )
                    }
                    "DICE" -> {
                        VideoSource.DiceSource(
                            sourceSystemId
                        )
                    }
                    "BRIGHTCOVE" -> {
                        VideoSource.BrightcoveSource(
                            sourceSystemId
                        )
                    }
                    else -> {
                        null
                    }
                }
            }
        }
    }
}
