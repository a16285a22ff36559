/*
 * Immutable snapshot of the poll screen: the loaded poll, its PollHelper state starting at
 * PENDING, the chosen option, and one-shot UIEvents for scrolling and vote errors.
 */
package app.poll

import com.cysanix.bridge.core.domain.models.ContentBlock
import ui.event.UIEvent

data class PollViewState(
    val poll: ContentBlock.PollBlock? = null,
    val pollState: PollHelper.PollState = PollHelper.PollState.PENDING,
    val selectedOption: ContentBlock.PollOption? = null,
    val scrollToTop: UIEvent<Boolean>? = null,
    val voteError: UIEvent<Boolean>? = null
) {
    /**
     * Prints all five fields under the name BridgePollFragmentViewState.
     */
    override fun toString(): String =
        "BridgePollFragmentViewState(poll=$poll, pollState=$pollState, selectedOption=$selectedOption, scrollToTop=$scrollToTop, voteError=$voteError)"
}
