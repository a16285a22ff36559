/*
 * Turns a poll block, its state and the option the user picked into the ordered row list that
 * PollAdapter shows. buildItems chooses rows by state: pending polls get header rows only, open
 * and closed polls also get their options, either as one carousel or as separate rows, and success
 * states get only a post-vote message row. The private helpers each append to one shared mutable
 * list, so the order of their calls is the order of the rows on screen. Options are sorted by
 * uiIndex and marked selected when their id matches.
 */
package app.poll

import com.cysanix.bridge.core.domain.models.BridgePollUiConfig
import com.cysanix.bridge.core.domain.models.BridgeThemeOrientation
import com.cysanix.bridge.core.domain.models.ContentBlock

object PollItemMapper {

    /**
     * A null pollBlock still yields a title row with null fields in the pending, open and closed
     * states, and a success row with null fields in the success states.
     */
    fun buildItems(
        pollState: PollHelper.PollState,
        pollBlock: ContentBlock.PollBlock?,
        option: ContentBlock.PollOption?,
    ): List<PollAdapter.PollItem> {
        val items: MutableList<PollAdapter.PollItem> = mutableListOf()
        when (pollState) {
            // Pending polls show no options, only hero, sponsor and title rows.
            PollHelper.PollState.PENDING -> {
                addHeroItem(items, pollBlock)
                addSponsorItem(items, pollBlock)
                addPollItem(items, pollBlock)
            }

            PollHelper.PollState.OPEN_HIDE_RESULTS_NOT_VOTED,
            PollHelper.PollState.OPEN_HIDE_RESULTS_HAS_VOTED,
            PollHelper.PollState.OPEN_SHOW_RESULTS_NOT_VOTED,
            PollHelper.PollState.OPEN_SHOW_RESULTS_HAS_VOTED,
            PollHelper.PollState.CLOSED_HIDE_RESULTS_NOT_VOTED,
            PollHelper.PollState.CLOSED_HIDE_RESULTS_HAS_VOTED,
            PollHelper.PollState.CLOSED_SHOW_RESULTS_NOT_VOTED,
            PollHelper.PollState.CLOSED_SHOW_RESULTS_HAS_VOTED -> {

                addHeroItem(items, pollBlock)
                addSponsorItem(items, pollBlock)
                addPollItem(items, pollBlock)

                // A horizontal layout packs all options into one CarouselItem after the title. If
                // the block has no options, the carousel row is still added and holds a null list.
                if (pollBlock?.uiConfig?.layout == BridgeThemeOrientation.HORIZONTAL) {
                    val carousel = pollBlock?.let {
                        it.options?.let { options ->
                            val optionState = PollHelper.getPollState(it)
                            // Option rows take the state that PollHelper.getPollState derives from
                            // the block, not the pollState argument of buildItems.
                            buildOptionItems(
                                options,
                                optionState,
                                option,
                                it.votes,
                                it.uiConfig
                            )
                        }
                    }
                    items.add(
                        PollAdapter.PollItem.CarouselItem(carousel)
                    )
                } else {
                    // Any other layout, including a null uiConfig, appends one OptionItem per
                    // option. A block with null options gets no option rows.
                    pollBlock?.let {
                        it.options?.let { options ->
                            val optionState = PollHelper.getPollState(it)
                            items.addAll(
                                buildOptionItems(
                                    options,
                                    optionState,
                                    option,
                                    it.votes,
                                    it.uiConfig
                                )
                            )
                        }
                    }
                }
            }

            PollHelper.PollState.SUCCESS_SHOW_RESULTS,
            PollHelper.PollState.SUCCESS_HIDE_RESULTS -> {
                // Picks the post-vote message of the option whose id matches the chosen option.
                // With no chosen option or no match, every field of the success row is null except
                // the theme and the sponsor URL.
                val postVoteMessage =
                    pollBlock?.options?.firstOrNull { it.id == option?.id }?.postVoteMessage
                items.add(
                    PollAdapter.PollItem.SuccessItem(
                        postVoteMessage?.content,
                        postVoteMessage?.message,
                        pollBlock?.uiConfig?.theme,
                        postVoteMessage?.link,
                        postVoteMessage?.linkText,
                        pollBlock?.sponsorImageUrl
                    )
                )
            }

            else -> {
            }
        }
        // Any state not matched above returns an empty list.
        return items
    }

    /**
     * Example: options with uiIndex 2, 0 and 1 come out in the order 0, 1, 2, and because
     * sortedWith is stable, options with equal uiIndex keep their input order. isSelected is true
     * only for the option whose id equals the chosen option's id. Every row gets the block's vote
     * total as totalVotes.
     */
    private fun buildOptionItems(
        options: List<ContentBlock.PollOption>,
        state: PollHelper.PollState,
        option: ContentBlock.PollOption?,
        votes: Int?,
        uiConfig: BridgePollUiConfig?,
    ): List<PollAdapter.PollItem.OptionItem> =
        options
            .sortedWith(UiIndexComparator())
            .map {
                PollAdapter.PollItem.OptionItem(
                    it,
                    it.imageUrl,
                    it.label,
                    it.id == option?.id,
                    state,
                    uiConfig,
                    it.votes,
                    votes
                )
            }

    /**
     * Adds a hero row only when the hero media has a non-empty title, image URL or source system
     * id. A hero with all three null or empty is dropped.
     */
    private fun addHeroItem(items: MutableList<PollAdapter.PollItem>, pollBlock: ContentBlock.PollBlock?) {
        pollBlock?.let {
            it.heroMedia?.let { hero ->
                if (!hero.title.isNullOrEmpty()
                    || !hero.imageUrl.isNullOrEmpty()
                    || !hero.sourceSystemId.isNullOrEmpty()
                ) {
                    items.add(
                        PollAdapter.PollItem.HeroItem(
                            hero,
                            it.uiConfig?.theme
                        )
                    )
                }
            }
        }
    }

    /**
     * Adds a sponsor row whenever the URL is non-null, even if it is an empty string.
     */
    private fun addSponsorItem(items: MutableList<PollAdapter.PollItem>, pollBlock: ContentBlock.PollBlock?) {
        pollBlock?.sponsorImageUrl?.let {
            items.add(
                PollAdapter.PollItem.SponsorItem(it)
            )
        }
    }

    /**
     * Always appends a title row, even for a null block, because every field is read with safe
     * calls. The state comes from PollHelper.getPollState applied to the block.
     */
    private fun addPollItem(items: MutableList<PollAdapter.PollItem>, block: ContentBlock.PollBlock?) {
        val theme = block?.uiConfig?.theme
        val header = block?.label
        val votes = block?.votes
        val pollState = PollHelper.getPollState(block)
        val validFrom = block?.validFrom
        val validTo = block?.validTo
        val resultsDate = block?.resultsDate
        items.add(
            PollAdapter.PollItem.TitleItem(header, pollState, votes, validFrom, validTo, resultsDate, theme)
        )
    }

    /**
     * Orders options by uiIndex ascending through compareValues, which puts an option whose
     * uiIndex is null before any option that has a value.
     */
    class UiIndexComparator : Comparator<ContentBlock.PollOption> {
        override fun compare(
            o1: ContentBlock.PollOption,
            o2: ContentBlock.PollOption
        ): Int = compareValues(o1.uiIndex, o2.uiIndex)
    }
}
