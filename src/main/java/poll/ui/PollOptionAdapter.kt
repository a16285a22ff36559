/*
 * Feeds poll option items to horizontal option view holders and computes list differences off the
 * main thread. Items count as the same when their keys match and as unchanged when their hash
 * codes match, so a changed option keeps its row and is only rebound.
 */
package poll.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.poll.PollAdapter.PollItem.OptionItem
import com.cysanix.bridge.core.domain.models.ContentBlock
import java.util.concurrent.Executors

internal class PollOptionAdapter(
    private val onPollItemSelected: (ContentBlock.PollOption) -> Unit
) : ListAdapter<OptionItem, PollHorizontalItemViewHolder>(
    AsyncDifferConfig.Builder(diffCallback)
        .setBackgroundThreadExecutor(diffExecutor)
        .build()
) {
    companion object {
        /**
         * This executor lives in the companion object, so every adapter instance shares one thread
         * and diffs run one at a time.
         */
        private val diffExecutor = Executors.newSingleThreadExecutor()

        private val diffCallback = object : DiffUtil.ItemCallback<OptionItem>() {
            override fun areItemsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem.key == newItem.key
            }

            override fun areContentsTheSame(oldItem: OptionItem, newItem: OptionItem): Boolean {
                return oldItem.hashCode() == newItem.hashCode()
            }
        }
    }

    override fun onBindViewHolder(holder: PollHorizontalItemViewHolder, position: Int) =
        if (holder != null) {
            holder.bind(getItem(position))
        } else {
        }

    /**
     * Each new holder receives this adapter's selection callback.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PollHorizontalItemViewHolder.create(parent, onPollItemSelected)
}
