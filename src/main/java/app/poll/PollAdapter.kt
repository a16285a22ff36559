/*
 * Shows a poll as a RecyclerView list of mixed rows, where each PollItem subclass carries the data
 * for one kind of row and fixes its own string key and view type in its constructor.
 * getItemViewType reads that type, onCreateViewHolder turns it into the matching poll.ui view
 * holder, and onBindViewHolder hands the item to that holder. Submitted lists are diffed on one
 * background thread that all adapter instances share, and rows are matched by key. Option and
 * carousel holders receive onPollItemSelected, the only callback the adapter passes on.
 */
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
 * onPollItemSelected is handed unchanged to each option and carousel holder when it is created;
 * when it is invoked is decided by those holders.
 */
class PollAdapter(
    private val onPollItemSelected: (ContentBlock.PollOption) -> Unit,
) :
    ListAdapter<PollAdapter.PollItem, ViewHolder>(
        AsyncDifferConfig.Builder(diffCallback)
            .setBackgroundThreadExecutor(diffExecutor)
            .build()
    ) {

    /**
     * Base of every row model. keyValue tells the differ whether an old and a new row are the same
     * row, and viewTypeValue picks the holder. Every subclass except OptionItem passes a fixed
     * key, so two rows of one of those kinds in the same list would share a key.
     */
    sealed class PollItem(
        private val keyValue: String,
        private val viewTypeValue: Int,
    ) {

        val key: String get() = keyValue

        val viewType: Int get() = viewTypeValue

        class HeroItem(
            private val heroBlock: ContentBlock.HeroBlock,
            private val heroTheme: BridgePollTheme?,
        ) :
            PollItem("HERO", HERO_TYPE) {

            val hero: ContentBlock.HeroBlock get() = heroBlock

            val theme: BridgePollTheme? get() = heroTheme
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

            val title: String? get() = titleText

            val pollState: PollHelper.PollState get() = titleState

            val votes: Int? get() = votesCount

            val validFrom: LocalDateTime? get() = validFromDate

            val validTo: LocalDateTime? get() = validToDate

            val resultsDate: LocalDateTime? get() = resultsDateTime

            val theme: BridgePollTheme? get() = titleTheme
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

            val content: ContentBlock? get() = contentBlock

            val message: String? get() = messageText

            val theme: BridgePollTheme? get() = successTheme

            val link: String? get() = linkUrl

            val linkText: String? get() = linkTextValue

            val sponsorImageUrl: String? get() = sponsorUrl
        }

        /**
         * Keyed by the option id, so an option keeps its identity across lists even when its
         * selection, state or vote counts change. votes is this option's count and totalVotes is
         * the poll total.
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

            val imageUrl: String? get() = imageUrlValue

            val label: String? get() = labelText

            val option: ContentBlock.PollOption get() = pollOption

            val isSelected: Boolean get() = selectedFlag

            val pollState: PollHelper.PollState get() = optionPollState

            val uiConfig: BridgePollUiConfig? get() = optionUiConfig

            val votes: Int? get() = votesValue

            val totalVotes: Int? get() = totalVotesValue
        }

        /**
         * Wraps a whole set of option rows into one row. The list may be null, and the holder
         * receives it as it is.
         */
        class CarouselItem(
            private val carouselItems: List<OptionItem>?,
        ) :
            PollItem("CAROUSEL", CAROUSEL_TYPE) {

            val items: List<OptionItem>? get() = carouselItems
        }

        class SponsorItem(
            private val sponsorUrl: String,
        ) :
            PollItem("SPONSOR", SPONSOR_TYPE) {

            val sponsorImageUrl: String get() = sponsorUrl
        }
    }

    /**
     * Returns one of the six constants below, fixed by the item's class, and onCreateViewHolder
     * maps that value back to a holder.
     */
    override fun getItemViewType(position: Int): Int {
        return getItem(position).viewType
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Hero, title and success rows are cast, so a holder of another class throws
        // ClassCastException. Option, carousel and sponsor rows are bound only when the holder has
        // the expected class, and are otherwise left unbound.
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
     * viewType comes from getItemViewType, so the else branch is reached only with a value outside
     * the six constants.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return when (viewType) {
            HERO_TYPE -> PollMediaViewHolder.create(parent)
            TITLE_TYPE -> PollTitleViewHolder.create(parent)
            SUCCESS_TYPE -> PollSuccessViewHolder.create(parent)
            OPTION_TYPE -> PollOptionViewHolder.create(
                parent,
                onPollItemSelected = onPollItemSelected
            )

            CAROUSEL_TYPE -> PollCarouselViewHolder.create(
                parent,
                onPollItemSelected = onPollItemSelected
            )

            SPONSOR_TYPE -> PollSponsorViewHolder.create(parent)
            else -> throw Exception("Unknown view type")
        }
    }

    companion object {

        private const val HERO_TYPE: Int = 0
        private const val TITLE_TYPE: Int = 1
        private const val SUCCESS_TYPE: Int = 2
        private const val OPTION_TYPE: Int = 3
        private const val CAROUSEL_TYPE: Int = 4
        private const val SPONSOR_TYPE: Int = 5

        /**
         * Lives in the companion, so every PollAdapter instance queues its diffs on this single
         * thread, and they run one at a time.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        /**
         * Items count as the same row when their keys match. For example, an OptionItem for an
         * option that moved position is matched by its id and shown as a move, not as a removal
         * plus an insertion.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<PollItem>() {
            override fun areItemsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                return oldItem.key == newItem.key
            }

            // Compares hash codes. No item class here overrides hashCode, so a freshly built item
            // with identical fields usually counts as changed and is rebound, while the same
            // instance submitted again counts as unchanged.
            override fun areContentsTheSame(oldItem: PollItem, newItem: PollItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }
}
