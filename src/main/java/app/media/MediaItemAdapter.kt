/*
 * Shows MediaItem rows in a list that matches rows by id and redraws a row when the item is no
 * longer equal. Every row uses one layout, chosen by the ItemStyle given at construction.
 * createBinding inflates whatever layout id arrives as its viewType. bindItem gives the item to
 * whichever of the two binding classes it receives and sets a click that reports the item id to
 * the caller.
 */
package app.media

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import app.databinding.MediaItemBinding
import app.databinding.MediaItemBinding2
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.MediaItem

class MediaItemAdapter(
    appExecutors: AppExecutors,
    private val type: MediaItemAdapter.ItemStyle,
    private val onNewsItemClick: (mediaItemId: String) -> Unit
) : BindingListAdapter<MediaItem, ViewDataBinding>(
    appExecutors,
    diffCallback = object : DiffUtil.ItemCallback<MediaItem>() {

        /**
         * Rows with the same id count as the same row, so a changed item is updated in place
         * rather than removed and inserted again.
         */
        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem == newItem
        }
    }
) {
    override fun createBinding(viewType: Int, parent: ViewGroup): ViewDataBinding {
        val inflater = LayoutInflater.from(parent.context)

        // viewType is passed straight through as the layout resource id, and attachToParent is
        // false because RecyclerView attaches the row itself.
        return DataBindingUtil.inflate(inflater, viewType, parent, false)
    }

    override fun getLayoutId(viewType: Int): Int {
        // The layout depends only on the adapter-wide style, never on the item or the viewType.
        return when(type) {
            ItemStyle.LARGE_ITEMS -> R.layout.layout_play_news_view
            ItemStyle.SMALL_ITEMS -> R.layout.layout_season_end_news_view
        }
    }

    override fun bindItem(binding: ViewDataBinding, item: MediaItem, position: Int) {
        when (binding) {
            is MediaItemBinding2 -> {
                binding.item = item
            }
            is MediaItemBinding -> {
                binding.item = item
            }
        }

        // The listener is set again on each bind, so a recycled row reports its current item and
        // not the one it showed before.
        binding.root.setOnClickListener { onItemClicked(item, it) }
    }

    private fun onItemClicked(item: MediaItem, view: View) {
        // Items with a null id are skipped, so clicking them does nothing.
        item.id?.let { onNewsItemClick(it) }
    }

    enum class ItemStyle{ LARGE_ITEMS, SMALL_ITEMS }
}
