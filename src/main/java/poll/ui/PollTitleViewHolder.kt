/*
 * Renders a poll's header row. bind sets the title and hides it when null or empty, and fills the
 * info line with status text that PollHelper builds from state, vote count and dates. It then
 * styles both texts from the optional theme.
 */
package poll.ui

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import theme.getColor
import app.poll.PollAdapter
import app.poll.PollHelper
import app.ui.binding.PollTitleBinding
import app.ui.style.applyTextStyle
import app.util2.setVisible
import bridge.ui.PollColors

class PollTitleViewHolder(private val binding: PollTitleBinding) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        fun create(parent: ViewGroup): PollTitleViewHolder {
            return PollTitleViewHolder(PollTitleBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }

    fun bind(data: PollAdapter.PollItem.TitleItem) = binding.run {
        title.text = data.title
        title.setVisible(!data.title.isNullOrEmpty())

        info.text = PollHelper.buildPollStatusText(
            resources = title.resources,
            state = data.pollState,
            voteCount = data.votes,
            validFrom = data.validFrom,
            validTo = data.validTo,
            resultsDate = data.resultsDate
        )

        // With a null theme, both the font and the color arguments are null. The third argument is
        // the PollColors.textColor value from getColor, with Color.BLACK as its default.
        title.applyTextStyle(
            data.theme?.titleFont,
            data.theme?.titleFontColor,
            title.context.getColor(PollColors.textColor, Color.BLACK)
        )
        info.applyTextStyle(
            data.theme?.captionFont,
            data.theme?.captionFontColor,
            info.context.getColor(PollColors.textColor, Color.BLACK)
        )
    }
}
