/*
 * Shows PlayerItem rows in a RecyclerView through BindingListAdapter, matching rows by id with
 * DiffUtil and sending each tap on a row to a PlayerClickListener.
 */
package predictor.league.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import app.databinding.PlayerItemBinding
import app.predictor.AppExecutors
import app.ui.list.BindingListAdapter
import com.cysanix.isg.predictor.R
import com.cysanix.isg.predictor.data.item.PlayerItem

class PlayersAdapter(
    appExecutors: AppExecutors,
    private val callback: PlayerClickListener
) : BindingListAdapter<PlayerItem, PlayerItemBinding>(
    appExecutors,
    object : DiffUtil.ItemCallback<PlayerItem>() {
        override fun areContentsTheSame(oldItem: PlayerItem, newItem: PlayerItem): Boolean {
            // Contents are compared with ==, so a row is rebound whenever the item's equals
            // reports any difference.
            return oldItem == newItem
        }

        override fun areItemsTheSame(oldItem: PlayerItem, newItem: PlayerItem): Boolean {
            return oldItem.id == newItem.id
        }
    }
) {

    override fun getLayoutId(position: Int): Int = R.layout.layout_league_member_item

    override fun bindItem(binding: PlayerItemBinding, item: PlayerItem, position: Int) {
        binding.item = item
        // The listener captures the item bound here and is replaced on every rebind, so a tap
        // reports the item currently shown.
        binding.root.setOnClickListener {
            callback.onPlayerClicked(item)
        }
    }

    override fun createBinding(layoutId: Int, parent: ViewGroup): PlayerItemBinding {
        // attachToRoot is false because RecyclerView attaches the item view to the parent itself.
        return DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false
        )
    }

    interface PlayerClickListener {
        fun onPlayerClicked(player: PlayerItem)
    }
}
