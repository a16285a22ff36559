package app.poll

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.cysanix.bridge.core.domain.models.BridgePollTheme
import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.time.LocalDateTime
import java.util.concurrent.Executors
import poll.ui.PollCarouselViewHolder
import poll.ui.PollMediaViewHolder
import poll.ui.PollOptionViewHolder
import poll.ui.PollSponsorViewHolder
import poll.ui.PollSuccessViewHolder
import poll.ui.PollTitleViewHolder

/**
 * Diffs run on one dedicated background thread, so successive list updates are compared one at a
 * time, off the main thread.
 */
class PollAdapter(
    private val onPollItemSelected: (ContentBlock.PollOption) -> Unit,
) :
    ListAdapter<PollAdapter.PollItem, ViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(Executors.newSingleThreadExecutor())
            .build()
    ) {

    /**
     * Every row carries its own diff key and view type. Hero, title, success, carousel and sponsor
     * rows use fixed keys, so a list holds at most one of each with a distinct key. Option rows
     * are keyed by option id.
     */
    sealed class PollItem(
        private val keyValue: String,
        private val viewTypeValue: Int,
    ) {

        fun getKey(): String = keyValue

        fun getViewType(): Int = viewTypeValue

        class HeroItem(
            private val heroBlock: ContentBlock.HeroBlock,
            private val heroTheme: BridgePollTheme?,
        ) :
            PollItem("HERO", HERO_TYPE) {

            fun getHero(): ContentBlock.HeroBlock = heroBlock

            fun getTheme(): BridgePollTheme? = heroTheme
        }

        class TitleItem(
            private val titleText: String?,
            private val titleState: PollHelper.PollState,
            private val votesCount: Int?,
            private val validFromDate: LocalDateTime?,
            private val validToDate: LocalDateTime?,
            private val resultsDateTime: LocalDateTime?,
            private val titleTheme: BridgePollTheme?,
        ) :
            PollItem("TITLE", TITLE_TYPE) {

            fun getTitle(): String? = titleText

            fun getPollState(): PollHelper.PollState = titleState

            fun getVotes(): Int? = votesCount

            fun getValidFrom(): LocalDateTime? = validFromDate

            fun getValidTo(): LocalDateTime? = validToDate

            fun getResultsDate(): LocalDateTime? = resultsDateTime

            fun getTheme(): BridgePollTheme? = titleTheme
        }

        class SuccessItem(
            private val contentBlock: ContentBlock?,
            private val messageText: String?,
            private val successTheme: BridgePollTheme?,
            private val linkUrl: String?,
            private val linkTextValue: String?,
            private val sponsorUrl: String?,
        ) :
            PollItem("SUCCESS", SUCCESS_TYPE) {

            fun getContent(): ContentBlock? = contentBlock

            fun getMessage(): String? = messageText

            fun getTheme(): BridgePollTheme? = successTheme

            fun getLink(): String? = linkUrl

            fun getLinkText(): String? = linkTextValue

            fun getSponsorImageUrl(): String? = sponsorUrl
        }

        /**
         * The option id is the key, so two options that share an id also share a key.
         */
        class OptionItem(
            private val pollOption: ContentBlock.PollOption,
            private val imageUrlValue: String?,
            private val labelText: String?,
            private val selectedFlag: Boolean,
            private val optionPollState: PollHelper.PollState,
            private val optionUiConfig: BridgePollUiConfig?,
            private val votesValue: Int?,
            private val totalVotesValue: Int?,
        ) :
            PollItem(pollOption.id, OPTION_TYPE) {

            fun getImageUrl(): String? = imageUrlValue

            fun getLabel(): String? = labelText

            fun getOption(): ContentBlock.PollOption = pollOption

            fun isSelected(): Boolean = selectedFlag

            fun getPollState(): PollHelper.PollState = optionPollState

            fun getUiConfig(): BridgePollUiConfig? = optionUiConfig

            fun getVotes(): Int? = votesValue

            /**
             * This is the poll-wide vote count, passed alongside this option's own count (for
             * example, 30 of 120).
             */
            fun getTotalVotes(): Int? = totalVotesValue
        }

        /**
         * This list is null when the poll block or its options are missing, and the mapper still
         * adds the carousel row in that case.
         */
        class CarouselItem(
            private val carouselItems: List<OptionItem>?,
        ) :
            PollItem("CAROUSEL", CAROUSEL_TYPE) {

            fun getItems(): List<OptionItem>? = carouselItems
        }

        class SponsorItem(
            private val sponsorUrl: String,
        ) :
            PollItem("SPONSOR", SPONSOR_TYPE) {

            fun getSponsorImageUrl(): String = sponsorUrl
        }
    }

    /**
     * The type comes from the item itself, so it is always one of the constants that
     * onCreateViewHolder handles.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).getViewType()
    }

    /**
     * Hero, title and success holders are cast outright and throw if onCreateViewHolder ever pairs
     * their type with another holder. Option, carousel and sponsor rows are instead left unbound
     * when the holder does not match.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (val item = getItem(position)) {
            is PollItem.HeroItem -> (holder as PollMediaViewHolder).bind(item)
            is PollItem.TitleItem -> (holder as PollTitleViewHolder).bind(item)
            is PollItem.OptionItem -> if (holder is PollOptionViewHolder) {
                holder.bind(item)
            }

            is PollItem.SuccessItem -> (holder as PollSuccessViewHolder).bind(item)
            is PollItem.CarouselItem -> if (holder is PollCarouselViewHolder) {
                holder.bind(item)
            }

            is PollItem.SponsorItem -> if (holder is PollSponsorViewHolder) {
                holder.bind(item)
            }
        }
    }

    /**
     * Each view type builds exactly one holder kind, and only the option and carousel holders
     * receive the selection callback. Any type outside the constants below throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            HERO_TYPE -> PollMediaViewHolder.factory.create(parent)
            TITLE_TYPE -> PollTitleViewHolder.factory.create(parent)
            SUCCESS_TYPE -> PollSuccessViewHolder.factory.create(parent)
            OPTION_TYPE -> PollOptionViewHolder.factory.create(
                parent,
                onPollItemSelected = onPollItemSelected
            )

            CAROUSEL_TYPE -> PollCarouselViewHolder.factory.create(
                parent,
                onPollItemSelected = onPollItemSelected
            )

            SPONSOR_TYPE -> PollSponsorViewHolder.factory.create(parent)
            else -> throw Exception("Unknown view type")
        }
    }

    /**
     * getItemViewType returns these values and onCreateViewHolder matches on them, so each value
     * must stay distinct.
     */
    companion object {

        private const val HERO_TYPE: Int = 0
        private const val TITLE_TYPE: Int = 1
        private const val SUCCESS_TYPE: Int = 2
        private const val OPTION_TYPE: Int = 3
        private const val CAROUSEL_TYPE: Int = 4
        private const val SPONSOR_TYPE: Int = 5

        private val diffCallback = object : DiffUtil.ItemCallback<PollItem>() {
            override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }

            override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                return oldItem.getKey() == newItem.getKey()
            }
        }
    }
}
